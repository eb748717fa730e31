package com.weltevan.radio.activities;

import android.graphics.Color;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import com.weltevan.radio.activities.ui.AlarmFragment;
import com.weltevan.radio.activities.ui.TimerFragment;
import com.weltevan.radio.databinding.ActivityAlarmBinding;
import com.weltevan.radio.utils.AdmobUtils;
import com.weltevan.radio.utils.RemoteConfigUtil;
import com.weltevan.radio.utils.SharedPref;

/**
 * Hosts the alarm page (AlarmFragment) and the sleep-timer page (TimerFragment) in one container,
 * with a tab text for each. The int extra "POS_ITEM" picks the first page: 1 opens the timer, any
 * other value or no extra opens the alarm.
 */
public class AlarmActivity extends BaseActivity<ActivityAlarmBinding> {
    private static final String POS_ITEM = "POS_ITEM";
    private static final int PAGE_ALARM = 0;
    private static final int PAGE_TIMER = 1;

    // Same highlight as the on/off buttons inside the two pages.
    private static final int COLOR_SELECTED = Color.parseColor("#FFEB3B");
    private static final int COLOR_NORMAL = Color.parseColor("#FFFFFF");

    private SharedPref sharedPref;
    private int currentPage = -1;

    @Override
    protected ActivityAlarmBinding inflateViewBinding(LayoutInflater inflater) {
        return ActivityAlarmBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        sharedPref = new SharedPref(this);
        if (!sharedPref.bought() && RemoteConfigUtil.isShowBannerAd()) {
            AdmobUtils.getInstance(this).showBannerCollapsibleBottom(
                    this,
                    binding.adView,
                    "ca-app-pub-0000000000000000/0000000000"
            );
        }
    }

    @Override
    protected void initData() {
        // After a recreation the fragment manager has already put back the page that was open, so
        // only the tab texts are brought in line with it.
        Fragment restored = getSupportFragmentManager().findFragmentById(binding.navHostFragment.getId());
        if (restored != null) {
            setSelectedTab(restored instanceof TimerFragment ? PAGE_TIMER : PAGE_ALARM);
            return;
        }
        showPage(getIntent().getIntExtra(POS_ITEM, PAGE_ALARM) == PAGE_TIMER ? PAGE_TIMER : PAGE_ALARM);
    }

    @Override
    protected void initListeners() {
        binding.alarmTxtalarm.setOnClickListener(v -> showPage(PAGE_ALARM));
        binding.alarmTxttimer.setOnClickListener(v -> showPage(PAGE_TIMER));
        binding.alarmClose.setOnClickListener(v -> finish());
    }

    /**
     * Puts a fresh page into the container. A tap on the page already shown does nothing.
     */
    private void showPage(int page) {
        if (page == currentPage) {
            return;
        }
        Fragment fragment = page == PAGE_TIMER ? new TimerFragment() : new AlarmFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(binding.navHostFragment.getId(), fragment)
                .commit();
        setSelectedTab(page);
    }

    private void setSelectedTab(int page) {
        currentPage = page;
        binding.alarmTxtalarm.setTextColor(page == PAGE_ALARM ? COLOR_SELECTED : COLOR_NORMAL);
        binding.alarmTxttimer.setTextColor(page == PAGE_TIMER ? COLOR_SELECTED : COLOR_NORMAL);
    }
}
