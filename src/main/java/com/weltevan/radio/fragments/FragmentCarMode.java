/*
 * Drives the car mode screen: its buttons forward play, next, previous and tab choices to the host
 * MainActivity, and it redraws the station name and play icon when the activity reports a change.
 * Playback state is shared through static fields on Constant (is_playing, position, radio_type,
 * item_radio) and the service's playing station. Each time the view is built a native ad may be
 * loaded; once it arrives a repeating timer slides between the station image and the ad every 15
 * seconds, and onDestroy cancels it.
 */
package com.weltevan.radio.fragments;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.databinding.ActivityCarModeBinding;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.services.RadioPlayerService;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.NativeAdsUtil;
import com.weltevan.radio.utils.OnClickLayoutCarMode;
import com.weltevan.radio.utils.RemoteConfigUtil;
import com.weltevan.radio.utils.SharedPref;
import com.weltevan.radio.utils.ViewExKt;

public class FragmentCarMode extends Fragment {
    private ActivityCarModeBinding binding;
    /**
     * Receives tab picks; left null by the no-argument constructor and then filled with the host
     * activity in initListener.
     */
    OnClickLayoutCarMode onClickLayoutCarMode;
    private SharedPref sharedPref;
    boolean isPlay = false;
    private boolean nativeMusicPlayerLoadStatus = false;
    /**
     * Runs at most 86400000 ms (24 hours), ticking every 15000 ms (15 s); each tick swaps which of
     * the ad layout and station name is shown. startSwitchNativeAndImageStation cancels it and
     * stores its own timer in this field.
     */
    private CountDownTimer timerChangeNative = new CountDownTimer(86400000L, 15000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            if (binding.layoutNativeAd.getVisibility() == View.VISIBLE) {
                binding.layoutNativeAd.setVisibility(View.GONE);
                binding.tvNameRadio.setVisibility(View.VISIBLE);
            } else {
                binding.layoutNativeAd.setVisibility(View.VISIBLE);
                binding.tvNameRadio.setVisibility(View.GONE);
            }
        }

        @Override
        public void onFinish() {

        }
    };
    /**
     * Which view the next slide starts from; flipped after every tick so the slides alternate
     * direction.
     */
    private boolean isShowImage = true;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; the host
     * activity is then the listener (see initListener).
     */
    public FragmentCarMode() {
    }

    public FragmentCarMode(OnClickLayoutCarMode onClickLayoutCarMode) {
        this.onClickLayoutCarMode = onClickLayoutCarMode;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ActivityCarModeBinding.bind(inflater.inflate(R.layout.activity_car_mode, container, false));
        initComponent();
        initListener();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void initListener() {
        // The host must be MainActivity, or this cast throws ClassCastException.
        MainActivity activity = (MainActivity) requireActivity();
        if (onClickLayoutCarMode == null) {
            onClickLayoutCarMode = activity;
        }
        binding.btnLeaveCarMode.setOnClickListener(v -> {
            activity.hideCarMode();
        });

        binding.btnPlay.setOnClickListener(v -> {
            // isPlay is read from the shared state before the click and flipped after, so it holds
            // the state the click is expected to produce; the loading spinner stays until
            // changeText hides it.
            isPlay = Constant.is_playing;
            activity.processClickPlay(Constant.position, Constant.radio_type);
            isPlay = !isPlay;
            showLoading();
        });

        binding.btnNext.setOnClickListener(v -> {
            nextOrPreviousRadio(activity, true);
        });

        binding.btnPrevious.setOnClickListener(v -> {
            nextOrPreviousRadio(activity, false);
        });

        binding.layoutFavorites.setOnClickListener(v -> {
            clickTab(activity, Constant.TAB_FAVORITES);
        });
        binding.layoutLocal.setOnClickListener(v -> {
            clickTab(activity, Constant.TAB_LOCAL);
        });
        binding.layoutRecent.setOnClickListener(v -> {
            clickTab(activity, Constant.TAB_RECENT);
        });
        binding.layoutCountry.setOnClickListener(v -> {
            clickTab(activity, Constant.TAB_COUNTRIES);
        });
    }

    private void clickTab(MainActivity activity, int tabIndex) {
        // Car mode is hidden before the listener gets the tab index, e.g. Constant.TAB_LOCAL for
        // the local button.
        activity.hideCarMode();
        onClickLayoutCarMode.onClick(tabIndex);
    }

    private void nextOrPreviousRadio(MainActivity activity, boolean isNext) {
        activity.processTogglePlayPosition(isNext);
        showLoading();
    }

    /**
     * Fills the name and pause icon only when something is already playing and the service reports
     * a station; otherwise the views keep what the layout set.
     */
    private void setUpFirstOpen() {
        if (isPlay) {
            ItemRadio streamItem = RadioPlayerService.getInstance().getPlayingRadioStation();
            if (streamItem != null) {
                changeText(streamItem.getRadio_name());
                binding.imgPlay.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_noti_pause));
            }
        }
    }

    public void processChangePlayPause(Boolean isPlay) {
        // The shared flag is written even when no view exists yet, so playback state stays current
        // while the fragment has no view.
        Constant.is_playing = isPlay;
        if (binding == null) {
            return;
        }
        if (isPlay) {
            ItemRadio streamItem = RadioPlayerService.getInstance().getPlayingRadioStation();
            if (streamItem != null) {
                changeText(streamItem.getRadio_name());
                binding.imgPlay.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_noti_pause));
            }
        } else {
            // When paused, the name comes from the shared list at Constant.position; with an empty
            // list or a position past its end, e.g. position 5 in a list of 3, the text is left as
            // it was, and a null entry shows an empty name.
            if (Constant.item_radio.size() > 0) {
                if (Constant.position < Constant.item_radio.size()) {
                    ItemRadio streamItem = Constant.item_radio.get(Constant.position);
                    changeText(streamItem != null ? streamItem.getRadio_name() : "");
                }
            }
            binding.imgPlay.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_noti_play));
        }
    }

    public void changeText(String title) {
        // isAdded keeps a detached fragment from touching its views; setting a name also ends the
        // loading state a click started.
        if (isAdded()) {
            binding.tvNameRadio.setText(title);
            hideLoading();
        }
    }

    public void changeImagePlay(boolean isPlay) {
        if (isAdded()) {
            if (isPlay) {
                binding.imgPlay.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_noti_pause));
            } else {
                binding.imgPlay.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_noti_play));
            }
        }
    }

    /**
     * Uses binding unguarded, so onCreateView must have run; INVISIBLE keeps the name's space so
     * the layout does not shift while loading.
     */
    void showLoading() {
        binding.progressLoading.setVisibility(View.VISIBLE);
        binding.tvNameRadio.setVisibility(View.INVISIBLE);
    }

    void hideLoading() {
        binding.progressLoading.setVisibility(View.GONE);
        binding.tvNameRadio.setVisibility(View.VISIBLE);

    }

    private void initComponent() {
        // sharedPref is created first because initAds reads it.
        sharedPref = new SharedPref(requireContext());
        binding.tvNameRadio.setSelected(true);
        isPlay = Constant.is_playing;
        setUpFirstOpen();

        initAds();
    }

    private void initAds() {
        // Skipped when sharedPref.bought() is true or remote config turns native ads off.
        if (sharedPref.bought() || !RemoteConfigUtil.isShowNativeAd()) return;
        NativeAdsUtil.INSTANCE.loadNativeAds(
                requireContext(),
                nativeAd -> {
                    nativeMusicPlayerLoadStatus = true;
                    binding.layoutNativeAd.setNativeAd(nativeAd);
                    startSwitchNativeAndImageStation();
                    return null;
                },
                () -> {
                    nativeMusicPlayerLoadStatus = false;
                    return null;
                }
        );
    }

    private void stopSwitchNativeAndImageStation() {
        timerChangeNative.cancel();
    }

    private void startSwitchNativeAndImageStation() {
        if (nativeMusicPlayerLoadStatus == false) return;

        // The running timer is cancelled before a new one replaces it, so two timers never slide
        // the views at once.
        timerChangeNative.cancel();
        timerChangeNative = new CountDownTimer(86400000L, 15000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rechecked on every tick, so buying or a remote config change stops the sliding
                // without cancelling the timer.
                if (sharedPref.bought() || !RemoteConfigUtil.isShowNativeAd()) return;

                ViewExKt.slideChangeTwoView(
                        FragmentCarMode.this,
                        binding.cardImgRadio,
                        binding.layoutNativeAd,
                        isShowImage
                );
                isShowImage = !isShowImage;
            }

            @Override
            public void onFinish() {

            }
        };
        timerChangeNative.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSwitchNativeAndImageStation();
    }
}
