/*
 * Runs the radio app's main screen: a tab fragment in the fragment container, a sliding player
 * panel at the bottom and a car-mode layout, and it drives playback by sending action intents to
 * RadioPlayerService. The station list, current position, station type, metadata and play state
 * live in static Constant fields, which clickPlay, togglePlayPosition, changePlayPause and
 * changeText all read or write. initData relies on sharedPref from initView and creates tools and
 * fragmentCarMode before initComponent needs them, so initView has to run first. The activity also
 * registers three daily repeating broadcasts, runs the sleep timer through AlarmManager, and shows
 * ads, a rating prompt and exit dialogs depending on purchase state and remote config.
 */
package com.weltevan.radio.activities;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.AlarmManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.weltevan.radio.R;
import com.weltevan.radio.databinding.ActivityMainBinding;
import com.weltevan.radio.databinding.LytDialogSelectTimeBinding;
import com.weltevan.radio.dialog.DialogExitApp;
import com.weltevan.radio.fragments.FragmentCarMode;
import com.weltevan.radio.fragments.FragmentTabLayout;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.services.MyBroadcastReceiver;
import com.weltevan.radio.services.RadioPlayerService;
import com.weltevan.radio.utils.AdmobUtils;
import com.weltevan.radio.utils.AppBarLayoutBehavior;
import com.weltevan.radio.utils.ClickUtil;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.DatabaseHandler;
import com.weltevan.radio.utils.Functional;
import com.weltevan.radio.utils.MaxUtils;
import com.weltevan.radio.utils.NativeAdsUtil;
import com.weltevan.radio.utils.OnClickLayoutCarMode;
import com.weltevan.radio.utils.RemoteConfigUtil;
import com.weltevan.radio.utils.SdkCheckKt;
import com.weltevan.radio.utils.SharedPref;
import com.weltevan.radio.utils.SleepTimeReceiver;
import com.weltevan.radio.utils.Tools;
import com.weltevan.radio.utils.TrackingUtils;
import com.weltevan.radio.utils.UtilsKt;
import com.weltevan.radio.utils.ViewExKt;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBar;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.safedk.android.utils.Logger;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

/**
 * onClick(int) takes a tab index and selects that tab only when it is one of tabList's entries;
 * other values are ignored.
 */
@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class MainActivity extends BaseActivity<ActivityMainBinding> implements OnClickLayoutCarMode {
    // Key under which onSaveInstanceState stores selectedIndex.
    private static final String SELECTED_TAG = "selected_index";
    private static final int COLLAPSING_TOOLBAR = 0;
    private static final String COLLAPSING_TOOLBAR_FRAGMENT_TAG = "";
    // Static, so every instance of the activity shares it; initData resets it to
    // COLLAPSING_TOOLBAR on each creation.
    private static int selectedIndex;

    FragmentTabLayout fragmentTabLayout;
    Tools tools;
    DatabaseHandler databaseHandler;
    SharedPref sharedPref;
    ImageView btnRemoveAds;
    FragmentCarMode fragmentCarMode;
    // Becomes true once the panel reaches full expansion and false once it is fully collapsed;
    // onPanelSlide uses it to tell an opening drag from a closing one.
    Boolean isExpand = false;
    // Static flag written only through setIsPodcast, so it keeps its value across activity
    // instances.
    public static boolean isPodcast = false;
    private DialogExitApp dialogExitApp;
    
    private static final String TAG = "AppLogger";

    // The song seek bar and its time labels are shown only while isPodcast is true; any other
    // value hides the row completely (GONE, not INVISIBLE).
    public void setIsPodcast(boolean isPodcast) {
        MainActivity.isPodcast = isPodcast;
        if (isPodcast) {
            binding.layoutMusicPlayer.lytSongSeekBar.setVisibility(View.VISIBLE);
        } else {
            binding.layoutMusicPlayer.lytSongSeekBar.setVisibility(View.GONE);
        }
    }

    ImageButton alarmImageButton;
    // Kept apart from handler, which openTimeDialog's dismiss listener and onDestroy clear with
    // removeCallbacksAndMessages(null); if both used one Handler, closing the sleep-timer dialog
    // would also drop the pending seek bar refresh. Both are created with the no-argument
    // constructor, so they post to the thread that builds the activity.
    private final Handler seekHandler = new Handler();
    Handler handler = new Handler();

    // Routes a click action through ClickUtil
    public static void clickEvent(@NonNull Functional functional) {
        ClickUtil.getInstance().clickEvent(functional);
    }

    // Written by loadNativeAd when its load succeeds, together with nativeAd.
    private boolean adLoaded = false;

    private NativeAd nativeAd = null;

    // Collapses the panel and restores the collapsed bar to full opacity and visibility, since
    // onPanelSlide fades lytCollapse as the panel opens and hides it at full expansion.
    public void collapsingLayoutPlay() {
        binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        binding.layoutMusicPlayer.lytCollapse.setAlpha(1f);
        binding.layoutMusicPlayer.lytCollapse.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        hideKeyboard();
        sharedPref = new SharedPref(this);
        dialogExitApp = new DialogExitApp(this);
        sharedPref.setIsSecondOpenApp(true);

        initAds();

        // Attach custom behavior to the tab app bar
        CoordinatorLayout.LayoutParams layoutParams =
                (CoordinatorLayout.LayoutParams) binding.tabAppbarLayout.getLayoutParams();
        layoutParams.setBehavior(new AppBarLayoutBehavior());

        Tools.requestNotifyPermission(this);
    }

    // Set true when the player's native ad loads and false when it fails;
    // startSwitchNativeAndImageStation returns at once unless it is true.
    private boolean nativeMusicPlayerLoadStatus = false;
    // 86400000 ms is 24 hours of runtime, ticking every 15000 ms, that is every 15 seconds. The
    // field starts non-null so stopSwitchNativeAndImageStation can cancel it before any ad has
    // loaded; startSwitchNativeAndImageStation replaces it with a fresh timer.
    private CountDownTimer timerChangeNative = new CountDownTimer(86400000, 15000) {
        public void onTick(long millisUntilFinished) {
            runOnUiThread(() -> {

                if (binding.layoutMusicPlayer.layoutNativeAd.getRoot().getVisibility() == View.VISIBLE) {
                    ViewExKt.slideChangeTwoView(MainActivity.this, binding.layoutMusicPlayer.layoutNativeAd.getRoot(), binding.layoutMusicPlayer.imgCoverLarge, true);
                } else {
                    ViewExKt.slideChangeTwoView(MainActivity.this, binding.layoutMusicPlayer.layoutNativeAd.getRoot(), binding.layoutMusicPlayer.imgCoverLarge, false);
                }
            });
        }

        public void onFinish() {
        }
    };

    // Cancels whichever timer the field holds now, because startSwitchNativeAndImageStation swaps
    // in a new instance each time it runs.
    private void stopSwitchNativeAndImageStation() {
        timerChangeNative.cancel();
    }


    // Each ad type needs two conditions: the user has not bought the app and the matching remote
    // config switch is on.
    private void initAds() {
        if (!sharedPref.bought() && RemoteConfigUtil.isShowBannerAd()) {
            AdmobUtils.getInstance(this).showBannerCollapsibleBottom(
                this,
                binding.banner,
                "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            );
        }

        if (!sharedPref.bought() && RemoteConfigUtil.isShowInter()) {
            MaxUtils.getInstance(this).initInterAd(this);
        }

        if (!sharedPref.bought() && RemoteConfigUtil.isShowNativeAd()) {
            // The success and failure lambdas implement Kotlin function types, so each ends with
            // return null to satisfy the Unit return.
            NativeAdsUtil.INSTANCE.loadNativeAds(this,
                nativeAd -> {
                    // Set before startSwitchNativeAndImageStation is called, since that method
                    // returns early while the flag is false.
                    nativeMusicPlayerLoadStatus = true;

                    // The placeholder layout is hidden and the ad background shown before the ad
                    // content is filled into nativeAdView.
                    binding.layoutMusicPlayer.layoutNativeAd.layoutBase.setVisibility(View.GONE);
                    binding.layoutMusicPlayer.layoutNativeAd.background.setVisibility(View.VISIBLE);
                    NativeAdsUtil.INSTANCE.populateNativeAdView(
                        nativeAd,
                        binding.layoutMusicPlayer.layoutNativeAd.nativeAdView,
                        binding.layoutMusicPlayer.layoutNativeAd);

                    startSwitchNativeAndImageStation();
                    return null;
                },
                () -> {
                    // Kept false on failure so later panel drags never start the ad-and-cover swap
                    // timer.
                    nativeMusicPlayerLoadStatus = false;
                    return null;
                }
            );
        }
    }

    @Override
    protected void initData() {
        // The static context is read later by rateApp's fallback and by loadNativeAd.
        context = this;
        RemoteConfigUtil.init();

        // Each call cancels and re-registers the alarm for that action, so running this on every
        // launch leaves one repeating alarm per action rather than stacking new ones.
        setAlarm("9AM");
        setAlarm("3PM");
        setAlarm("9PM");

        // These tab indexes are the only ones onClick passes on to the tab fragment.
        tabList = new ArrayList<>(Arrays.asList(Constant.TAB_COUNTRIES, Constant.TAB_LOCAL, Constant.TAB_TOP_RADIO,
                Constant.TAB_POD_CAST, Constant.TAB_RECENT, Constant.TAB_FAVORITES, Constant.TAB_ALL_RADIO));

        fragmentCarMode = new FragmentCarMode(this);

        sharedPref.setIsFirstOpenApp(false);

        databaseHandler = new DatabaseHandler(this);
        // While this is true, seekBarUpdate refreshes the seek bar; onDestroy sets it back to
        // false, which ends that loop.
        Constant.is_app_open = true;
        tools = new Tools(this);
        sharedPref.setCheckSleepTime();
        checkShowRateApp();

        selectedIndex = COLLAPSING_TOOLBAR;
        fragmentTabLayout = new FragmentTabLayout();
        showTabLayout();
        // A launch intent carrying "pos" starts playback of that list position at once, with the
        // station type set to true; processClickPlay does nothing if the position is past the end
        // of Constant.item_radio.
        if (getIntent().hasExtra("pos")) {
            clickPlay(getIntent().getIntExtra("pos", 0), true);
        }

        initComponent();
    }

    @Override
    protected ActivityMainBinding inflateViewBinding(LayoutInflater inflater) {
        return ActivityMainBinding.inflate(inflater);
    }

    // Empty until initData fills it, so an onClick arriving earlier is ignored.
    ArrayList<Integer> tabList = new ArrayList<>();

    @Override
    public void onClick(int tabIndex) {
        // Unknown indexes are dropped silently rather than passed to the tab fragment.
        if (tabList.contains(tabIndex)) {
            fragmentTabLayout.setTabSelected(tabIndex);
        }
    }

    @Override
    protected void initListeners() {
    }

    // Uses add rather than replace, so it must run once per activity; the shown code calls it only
    // from initData.
    private void showTabLayout() {
        getSupportFragmentManager().beginTransaction()
            .add(R.id.fragment_container, fragmentTabLayout, COLLAPSING_TOOLBAR_FRAGMENT_TAG)
            .commit();
    }

    // The prompt appears on odd counts and the count is incremented afterwards. Example: count 0
    // shows nothing and becomes 1; the next launch sees 1, shows the dialog and stores 2; so the
    // prompt appears every second launch until rated() becomes true.
    private void checkShowRateApp() {
        if (!sharedPref.rated()) {
            if (sharedPref.getCountOpenApp() % 2 != 0) {
                showRateDialog();
            }
            sharedPref.setCountOpenApp(sharedPref.getCountOpenApp() + 1);
        }
    }

    // The dialog cannot be cancelled by back or by an outside tap, so it closes only through its
    // two buttons; the close button does not mark the app as rated, so the prompt returns on later
    // odd launches.
    public void showRateDialog() {
        hideKeyboard();
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_rate_app);

        dialog.findViewById(R.id.btn5StareRate).setOnClickListener(v -> {
            rateApp();
            dialog.dismiss();
        });

        dialog.findViewById(R.id.IV_Close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    @SuppressLint("IntentReset")
    public void rateApp() {
        sharedPref.setRated(true);
        final Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent rateAppIntent =
                new Intent(Intent.ACTION_VIEW, uri);
        rateAppIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivityLogged(this, rateAppIntent);
        } catch (ActivityNotFoundException e) {
            // The fallback reads the package name from the static context set in initData.
            startActivityLogged(this,
                new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }

    // Returns at once for buyers; otherwise initializes MobileAds and keeps the loaded ad in
    // nativeAd with adLoaded set, while a failed load changes nothing.
    private void loadNativeAd() {
        if (sharedPref.bought()) {
            return;
        }
        MobileAds.initialize(context, initializationStatus -> {
        });
        NativeAdsUtil.INSTANCE.loadNativeAds(
            this,
            nativeAd -> {
                MainActivity.this.adLoaded = true;
                MainActivity.this.nativeAd = nativeAd;
                return null;
            },
            () -> null
        );
    }

    // Must run after tools and fragmentCarMode exist, because the offline check below and
    // setIfPlaying (through changePlayPause) use them.
    public void initComponent() {
        alarmImageButton = findViewById(R.id.navigation_alarm);

        // The panel starts showing the station cover; the swap timer is started again only when
        // the panel is dragged open.
        stopSwitchNativeAndImageStation();

        // llExpand starts fully transparent so the expanded view appears only as onPanelSlide
        // raises its alpha.
        binding.layoutMusicPlayer.llExpand.setAlpha(0f);

        // Offline, both name labels show the app name; the play buttons later compare txtRadioName
        // with that same string to tell that no station has been chosen.
        if (!tools.isNetworkAvailable()) {
            binding.layoutMusicPlayer.txtRadioName.setText(getResources().getString(R.string.app_name));
            binding.layoutMusicPlayer.txtRadioNameExpand.setText(getResources().getString(R.string.app_name));
            binding.layoutMusicPlayer.txtMetadata.setText(getResources().getString(R.string.internet_not_connected));
            binding.layoutMusicPlayer.txtMetadataExpand.setText(getResources().getString(R.string.internet_not_connected));
            binding.layoutMusicPlayer.lytSongSeekBar.setVisibility(View.GONE);
        }

        // AlarmActivity is opened only from the listener handed to MaxUtils, so it opens when
        // MaxUtils calls that listener after showInterstitialAd; the listener is set first so it
        // is in place before the ad flow starts.
        alarmImageButton.setOnClickListener(v -> clickEvent(() -> {
            Log.d(TAG, "alarmImageButton: ");
            MaxUtils.getInstance(this).setMaxUtilsListener(() -> {
                startActivityLogged(this, new Intent(MainActivity.this, AlarmActivity.class));
            });
            MaxUtils.getInstance(this).showInterstitialAd();
        }));

        // Brings the play icons and the seek bar in line with a service that may already be
        // running from an earlier session.
        setIfPlaying();

        binding.layoutMusicPlayer.seekBarSong.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.d("AppLogger", "onStartTrackingTouch");
            }

            // Seeks once, when the finger lifts, rather than on every progress change; the bar
            // position is converted with Tools.getSeekFromPercentage against the player's
            // duration. A missing player or any other failure is caught and only printed.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                try {
                    long current_position = Tools.getSeekFromPercentage(progress, Constant.simpleExoPlayer.getDuration());
                    Constant.simpleExoPlayer.seekTo(current_position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        binding.layoutMusicPlayer.lytCollapse.setOnClickListener(view -> clickEvent(() ->
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)));

        // Only the collapsed bar works as the drag handle for opening and closing the panel.
        binding.slidingLayout.setDragView(binding.layoutMusicPlayer.lytCollapse);
        binding.slidingLayout.setShadowHeight(0);
        binding.slidingLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // slideOffset runs from 0 (collapsed) to 1 (expanded). At 0 the expanded view is
                // hidden and the swap timer stopped; between the ends the two layouts crossfade;
                // at 1 the collapsed bar is hidden. Example: offset 0.25 gives llExpand alpha 0.25
                // and lytCollapse alpha 0.75.
                if (slideOffset == 0)
                {
                    isExpand = false;
                    stopSwitchNativeAndImageStation();
                    binding.layoutMusicPlayer.llExpand.setVisibility(View.GONE);
                }
                else if (slideOffset > 0 && slideOffset < 1) {
                    // Coming down from full expansion, the collapsed bar is made visible again
                    // before its alpha rises, because reaching offset 1 had set it to GONE.
                    if (isExpand) {
                        binding.layoutMusicPlayer.lytCollapse.setVisibility(View.VISIBLE);
                        binding.layoutMusicPlayer.llExpand.setAlpha(slideOffset);
                    } else {
                        // On an opening drag this runs on every slide event, and each call cancels
                        // and rebuilds the timer, so the 15-second count begins only once the
                        // panel stops moving; after full expansion isExpand is true and closing
                        // drags no longer restart it.
                        startSwitchNativeAndImageStation();
                        binding.layoutMusicPlayer.llExpand.setVisibility(View.VISIBLE);
                        binding.layoutMusicPlayer.llExpand.setAlpha(0f + slideOffset);
                    }
                    binding.layoutMusicPlayer.lytCollapse.setAlpha(1 - slideOffset);
                } else {
                    isExpand = true;
                    binding.layoutMusicPlayer.lytCollapse.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    Log.d(TAG, "INFO: Do nothing");
                }
            }
        });

        // Offline, or with no station chosen (the name label still holds the app name), only a
        // toast is shown. Otherwise clickPlay gets the stored position and type, which pauses or
        // resumes when that station is already loaded in the service and starts it otherwise.
        binding.layoutMusicPlayer.imgPlayerPlay.setOnClickListener(view -> clickEvent(() -> {
            TrackingUtils.Companion.trackingEventScreen("CLICK_PAUSE_RADIO");
            if (!tools.isNetworkAvailable()) {
                Toast.makeText(this, getResources().getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
            } else if (binding.layoutMusicPlayer.txtRadioName.getText().equals(getString(R.string.app_name))) {
                Toast.makeText(this, getResources().getString(R.string.no_radio_selected), Toast.LENGTH_SHORT).show();
            } else {
                clickPlay(Constant.position, Constant.radio_type);
            }
        }));

        // Same checks and action as the collapsed play button, for the button on the expanded
        // player.
        binding.layoutMusicPlayer.fabPlay.setOnClickListener(view -> clickEvent(() -> {
            TrackingUtils.Companion.trackingEventScreen("CLICK_FAB_PLAY_EXPAND");
            if (!tools.isNetworkAvailable()) {
                Toast.makeText(this, getResources().getString(R.string.internet_not_connected), Toast.LENGTH_SHORT).show();
            } else if (binding.layoutMusicPlayer.txtRadioName.getText().equals(getString(R.string.app_name))) {
                Toast.makeText(this, getResources().getString(R.string.no_radio_selected), Toast.LENGTH_SHORT).show();
            } else {
                clickPlay(Constant.position, Constant.radio_type);
            }
        }));

        // next station
        binding.layoutMusicPlayer.imgPlayerNext.setOnClickListener(view -> clickEvent(() -> {
                TrackingUtils.Companion.trackingEventScreen("CLICK_DAI_TIEP_THEO");
                togglePlayPosition(true);
            }
        ));

        // next station
        binding.layoutMusicPlayer.imgNextExpand.setOnClickListener(view -> clickEvent(() -> {
                TrackingUtils.Companion.trackingEventScreen("CLICK_DAI_TIEP_THEO_EXPAND");
                togglePlayPosition(true);
            }
        ));

        // previous station
        binding.layoutMusicPlayer.imgPlayerPrevious.setOnClickListener(view -> clickEvent(() -> {
                TrackingUtils.Companion.trackingEventScreen("CLICK_DAI_TRUOC_DO");
                togglePlayPosition(false);
            }
        ));

        // previous station
        binding.layoutMusicPlayer.imgPreviousExpand.setOnClickListener(view -> clickEvent(() -> {
                TrackingUtils.Companion.trackingEventScreen("CLICK_DAI_TRUOC_DO_EXPAND");
                togglePlayPosition(false);
            }
        ));

        // With a sleep timer running, the countdown dialog with its stop button opens; otherwise
        // the duration picker opens.
        binding.layoutMusicPlayer.imgTimer.setOnClickListener(v -> clickEvent(() -> {
            if (sharedPref.getIsSleepTimeOn()) {
                openTimeDialog();
            } else {
                openTimeSelectDialog();
            }
        }));

        binding.layoutMusicPlayer.imgShare.setOnClickListener(view -> clickEvent(() -> {
            // Sharing needs a non-empty list, the current position inside it and a non-null entry
            // there. The message uses the app name when the station has no name.
            if (Constant.item_radio.size() > 0 && Constant.position < Constant.item_radio.size() && Constant.item_radio.get(Constant.position) != null) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The store link uses this app's package name, so the shared text points to the
                // app itself, after the station's name.
                String message = getString(R.string.share_radio_text)
                    + " - " + getRadioName(Constant.item_radio.get(Constant.position))
                    + "\n" + getString(R.string.app_name)
                    + " - http://play.google.com/store/apps/details?id=" + getPackageName();
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);
                startActivityLogged(this, shareIntent);
            }
        }));

        binding.layoutMusicPlayer.imgCollapse.setOnClickListener(view -> clickEvent(() ->
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)));

        // Opens the volume popup next to the volume button.
        binding.layoutMusicPlayer.imgVolume.setOnClickListener(v -> clickEvent(this::changeVolume));
    }

    // Falls back to the app name when either the station or its name is null, so callers always
    // get a non-null label.
    private String getRadioName(@Nullable ItemRadio radio) {
        String defaultName = getString(R.string.app_name);
        if (radio == null) return defaultName;
        if (radio.getRadio_name() == null) return defaultName;
        return radio.getRadio_name();
    }

    // Same fallback as getRadioName, applied to the category name.
    private String getCategoryName(@Nullable ItemRadio radio) {
        String defaultName = getString(R.string.app_name);
        if (radio == null) return defaultName;
        if (radio.getCategory_name() == null) return defaultName;
        return radio.getCategory_name();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SELECTED_TAG, selectedIndex);
    }

    // Static, so it keeps the most recent activity set in initData; rateApp's fallback and
    // loadNativeAd read it.
    private static Context context;

    private void togglePlayPosition(Boolean next) {
        processTogglePlayPosition(next);
    }

    // Does nothing when the station list is empty. If no service exists yet, it is first
    // initialized with the station at the current position, and then NEXT or PREVIOUS is sent;
    // with no station at that position (past the list's end), nothing is sent.
    public void processTogglePlayPosition(Boolean isNext) {
        if (Constant.item_radio.size() > 0) {
            if (RadioPlayerService.getInstance() == null) {
                if (Constant.position >= Constant.item_radio.size()) return;
                RadioPlayerService.createInstance().initialize(this, Constant.item_radio.get(Constant.position));
            }

            // NEXT or PREVIOUS is also sent when a service instance already existed; the service
            // picks the new station.
            Intent serviceIntent = new Intent(this, RadioPlayerService.class);
            serviceIntent.setAction(isNext
                ? "com.weltevan.radio.action.NEXT"
                : "com.weltevan.radio.action.PREVIOUS");
            startService(serviceIntent);
        }
    }

    // Makes the collapsed player bar visible again, for example after it was hidden at full
    // expansion.
    public void displayRadioPlayer() {
        binding.layoutMusicPlayer.lytCollapse.setVisibility(View.VISIBLE);
    }

    public void clickPlay(int position, Boolean type) {
        processClickPlay(position, type);
    }

    // Chooses TOGGLE_PLAYPAUSE only when a station is loaded and its radio_id equals the new one;
    // with nothing loaded or another id, PLAY is chosen. Example: the service holds id "12" and
    // the user taps id "12" again, giving TOGGLE_PLAYPAUSE; tapping id "13" gives PLAY.
    private String getActionRadioService(@Nullable ItemRadio radioPlaying, @NonNull ItemRadio newRadio) {
        if (radioPlaying != null && newRadio.getRadio_id().equals(radioPlaying.getRadio_id())) {
            return "com.weltevan.radio.action.TOGGLE_PLAYPAUSE";
        }
        return "com.weltevan.radio.action.PLAY";
    }

    // Type and position are stored even when the position is past the end of the list; in that
    // case no intent is sent. Example: with 5 stations, position 5 fails 5 <= 4 and the method
    // only updates Constant.
    public void processClickPlay(int position, Boolean type) {
        Constant.radio_type = type;
        Constant.position = position;
        if (position <= Constant.item_radio.size() - 1) {
            ItemRadio radio = Constant.item_radio.get(position);
            Intent serviceIntent = new Intent(this, RadioPlayerService.class);
            RadioPlayerService playerService = RadioPlayerService.getInstance();
            // For PLAY an existing service is first re-initialized with the new station, while a
            // toggle only sends the intent. With no service yet, an instance is created and
            // initialized before PLAY is sent, so the service always has a station when the intent
            // arrives.
            if (playerService != null) {
                String serviceAction = getActionRadioService(playerService.getPlayingRadioStation(), radio);
                switch (serviceAction) {
                    case "com.weltevan.radio.action.PLAY": {
                        playerService.initialize(this, radio);
                        serviceIntent.setAction("com.weltevan.radio.action.PLAY");
                        break;
                    }
                    case "com.weltevan.radio.action.TOGGLE_PLAYPAUSE": {
                        serviceIntent.setAction("com.weltevan.radio.action.TOGGLE_PLAYPAUSE");
                        break;
                    }
                }
            } else {
                RadioPlayerService.createInstance().initialize(this, radio);
                serviceIntent.setAction("com.weltevan.radio.action.PLAY");
            }
            // The service is started on every call, so a stopped service is brought up again by
            // the intent.
            startService(serviceIntent);
        }
    }

    public void changePlayPause(Boolean playing) {
        processChangePlayPause(playing);
    }

    // Both play buttons always show the same icon: pause while playing, play otherwise.
    private void setIconForImgPlay(Boolean playing) {
        int playResId = playing
            ? R.drawable.ic_pause_white
            : R.drawable.ic_play_arrow_white;
        binding.layoutMusicPlayer.imgPlayerPlay.setImageDrawable(ContextCompat.getDrawable(this, playResId));
        binding.layoutMusicPlayer.fabPlay.setImageDrawable(ContextCompat.getDrawable(this, playResId));
    }

    // Constant.is_playing is written first because changeText reads it to decide whether the
    // metadata line shows the category name.
    public void processChangePlayPause(Boolean is_playing) {
        Constant.is_playing = is_playing;
        setIconForImgPlay(is_playing);
        if (is_playing) {
            // Requires a live RadioPlayerService instance whenever is_playing is true, since the
            // station comes from getInstance() without a null check.
            ItemRadio radioPlaying = RadioPlayerService.getInstance().getPlayingRadioStation();
            if (radioPlaying != null) {
                changeText(radioPlaying);
                // The car-mode fragment is updated only once it is attached; hideCarMode resyncs
                // it with Constant.is_playing.
                if (fragmentCarMode.isAdded()) {
                    fragmentCarMode.changeImagePlay(true);
                }
                binding.layoutMusicPlayer.equalizerView.animateBars();
            }
        } else {
            // When paused, the labels come from the list entry at the stored position, and only
            // while that position is inside the list.
            if (Constant.item_radio.size() > 0
                && Constant.position < Constant.item_radio.size()) {
                changeText(Constant.item_radio.get(Constant.position));
            }

            if (fragmentCarMode.isAdded()) {
                fragmentCarMode.changeImagePlay(false);
            }

            binding.layoutMusicPlayer.equalizerView.stopBars();
        }
    }

    // A null station leaves every view unchanged.
    public void changeText(@Nullable ItemRadio radio) {
        if (radio == null) return;
        String radioName = getRadioName(radio);

        String category_name = getCategoryName(radio);

        // When radio_type is true, the stored metadata fills the metadata lines and the
        // sleep-timer button shows; otherwise the item's duration is shown, metadata is cleared
        // and the timer button is hidden (GONE).
        if (Constant.radio_type) {
            changeSongName(Constant.metadata);
            binding.layoutMusicPlayer.txtMetadataExpand.setVisibility(View.VISIBLE);
            binding.layoutMusicPlayer.imgTimer.setVisibility(View.VISIBLE);
        } else {
            binding.layoutMusicPlayer.txtTotalDuration.setText(radio.getDuration());
            binding.layoutMusicPlayer.txtRadioMusicExpand.setText("");
            binding.layoutMusicPlayer.txtMetadata.setText("");
            binding.layoutMusicPlayer.txtMetadataExpand.setText(radioName);
            binding.layoutMusicPlayer.txtMetadataExpand.setVisibility(View.INVISIBLE);
            fragmentCarMode.changeText(radioName);
            binding.layoutMusicPlayer.imgTimer.setVisibility(View.GONE);
        }

        binding.layoutMusicPlayer.txtRadioName.setText(radioName);
        binding.layoutMusicPlayer.txtRadioNameExpand.setText(radioName);
        fragmentCarMode.changeText(radioName);
        // While not playing, the category name overrides the metadata lines; while playing, they
        // keep the text written by changeSongName.
        if (!Constant.is_playing) {
            binding.layoutMusicPlayer.txtMetadata.setText(category_name);
            binding.layoutMusicPlayer.txtMetadataExpand.setText(category_name);
        }

        // Rounds the large cover's corners by 8dp without turning it into an oval.
        Transformation radiusTrans = new RoundedTransformationBuilder()
                .cornerRadiusDp(8f).oval(false).build();

        // The same image goes to three views: the full background, the rounded large cover, and
        // the small cover resized to img_row_radio and center-cropped. With an empty image string,
        // the artwork drawable is loaded into all three instead.
        String radioImg = radio.getRadio_image();
        if (!radioImg.isEmpty()) {
            Picasso.get().load(radioImg).placeholder(R.drawable.ic_artwork).error(R.drawable.ic_artwork).into(binding.layoutMusicPlayer.imgMusicBackground);
            Picasso.get().load(radioImg).placeholder(R.drawable.ic_artwork).error(R.drawable.ic_artwork).transform(radiusTrans).into(binding.layoutMusicPlayer.imgCoverLarge);
            Picasso.get().load(radioImg).placeholder(R.drawable.ic_artwork).error(R.drawable.ic_artwork).resizeDimen(R.dimen.img_row_radio, R.dimen.img_row_radio).centerCrop().into(binding.layoutMusicPlayer.imgCoverSmall);
        } else {
            Picasso.get().load(R.drawable.ic_artwork).placeholder(R.drawable.ic_artwork).error(R.drawable.ic_artwork).into(binding.layoutMusicPlayer.imgMusicBackground);
            Picasso.get().load(R.drawable.ic_artwork).placeholder(R.drawable.ic_artwork).error(R.drawable.ic_artwork).transform(radiusTrans).into(binding.layoutMusicPlayer.imgCoverLarge);
            Picasso.get().load(R.drawable.ic_artwork).placeholder(R.drawable.ic_artwork).error(R.drawable.ic_artwork).resizeDimen(R.dimen.img_row_radio, R.dimen.img_row_radio).centerCrop().into(binding.layoutMusicPlayer.imgCoverSmall);
        }
    }

    // The metadata is also kept in Constant.metadata so changeText can show it again later, for
    // instance after a pause and resume.
    public void changeSongName(String metadata) {
        Constant.metadata = metadata;
        binding.layoutMusicPlayer.txtMetadata.setText(metadata);
        binding.layoutMusicPlayer.txtMetadataExpand.setText(metadata);
    }

    // With a service present, it is given this activity as its new context, the play state is
    // copied from it and the seek bar loop starts; without one, the screen shows the paused state.
    public void setIfPlaying() {
        if (RadioPlayerService.getInstance() != null) {
            RadioPlayerService.initNewContext(this);
            changePlayPause(RadioPlayerService.getInstance().isPlaying());
            seekBarUpdate();
        } else {
            changePlayPause(false);
        }
    }

    // Wraps seekBarUpdate so a failure during a posted refresh is printed rather than thrown on
    // the handler's thread.
    private final Runnable runSeekBar = () -> {
        try {
            seekBarUpdate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    };

    // Runs only while Constant.is_app_open is true. Each run copies the player's position,
    // duration and buffered percentage into the seek bar and time labels, then posts itself again
    // after Constant.DELAY_PROGRESS ms while the service is playing. Removing runSeekBar first
    // keeps at most one refresh pending; once playback stops the loop ends until setIfPlaying
    // starts it again.
    public void seekBarUpdate() {
        try {
            if (Constant.is_app_open) {

                long current_position = Constant.simpleExoPlayer.getCurrentPosition();

                String total_duration = Tools.milliSecondsToTimer(Constant.simpleExoPlayer.getDuration());
                binding.layoutMusicPlayer.txtTotalDuration.setText(total_duration);
                int progress = Tools.getProgressPercentage(current_position, Constant.simpleExoPlayer.getDuration());
                binding.layoutMusicPlayer.seekBarSong.setProgress(progress);
                String time = "" + Tools.milliSecondsToTimer(current_position);
                binding.layoutMusicPlayer.txtSongDuration.setText(time);
                binding.layoutMusicPlayer.seekBarSong.setSecondaryProgress(Constant.simpleExoPlayer.getBufferedPercentage());

                if (RadioPlayerService.getInstance().isPlaying()) {
                    seekHandler.removeCallbacks(runSeekBar);
                    seekHandler.postDelayed(runSeekBar, Constant.DELAY_PROGRESS);
                }
            } else {
                Log.d(TAG, "radio_type: " + !Constant.radio_type);
            }
        } catch (Exception e) {
            Log.d(TAG, "error: " + e.getMessage());
            e.printStackTrace();
        }
    }

    // While buffering, both spinners show and both play controls become INVISIBLE, so they keep
    // their space in the layout; false reverses all four views.
    public void setBuffer(Boolean bufferState) {
        int bufferActive = bufferState ? View.VISIBLE : View.INVISIBLE;
        int playActive = bufferState ? View.INVISIBLE : View.VISIBLE;
        binding.layoutMusicPlayer.progressBar.setVisibility(bufferActive);
        binding.layoutMusicPlayer.lytPlayerExpand.setVisibility(playActive);
        bufferActive = bufferState ? View.VISIBLE : View.INVISIBLE;
        playActive = bufferState ? View.INVISIBLE : View.VISIBLE;
        binding.layoutMusicPlayer.progressBarCollapse.setVisibility(bufferActive);
        binding.layoutMusicPlayer.lytPlayCollapse.setVisibility(playActive);
    }

    // Builds a popup with a vertical seek bar bound to the music stream: its maximum is the
    // stream's maximum volume and its start value the current volume. Every progress change sets
    // the volume with flags 0, so no system volume panel appears. The popup is focusable with a
    // transparent background and is placed at the end edge of the window, offset down by the
    // volume button's top.
    public void changeVolume() {
        PopupWindow popupWindow = new PopupWindow(this);
        @SuppressLint("InflateParams")
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.lyt_volume, null);
        ImageView img_max_volume = view.findViewById(R.id.img_volume_max);
        ImageView img_min_volume = view.findViewById(R.id.img_volume_min);
        img_max_volume.setColorFilter(Color.BLACK);
        img_min_volume.setColorFilter(Color.BLACK);
        VerticalSeekBar verticalseekbar = view.findViewById(R.id.seek_bar_volume);
        // Thumb and track colors come from the two colors stored in SharedPref.
        verticalseekbar.getThumb().setColorFilter(sharedPref.getFirstColor(), PorterDuff.Mode.SRC_IN);
        verticalseekbar.getProgressDrawable().setColorFilter(sharedPref.getSecondColor(), PorterDuff.Mode.SRC_IN);
        AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        verticalseekbar.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        verticalseekbar.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
        verticalseekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setContentView(view);
        int offsetX = 0;
        int offsetY = binding.layoutMusicPlayer.imgVolume.getTop();
        popupWindow.showAtLocation(binding.layoutMusicPlayer.imgVolume, Gravity.END | Gravity.CENTER_VERTICAL, offsetX, offsetY);
    }

    // The slider value is in minutes and the label starts at "1 min". On Set, the minutes become
    // an "HH:mm" string, for example 75 gives hours 1 and minutes 15, so "01:15", and 5 gives
    // "00:05"; Tools converts it to milliseconds, which are added to the current time to get the
    // alarm moment.
    public void openTimeSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.sleep_time));

        @SuppressLint("InflateParams")
        LytDialogSelectTimeBinding dialogBinding = LytDialogSelectTimeBinding.inflate(LayoutInflater.from(this));
        builder.setView(dialogBinding.getRoot());

        dialogBinding.tvMinutes.setText("1" + " " + getString(R.string.min));
        dialogBinding.seekBar.setLabelFormatter(value -> String.valueOf((int) value));
        dialogBinding.seekBar.addOnChangeListener((slider, value, fromUser) -> dialogBinding.tvMinutes.setText((int) value + " " + getString(R.string.min)));

        builder.setPositiveButton(getString(R.string.set), (dialog, which) -> {
            int totalMinutes = (int) dialogBinding.seekBar.getValue();
            int hours = totalMinutes / 60;
            int minutes = totalMinutes % 60;
            String hour = String.valueOf(hours);
            String min = String.valueOf(minutes);
            Log.d(TAG, String.format("hour = %s, minute = %s", hour, min));
            hour = hour.length() == 1 ? "0" + hour : hour;
            min = min.length() == 1 ? "0" + min : min;
            String time = hour + ":" + min;
            Log.d(TAG, "openTimeSelectDialog: " + time);
            long timeMilliSec = tools.convertToMilliSeconds(time) + System.currentTimeMillis();
            // A random number from 0 to 99 serves as the PendingIntent request code and is saved
            // so openTimeDialog can rebuild a matching PendingIntent to cancel the alarm.
            int id = new Random().nextInt(100);
            // The preference is written before the alarm is scheduled, so the timer icon opens the
            // stop dialog from now on; it goes back to off when no alarm can be scheduled.
            sharedPref.setSleepTime(true, timeMilliSec, id);
            Intent alarmIntent = new Intent(this, SleepTimeReceiver.class);
            int flag;
            // FLAG_IMMUTABLE is added from API 23 on; FLAG_ONE_SHOT lets the PendingIntent be sent
            // only once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = (PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                flag = PendingIntent.FLAG_ONE_SHOT;
            }
            PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), id, alarmIntent, flag);
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            if (alarmManager != null) {
                // From Android S, exact alarms need the user's permission. Without it, the timer
                // stays off and a snackbar offers to open the system settings page instead.
                if (SdkCheckKt.isSdkS()) {
                    if (alarmManager.canScheduleExactAlarms()) {
                        AlarmManagerCompat.setExactAndAllowWhileIdle(
                            alarmManager,
                            AlarmManager.RTC_WAKEUP,
                            timeMilliSec,
                            pendingIntent
                        );
                    } else {
                        sharedPref.setSleepTime(false, 0, 0);
                        ViewExKt.showSnackBarOpenAlarmSettingPage(this, () -> {
                            UtilsKt.openExactAlarmSettingPage(this);
                            return null;
                        });
                    }
                } else {
                    AlarmManagerCompat.setExactAndAllowWhileIdle(
                        alarmManager,
                        AlarmManager.RTC_WAKEUP,
                        timeMilliSec,
                        pendingIntent
                    );
                }
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
        });
        builder.create().show();
    }

    // Shows the time left until the sleep alarm, refreshed every second, with a button that stops
    // the timer.
    public void openTimeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.sleep_time));
        @SuppressLint("InflateParams")
        View view = getLayoutInflater().inflate(R.layout.lyt_dialog_time, null);
        builder.setView(view);
        TextView textView = view.findViewById(R.id.txt_time);
        builder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> {
        });
        builder.setPositiveButton(getString(R.string.stop), (dialog, which) -> {
            Intent alarmIntent = new Intent(MainActivity.this, SleepTimeReceiver.class);
            int flag;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                flag = (PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                flag = PendingIntent.FLAG_ONE_SHOT;
            }

            // The PendingIntent is rebuilt from the same receiver, the saved request code and the
            // same flags, so it matches the one scheduled in openTimeSelectDialog; both the
            // PendingIntent and the alarm are then cancelled and the preference is cleared.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(MainActivity.this,
                sharedPref.getSleepID(), alarmIntent, flag);
            AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
            pendingIntent.cancel();
            am.cancel(pendingIntent);
            sharedPref.setSleepTime(false, 0, 0);
        });
        // The countdown ends when the dialog closes.
        builder.setOnDismissListener(dialog -> handler.removeCallbacksAndMessages(null));
        // The first value is written before the dialog appears, and updateTimer then keeps it
        // fresh through handler.
        updateTimer(textView, sharedPref.getSleepTime());
        builder.show();
    }

    // Formats the time left as hours, minutes and seconds; for example 3725000 ms is 3725 s, shown
    // as "01:02:05". Once no time is left, it neither updates the text nor posts again, so the
    // last value stays.
    private void updateTimer(TextView view, long timeInMilli) {
        long timeLeft = timeInMilli - System.currentTimeMillis();
        if (timeLeft > 0) {
            String text = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(timeLeft),
                    TimeUnit.MILLISECONDS.toMinutes(timeLeft) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(timeLeft) % TimeUnit.MINUTES.toSeconds(1));
            view.setText(text);
            // The saved end time is read again on each tick, and the loop stops as soon as the
            // sleep timer is switched off, for example by the stop button.
            handler.postDelayed(() -> {
                if (sharedPref.getIsSleepTimeOn()) {
                    updateTimer(view, sharedPref.getSleepTime());
                }
            }, 1000);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onBackPressed() {
        FragmentManager mFragmentManager = getSupportFragmentManager();
        if (binding.slidingLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            binding.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        } else if (binding.layoutCarMode.getVisibility() == View.VISIBLE) {
            hideCarMode();
        } else if (mFragmentManager.getBackStackEntryCount() != 0) {
            try {
                // The action bar title is set to the tag of the fragment at position
                // backStackCount - 1 before the pop; any failure here, such as a null action bar,
                // still ends in the normal back handling.
                Objects.requireNonNull(getSupportActionBar()).setTitle(mFragmentManager.getFragments().get(mFragmentManager.getBackStackEntryCount() - 1).getTag());

                super.onBackPressed();
            } catch (Exception e) {
                super.onBackPressed();
            }
        } else {
            // Remote config decides whether the exit dialog with a native ad or the plain alert is
            // shown.
            if (RemoteConfigUtil.isShowNativeAd()) {
                exitDialogWithNativeAd();
            } else {
                exitDialog();
            }
        }
    }

    // Quit closes every activity in this task with finishAffinity, Minimize sends the app to the
    // home screen, and Cancel only closes the dialog.
    public void exitDialog() {
        AlertDialog.Builder builderDialog = new AlertDialog.Builder(this);
        builderDialog.setIcon(R.mipmap.ic_launcher);
        builderDialog.setTitle(R.string.app_name);
        builderDialog.setMessage(getResources().getString(R.string.message));
        builderDialog.setPositiveButton(getResources().getString(R.string.dialog_option_quit), (dialog, which) -> finishAffinity());
        builderDialog.setNegativeButton(getResources().getString(R.string.dialog_option_minimize), (dialog, which) -> minimizeApp());
        builderDialog.setNeutralButton(getResources().getString(R.string.cancel), (dialog, which) -> {
        });
        builderDialog.show();
    }

    // Returns at once unless a native ad has loaded. Otherwise the old timer is cancelled and a
    // new 24-hour timer ticking every 15 seconds starts; on each tick, unless the app was bought,
    // native ads were switched off or the activity is finishing, the ad view and the large cover
    // swap through slideChangeTwoView, which is told whether the ad is visible right now.
    private void startSwitchNativeAndImageStation() {
        if (!nativeMusicPlayerLoadStatus) {
            return;
        }
        timerChangeNative.cancel();
        timerChangeNative = new CountDownTimer(86400000, 15000) {
            public void onTick(long millisUntilFinished) {
                if (!sharedPref.bought() && RemoteConfigUtil.isShowNativeAd() && !isFinishing()) {
                    runOnUiThread(() -> {
                        boolean isNativeAdVisible = binding.layoutMusicPlayer.layoutNativeAd.getRoot().getVisibility() == View.VISIBLE;
                        ViewExKt.slideChangeTwoView(MainActivity.this, binding.layoutMusicPlayer.layoutNativeAd.getRoot(), binding.layoutMusicPlayer.imgCoverLarge, isNativeAdVisible);
                    });
                }
            }

            public void onFinish() {
            }
        };
        timerChangeNative.start();
    }

    // The first callback minimizes the app; the second sends STOP to the player service when it is
    // running and then finishes this activity.
    public void exitDialogWithNativeAd() {
        dialogExitApp.show(
            () -> {
                minimizeApp();
                return null;
            },
            () -> {
                if (isServiceRunning()) {
                    Intent serviceIntent = new Intent(MainActivity.this, RadioPlayerService.class);
                    serviceIntent.setAction("com.weltevan.radio.action.STOP");
                    startService(serviceIntent);
                }else {
                    Log.d("RADIO_SERVICE", "Service Not Running");
                }
                finish();
                return null;
            }
        );
    }

    // Starts the home screen instead of finishing, so this activity stays in its task.
    public void minimizeApp() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityLogged(this, startMain);
    }

    // Clearing is_app_open ends the seek bar refresh loop before the activity goes away, and the
    // sleep-timer countdown is removed with it.
    @Override
    protected void onDestroy() {
        Constant.is_app_open = false;
        handler.removeCallbacksAndMessages(null);
        stopSwitchNativeAndImageStation();
        super.onDestroy();
    }

    // Matches running services by class name against RadioPlayerService. From Android O on,
    // getRunningServices lists only the caller's own services, which is all this check needs.
    private boolean isServiceRunning() {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (RadioPlayerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    // The window is set to keep the soft keyboard hidden, and if a focused view with a window
    // token exists the keyboard is closed as well; any failure is only printed.
    public void hideKeyboard() {
        try {
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            if (this.getCurrentFocus() != null && this.getCurrentFocus().getWindowToken() != null) {
                InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Maps the alarm action to its hour of day
    private void scheduleNextAlarm(String action) {
        // Known actions map to 9, 15 and 21 o'clock; any other string schedules nothing.
        switch (action) {
            case "9AM":
                setAlarmForTime("9AM", 9);
                break;
            case "3PM":
                setAlarmForTime("3PM", 15);
                break;
            case "9PM":
                setAlarmForTime("9PM", 21);
                break;
        }
    }

    // All three alarms use request code 0 but differ by intent action, so each gets its own
    // PendingIntent. The first trigger is today at the given hour, or tomorrow if that moment has
    // passed: called at 16:00, "3PM" is moved to 15:00 the next day, while "9PM" stays at 21:00
    // today. The alarm then repeats daily, inexactly, so the system may shift it.
    private void setAlarmForTime(String action, int hour) {
        // Cancel any existing alarms for this time
        cancelAlarms(action);

        int flag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
            PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT :
            PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            new Intent(this, MyBroadcastReceiver.class).setAction(action),
            flag
        );

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
            calendar.setTimeInMillis(calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
        }

        alarmManager.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            calendar.getTimeInMillis(),
            AlarmManager.INTERVAL_DAY,
            pendingIntent
        );
    }

    private void cancelAlarms(String action) {
        // Builds a PendingIntent equal to the one from setAlarmForTime (same receiver, action and
        // request code 0), so cancel removes the alarm already registered for that action.
        int pendingIntentFlag = Build.VERSION.SDK_INT > Build.VERSION_CODES.M ?
            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE :
            PendingIntent.FLAG_UPDATE_CURRENT;

        PendingIntent pendingIntent = PendingIntent.getBroadcast(
            this,
            0,
            new Intent(this, MyBroadcastReceiver.class).setAction(action),
            pendingIntentFlag
        );

        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        if (pendingIntent != null && alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
    }

    // Public entry point for one of the actions "9AM", "3PM" or "9PM".
    public void setAlarm(String action) {
        scheduleNextAlarm(action);
    }

    // The panel is collapsed as it is hidden, so it comes back collapsed when car mode ends.
    public void showCarMode() {
        binding.slidingLayout.setVisibility(View.GONE);
        binding.layoutCarMode.setVisibility(View.VISIBLE);
        collapsingLayoutPlay();
    }

    // After the normal layout returns, the car-mode fragment is given the current play state from
    // Constant.is_playing.
    public void hideCarMode() {
        collapsingLayoutPlay();
        binding.slidingLayout.setVisibility(View.VISIBLE);
        binding.layoutCarMode.setVisibility(View.GONE);
        if (fragmentCarMode != null) {
            fragmentCarMode.processChangePlayPause(Constant.is_playing);
        }
    }

    // The isAdded check keeps the car-mode fragment from being added a second time.
    public void setupCarMode() {
        if (!fragmentCarMode.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                .add(R.id.layout_car_mode, fragmentCarMode, "")
                .commit();
        }
    }

    // Logs a fixed message through Logger, then starts the activity from the given MainActivity; a
    // null intent is ignored.
    public static void startActivityLogged(MainActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/weltevan/radio/activities/MainActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
