/*
 * Runs the app's main tabbed screen: a ViewPager of child list fragments tied to a TabLayout, plus
 * a toolbar with search, timer, menu, remove-ads and car-mode buttons. While the search field
 * holds non-blank text, a search results list replaces the pager. Searches try four Retrofit bases
 * in turn, each failure falling through to the next, and every answer is turned into ItemRadio
 * entries in itemRadios, paged by pageNo and noOfrecords. A BillingClient sends purchase results
 * to handlePurchases, which writes the bought flag in SharedPref; that flag hides the remove-ads
 * button, unlocks car mode and suppresses some tab-switch interstitials. onAttach must set
 * mainActivity, and initData must run in onViewCreated, before the toolbar, search and scroll code
 * use those fields.
 */
package com.weltevan.radio.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.weltevan.radio.R;
import com.weltevan.radio.activities.ActivitySplash;
import com.weltevan.radio.activities.AlarmActivity;
import com.weltevan.radio.activities.DrawerActivity;
import com.weltevan.radio.activities.MainActivity;
import com.weltevan.radio.adapters.AdapterRadio;
import com.weltevan.radio.databinding.LytTabBinding;
import com.weltevan.radio.models.ItemRadio;
import com.weltevan.radio.utils.AppBarLayoutBehavior;
import com.weltevan.radio.utils.ClickUtil;
import com.weltevan.radio.utils.Constant;
import com.weltevan.radio.utils.DialogPremium;
import com.weltevan.radio.utils.Functional;
import com.weltevan.radio.utils.MaxUtils;
import com.weltevan.radio.utils.PurchaseHelper;
import com.weltevan.radio.utils.Security;
import com.weltevan.radio.utils.SharedPref;
import com.weltevan.radio.utils.Tools;
import com.weltevan.radio.utils.TrackingUtils;
import com.weltevan.radio.utils.pod.ApiService;
import com.weltevan.radio.utils.pod.RadioResponse;
import com.weltevan.radio.utils.pod.RetrofitClientRadio;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registered as the BillingClient's listener, so results of launchBillingFlow come back through
 * onPurchasesUpdated.
 */
public class FragmentTabLayout extends Fragment implements PurchasesUpdatedListener {

    /**
     * Hidden at start; it appears when the search field is touched or gets non-blank text, and
     * clearInputSearch hides it again.
     */
    private ImageView bt_clear;
    private DialogPremium dialogPremium;
    private MainActivity mainActivity;
    private LytTabBinding binding;
    /**
     * Built by initBillingClient only for users not marked as bought, or rebuilt by consume when
     * not ready, and ended in onDestroy.
     */
    private BillingClient billingClient;
    SharedPref sharedPref ;
    SharedPreferences sharedPreferences ;
    Tools tools ;
    /**
     * Backing list for the search RecyclerView: a new search clears it, a load-more appends to it,
     * and AdapterRadio is built over it.
     */
    ArrayList<ItemRadio> itemRadios ;
    /**
     * Formatted one-time price read from product details; it stays empty until a details query
     * returns, and it is passed to the premium dialog.
     */
    String price = "";
    /**
     * Layouts shown for an empty result and for no network; the retry buttons inside both run
     * searchAction.
     */
    View lyt_empty , lyt_failed ;
    Button btn_empty_retry , btn_failed_retry;

    @Override
    public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
        // A successful flow hands its purchases on; ITEM_ALREADY_OWNED re-queries owned purchases
        // so the flag is rebuilt from the store; a cancel clears the flag. Any other response code
        // leaves the flag as it was.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
            handlePurchases(list);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {

            billingClient.queryPurchasesAsync(PurchaseHelper.queryPurchasesInAppParams, (result, purchaseList) -> {
                if (!purchaseList.isEmpty()) {
                    handlePurchases(purchaseList);
                }else {
                    // The store reports no owned in-app purchases, so the bought flag is cleared.
                    sharedPref.setBought(false);
                }
            });
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            sharedPref.setBought(false);
        }
    }

    private void clickEvent(Functional functional){
        // Every toolbar and retry action goes through the ClickUtil singleton, so they all share
        // whatever gating it applies before running the action.
        ClickUtil.getInstance().clickEvent(functional);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the host activity is not a MainActivity; many
        // handlers below rely on this field.
        mainActivity = (MainActivity) context;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The client may never have been built, because initBillingClient only runs for users not
        // marked as bought.
        if(billingClient != null){
            billingClient.endConnection();
        }
    }

    private boolean verifyValidSignature(String signedData, String signature) {
        try {
            // Checks the purchase JSON against its signature using the license key stored as a
            // string resource. An IOException from the check is mapped to false, so the purchase
            // counts as unverified.
            return Security.verifyPurchase(getResources().getString(R.string.play_console_license_key), signedData,
                    signature);
        } catch (IOException e) {
            return false;
        }
    }

    private void showDialogPremium(){
        // Users already marked as bought never see the dialog.
        if(sharedPref.bought()){
            return ;
        }
        // The first callback closes the dialog and starts the purchase. The second opens the
        // privacy policy URL with an ACTION_VIEW intent. Both return null to satisfy the dialog's
        // callback type.
        dialogPremium.show(price,()->{
            dialogPremium.hide();
            consume();
            return null;
        },()->{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))));
            return null;
        });
    }

    private void consume() {
        // A ready client goes straight to the product query; otherwise a new client is built and
        // connected, and the purchase starts only when setup returns OK.
        if(billingClient.isReady()){
            initiatePurchase();
        }else {
            billingClient = BillingClient.newBuilder(requireContext())
                    .enablePendingPurchases()
                    .setListener(this).build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        initiatePurchase();
                    }
                }

                @Override
                public void onBillingServiceDisconnected() { }
            });
        }
    }

    /**
     * Only purchases whose first product id matches the in-app id and whose state is PURCHASED
     * count. Pending or other products are skipped without changing the flag.
     */
    void handlePurchases(List<Purchase>  purchases) {
        for (Purchase purchase:purchases) {
            if ("xoa_toan_bo_quang_cao".equals(purchase.getProducts().get(0)) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                // A purchase that fails verification clears the flag and ends the loop, so any
                // purchases after it in the list are not looked at.
                if(!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
                    sharedPref.setBought(false);
                    return;
                }
                sharedPref.setBought(true);
                // An already acknowledged purchase only sets the flag. A new one is acknowledged,
                // tracked and then restarts the app.
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams acknowledgePurchaseParams =
                            AcknowledgePurchaseParams.newBuilder()
                                    .setPurchaseToken(purchase.getPurchaseToken())
                                    .build();
                    // The acknowledge result is not checked; the flag and the restart below go
                    // ahead either way.
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams, billingResult -> { });
                    TrackingUtils.Companion.trackingEventScreen("DA_XOA_ADS");
                    sharedPref.setBought(true);
                    Intent intent = new Intent(requireContext(), ActivitySplash.class);
                    // CLEAR_TASK together with NEW_TASK wipes the back stack, so the app starts
                    // again from the splash screen with the bought state in place.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    requireActivity().finish();
                }
            }
        }
    }

    private void initiatePurchase() {
        // Takes the first product from the details query, refreshes price when a one-time offer
        // exists and launches the flow. A non-OK result or an empty list does nothing.
        billingClient.queryProductDetailsAsync(PurchaseHelper.queryProductDetailsInAppParams,(billingResult , productDetailsList)->{
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                if (!productDetailsList.isEmpty()) {
                    ProductDetails productDetails = productDetailsList.get(0);
                    if(productDetails != null){
                        if(productDetails.getOneTimePurchaseOfferDetails() != null )
                            price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                        Log.i(TAG, "initiatePurchase - price = " + price);
                        BillingFlowParams billingFlowParams = PurchaseHelper.getBillingFlowParams(productDetails);
                        // The outcome of this flow arrives later in onPurchasesUpdated, not in
                        // this callback.
                        billingClient.launchBillingFlow(requireActivity(), billingFlowParams);
                    }
                }
            }
        });
    }

    /**
     * On a successful setup, two queries start at once: owned purchases restore the bought flag,
     * and product details fill price for the dialog. Their callbacks can arrive in either order.
     */
    private void initBillingClient() {
        billingClient = BillingClient.newBuilder(requireContext())
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(@NonNull BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(PurchaseHelper.queryPurchasesInAppParams,(result, list) -> {
                        // No owned in-app purchases means the user is not marked as bought.
                        if(!list.isEmpty()){
                            handlePurchases(list);
                        }else {
                            sharedPref.setBought(false);
                        }
                    });

                    // This query only caches the price; it does not launch any purchase flow.
                    billingClient.queryProductDetailsAsync(PurchaseHelper.queryProductDetailsInAppParams,(result, productDetailsList)->{
                        if(result.getResponseCode() == BillingClient.BillingResponseCode.OK){
                            if (!productDetailsList.isEmpty()) {
                                ProductDetails productDetails = productDetailsList.get(0);
                                price = productDetails.getOneTimePurchaseOfferDetails().getFormattedPrice();
                                Log.i(TAG, "initiatePurchase: " + price);
                            }
                        }
                    });
                }
            }
            @Override
            public void onBillingServiceDisconnected() { }
        });

    }

    private void initData(View rootView){
        // Builds the helpers and finds the views that the toolbar, search and scroll code rely on,
        // so it must run first in onViewCreated.
        dialogPremium = new DialogPremium(requireContext());
        sharedPref = new SharedPref(requireContext());
        tools = new Tools(requireContext());
        sharedPreferences = requireContext().getSharedPreferences(Constant.KEY_SHARE_PREF, Context.MODE_PRIVATE);
        bt_clear = rootView.findViewById(R.id.toolbar_clear);
        // Hidden until the search field is touched or gets non-blank text.
        bt_clear.setVisibility(View.GONE);
        itemRadios = new ArrayList<>();
        lyt_empty = rootView.findViewById(R.id.lyt_empty);
        lyt_failed = rootView.findViewById(R.id.lyt_no_network);
        btn_empty_retry = rootView.findViewById(R.id.btn_empty_retry);
        btn_failed_retry = rootView.findViewById(R.id.btn_failed_retry);
        // Created here and attached to the search RecyclerView later in onViewCreated; the scroll
        // listener reads its last visible position.
        linearLayoutManager = new LinearLayoutManager(requireContext());
    }

    private void clickToolBar(){

        // The timer button collapses the player and registers the AlarmActivity launch as
        // MaxUtils's listener before showInterstitialAd is called, so the alarm screen opens
        // through that listener and not directly.
        binding.appBar.toolbarTimer.setOnClickListener(view -> clickEvent(() -> {
            if (mainActivity != null) {
                mainActivity.collapsingLayoutPlay();
                MaxUtils.getInstance(mainActivity).setMaxUtilsListener(()->{
                    Intent intent = new Intent(mainActivity, AlarmActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                });
                MaxUtils.getInstance(mainActivity).showInterstitialAd();
            }
        }));

        // The menu button calls mainActivity without a null check and collapses the player before
        // the gated click opens DrawerActivity.
        binding.appBar.toolbarMenu.setOnClickListener(view -> {
            mainActivity.collapsingLayoutPlay();
            clickEvent(() -> startActivity(new Intent(getActivity(), DrawerActivity.class)));
        });

        // The flag is read once when the toolbar is set up; a purchase restarts the app, which
        // hides the button on the next launch.
        if(sharedPref.bought()){
            binding.appBar.toolbarRemoveAds.setVisibility(View.GONE);
        }
        binding.appBar.toolbarRemoveAds.setOnClickListener(view -> clickEvent(()-> showDialogPremium()));

        // Car mode is only for users marked as bought; anyone else gets the premium dialog.
        binding.appBar.toolbarCarMode.setOnClickListener(view -> clickEvent(()->{
            if(sharedPref.bought()){
                if (mainActivity != null){
                    mainActivity.setupCarMode();
                    mainActivity.showCarMode();
                }
            }else {
                showDialogPremium();
            }
        }));

        // Three TextWatchers end up on the search field: this one shows the clear button, the one
        // below restarts the search, and the one in onViewCreated switches between the pager and
        // the results list.
        binding.appBar.toolbarEditText.addTextChangedListener(textWatcher);
        bt_clear.setOnClickListener(view -> clickEvent(this::clearInputSearch));
        // A tracking event fires on every touch event, not only on taps. On finger up the clear
        // button shows and the timer hides. Returning false lets the EditText still take focus and
        // place the cursor.
        binding.appBar.toolbarEditText.setOnTouchListener((view, motionEvent) -> {
            if (mainActivity != null) {
                TrackingUtils.Companion.trackingEventScreen("CLICK_TIM_QUOC_GIA");
            }

            if (MotionEvent.ACTION_UP == motionEvent.getAction()) {
                bt_clear.setVisibility(View.VISIBLE);
                binding.appBar.toolbarTimer.setVisibility(View.GONE);
            }
            return false;
        });

        binding.appBar.toolbarEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each text change resets paging and the list, then posts its own search 300 ms
                // later. Each posted search reads the field's text at the moment it runs, so
                // typing "abc" sends three searches, all likely for "abc".
                pageNo = 0;
                itemRadios.clear();
                new Handler(Looper.getMainLooper()).postDelayed(() -> searchRadio(false),300);
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

    }

    /**
     * Only shows the clear button on non-blank text and never hides it; clearInputSearch does the
     * hiding.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            if (!charSequence.toString().trim().isEmpty()) {
                bt_clear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) { }
    };

    /**
     * Returns the screen to the tab view and hides the keyboard. Setting the text to "" also fires
     * the watchers, which reset paging and post a search with an empty key.
     */
    private void clearInputSearch() {
        if(mainActivity == null){
            return ;
        }
        mainActivity.collapsingLayoutPlay();
        binding.appBar.toolbarEditText.setText("");
        bt_clear.setVisibility(View.GONE);
        binding.appBar.toolbarTimer.setVisibility(View.VISIBLE);
        binding.viewpager.setVisibility(View.VISIBLE);
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.include.rrr.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.appBar.toolbarEditText.getWindowToken(),0);
    }

    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment.
     */
    public FragmentTabLayout() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the framework attaches the returned root
        // itself; the binding is then used by every view method below.
        binding = LytTabBinding.bind(inflater.inflate(R.layout.lyt_tab, container, false));
        return binding.getRoot();
    }

    private void setupToolbar() {
        // getString and the activity's action bar need the fragment attached, so nothing is done
        // otherwise.
        if (isAdded()) {
            binding.appBar.toolbar.setTitle(getString(R.string.app_name));
            mainActivity.setSupportActionBar(binding.appBar.toolbar);
        }
    }

    /**
     * Maps each tab position to a new child fragment and its title.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps pages other than the current one from reaching
     * RESUMED.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            // The count must match the cases listed below; a position with no case gets a null
            // title and a null fragment.
            return Constant.TAB_COUNT;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case Constant.TAB_COUNTRIES:
                    return getResources().getString(R.string.tab_country);
                case Constant.TAB_LOCAL:
                    return getResources().getString(R.string.tab_local);
                case Constant.TAB_TOP_RADIO:
                    return getResources().getString(R.string.tab_topradios);
                case Constant.TAB_POD_CAST:
                    return getResources().getString(R.string.tab_podcast);
                case Constant.TAB_RECENT:
                    return getResources().getString(R.string.tab_recent);
                case Constant.TAB_FAVORITES:
                    return getResources().getString(R.string.tab_fav);
                case Constant.TAB_ALL_RADIO:
                    return getResources().getString(R.string.tab_all);
            }
            return null;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case Constant.TAB_COUNTRIES:
                    return new FragmentCountry();
                case Constant.TAB_LOCAL:
                    return new FragmentLocal();
                case Constant.TAB_TOP_RADIO:
                    return new FragmentTopRadio();
                case Constant.TAB_POD_CAST:
                    return new FragmentPodcast();
                case Constant.TAB_RECENT:
                    return new FragmentRecent();
                case Constant.TAB_FAVORITES:
                    return new FragmentFavorite();
                case Constant.TAB_ALL_RADIO:
                    return new FragmentRadio();
            }
            return null;
        }
    }

    /**
     * Throttles interstitials for the Top Radio and All tabs when the user is not marked as
     * bought. Starting at 2, selecting Top Radio shows an ad and sets 1; selecting Local raises it
     * to 2; selecting All then shows an ad again. Selecting Top Radio again while at 1 only raises
     * it to 2, without an ad.
     */
    int counter = 2;
    /**
     * The pages held, a partial last one counted, e.g. 20 items with 10 per page give page 2 and 15
     * give page 2 as well (past the end, so nothing is loaded twice).
     */
    private int returnPageIndex(int itemCount){
        // Ceiling division, so noOfrecords must be above zero.
        return (itemCount + noOfrecords - 1) / noOfrecords;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(view);
        // Keeping every tab offscreen means swiping between tabs never destroys and rebuilds the
        // child views.
        binding.viewpager.setOffscreenPageLimit(Constant.TAB_COUNT);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) binding.tabAppbarLayout.getLayoutParams();
        // The app bar behaviour is swapped in through the CoordinatorLayout params before any
        // scrolling happens.
        layoutParams.setBehavior(new AppBarLayoutBehavior());
        sharedPref.setCheckSleepTime();
        setupToolbar();
        binding.appBar.toolbarEditText.setSelected(false);
        binding.include.rrr.setVisibility(View.GONE);
        // Non-blank text hides the pager and tabs and shows the search results block; blank text
        // switches back.
        binding.appBar.toolbarEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!charSequence.toString().trim().isEmpty()) {
                    binding.viewpager.setVisibility(View.GONE);
                    binding.tabLayout.setVisibility(View.GONE);
                    binding.include.rrr.setVisibility(View.VISIBLE);
                } else {
                    binding.viewpager.setVisibility(View.VISIBLE);
                    binding.tabLayout.setVisibility(View.VISIBLE);
                    binding.include.rrr.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) { }
        });

        // The child FragmentManager ties the tab fragments to this fragment's lifecycle, not to
        // the activity's.
        binding.viewpager.setAdapter(new MyAdapter(getChildFragmentManager()));
        binding.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }

            @Override
            public void onPageSelected(int position) {
                // Tracking and ads only run while the host activity is set.
                if (mainActivity != null) {
                    switch (position){
                        case Constant.TAB_COUNTRIES:
                            TrackingUtils.Companion.trackingEventScreen("CLICK_CHON_QUOC_GIA");
                            if (counter < 2) { counter++; }
                            return;
                        case Constant.TAB_LOCAL:
                            TrackingUtils.Companion.trackingEventScreen("CLICK_DIA_PHUONG");
                            if (counter < 2) { counter++; }
                            return;
                        case Constant.TAB_TOP_RADIO:
                            TrackingUtils.Companion.trackingEventScreen("CLICK_TOP_RADIO");
                            if (counter == 2 && !sharedPref.bought()) {
                                counter = 1;
                                MaxUtils.getInstance(mainActivity).setMaxUtilsListener(()->{});
                                MaxUtils.getInstance(mainActivity).showInterstitialAd();
                                return;
                            }
                            counter++;
                            return;
                        case Constant.TAB_POD_CAST:
                            TrackingUtils.Companion.trackingEventScreen("CLICK_PODCAST");
                            // Podcast shows an interstitial on every selection, whatever the
                            // counter is and whether or not the user is marked as bought; it only
                            // raises the counter toward 2.
                            if (counter < 2) {
                                counter++;
                            }
                            MaxUtils.getInstance(mainActivity).setMaxUtilsListener(()->{});
                            MaxUtils.getInstance(mainActivity).showInterstitialAd();
                            return;
                        case Constant.TAB_RECENT:
                            TrackingUtils.Companion.trackingEventScreen("CLICK_GAN_DAY");
                            if (counter < 2) { counter++; }
                            return;
                        case Constant.TAB_FAVORITES:
                            TrackingUtils.Companion.trackingEventScreen("CLICK_YEU_THICH");
                            if (counter < 2) { counter++; }
                            return;
                        case Constant.TAB_ALL_RADIO:
                            TrackingUtils.Companion.trackingEventScreen("CLICK_TAT_CA");
                            if(counter == 2 && !sharedPref.bought()){
                                counter = 1;
                                MaxUtils.getInstance(mainActivity).setMaxUtilsListener(()->{});
                                MaxUtils.getInstance(mainActivity).showInterstitialAd();
                                return;
                            }
                            counter++;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) { }
        });
        // Opens on the Local tab without animation. This is set before setupWithViewPager, so the
        // TabLayout starts on the pager's current item.
        binding.viewpager.setCurrentItem(Constant.TAB_LOCAL, false);
        binding.tabLayout.setupWithViewPager(binding.viewpager);
        clickToolBar();

        // The first search runs with whatever the field holds; its results fill the list while the
        // results block stays hidden.
        searchRadio(false);

        binding.include.recyclerView.setLayoutManager(linearLayoutManager);
        // The list's size does not depend on its contents, so RecyclerView can skip a full
        // relayout on adapter changes.
        binding.include.recyclerView.setHasFixedSize(true);
        binding.include.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy above 0 is a scroll toward the end; the next page loads when the last item is
                // fully visible and no load is running.
                if(dy > 0){
                    if(!isLoading) {
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == itemRadios.size() - 1) {
                            isLoading = true;
                            // For example, 10 loaded items with 10 per page give page 1, the
                            // second page. 15 items give page 2, past the end, so a short last
                            // page is not fetched again.
                            pageNo = returnPageIndex(itemRadios.size());
                            loadMore();
                        }
                    }
                }
            }
        });

        // Both retry buttons run the same gated action; searchAction decides between retrying and
        // showing the failed layout.
        btn_empty_retry.setOnClickListener(v -> clickEvent(this::searchAction));
        btn_failed_retry.setOnClickListener(v -> clickEvent(this::searchAction));
        // Users already marked as bought never get a billing client here.
        if(!sharedPref.bought()){
            initBillingClient();
        }
    }

    /**
     * Online with text, the failed layout is hidden and the search runs again from the first page;
     * offline shows the failed layout.
     */
    private void searchAction() {
        if (tools.isNetworkAvailable()) {
            if (binding.appBar.toolbarEditText.getText().toString().trim().isEmpty()) {
                Toast.makeText(requireContext(),getResources().getString(R.string.msg_search_input),Toast.LENGTH_SHORT).show();
            } else {
                pageNo = 0;
                lyt_failed.setVisibility(View.GONE);
                searchRadio(false);
            }
        } else {
            lyt_failed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First step of a four-step fallback: base, then link 1, 2 and 3, each with the same key,
     * pageNo and isLoadMore. Retrofit sends HTTP error responses to onResponse, so only transport
     * failures move on to the next base.
     */
    private void searchRadio(Boolean isLoadMore) {
        if(!isLoadMore) {
           itemRadios.clear();
        }
        // The key is read when the request is sent, not when the search was asked for.
        String key = binding.appBar.toolbarEditText.getText().toString();

        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitBase().create(ApiService.class);
        apiService.searchRadio(key,pageNo,noOfrecords).enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<RadioResponse>> call, @NonNull Response<List<RadioResponse>> response) {
                // Clearing the flag here lets the scroll listener ask for the next page.
                isLoading = false;
                Log.d(TAG, "FragmentTabLayout - searchRadio: link base (done) - isLoadMore: " + isLoadMore);
                showData(response, isLoadMore);
            }
            @Override
            public void onFailure(@NonNull Call<List<RadioResponse>> call, @NonNull Throwable t) {
                Log.e(TAG, "FragmentTabLayout - searchRadio: link base - isLoadMore: " + isLoadMore);
                callDataLink1(isLoadMore);
            }
        });
    }

    /**
     * Second step of the fallback: the same request against the link 1 base, moving to link 2 on
     * failure.
     */
    private void callDataLink1(Boolean isLoadMore){
        if(!isLoadMore) {
            itemRadios.clear();
        }
        String key = binding.appBar.toolbarEditText.getText().toString();

        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink1().create(ApiService.class);
        apiService.searchRadio(key,pageNo,noOfrecords).enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<RadioResponse>> call, @NonNull Response<List<RadioResponse>> response) {
                isLoading = false;
                Log.d(TAG, "FragmentTabLayout - searchRadio: link 1 (done) - isLoadMore: " + isLoadMore);
                showData(response, isLoadMore);
            }

            @Override
            public void onFailure(@NonNull Call<List<RadioResponse>> call, @NonNull Throwable t) {
                Log.e(TAG, "FragmentTabLayout - searchRadio: link 1 - isLoadMore: " + isLoadMore);
                callDataLink2(isLoadMore);
            }
        });
    }

    /**
     * Third step of the fallback: the same request against the link 2 base, moving to link 3 on
     * failure.
     */
    private void callDataLink2(Boolean isLoadMore){
        if(!isLoadMore) {
            itemRadios.clear();
        }
        String key = binding.appBar.toolbarEditText.getText().toString();

        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink2().create(ApiService.class);
        apiService.searchRadio(key,pageNo,noOfrecords).enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<RadioResponse>> call, @NonNull Response<List<RadioResponse>> response) {
                isLoading = false;
                Log.d(TAG, "FragmentTabLayout - searchRadio: link 2 (done) - isLoadMore: " + isLoadMore);
                showData(response, isLoadMore);
            }

            @Override
            public void onFailure(@NonNull Call<List<RadioResponse>> call, @NonNull Throwable t) {
                Log.e(TAG, "FragmentTabLayout - searchRadio: link 2 - isLoadMore: " + isLoadMore);
                callDataLink3(isLoadMore);
            }
        });
    }

    /**
     * Last step of the fallback. If it fails too, loading stops and a toast shows, and the list
     * keeps whatever it already held.
     */
    private void callDataLink3(Boolean isLoadMore){
        if(!isLoadMore) {
            itemRadios.clear();
        }
        String key = binding.appBar.toolbarEditText.getText().toString();

        ApiService apiService = RetrofitClientRadio.getInstance().getRetrofitLink3().create(ApiService.class);
        apiService.searchRadio(key,pageNo,noOfrecords).enqueue(new Callback<List<RadioResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<RadioResponse>> call, @NonNull Response<List<RadioResponse>> response) {
                isLoading = false;
                Log.d(TAG, "FragmentTabLayout - searchRadio: link 3 (done) - isLoadMore: " + isLoadMore);
                showData(response, isLoadMore);
            }

            @Override
            public void onFailure(@NonNull Call<List<RadioResponse>> call, @NonNull Throwable t) {
                isLoading = false;
                Log.e(TAG, "FragmentTabLayout - searchRadio: link 3 - isLoadMore: " + isLoadMore);
                t.printStackTrace();
                // The callback can arrive after the fragment is detached, when requireContext
                // would throw.
                if (isAdded()) {
                    Toast.makeText(requireContext(), "We Detected slow internet connection !", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Set by the scroll listener before a load-more and cleared when any step responds or the last
     * one fails, so page loads never overlap.
     */
    boolean isLoading = false;
    AdapterRadio adapterRadio;
    LinearLayoutManager linearLayoutManager;
    /**
     * Page index sent to the API: 0 for a new search, and from returnPageIndex for a load-more.
     */
    private int pageNo = 0;

    private void loadMore() {
        searchRadio(true);
    }

    /**
     * Static and public, so it is one page size for every instance; returnPageIndex divides by it.
     */
    public static int noOfrecords = 10;
    private final String TAG = "AppLogger";

    public void setAdapterToRecyclerView() {
        // A new adapter over itemRadios is built on every response, instead of the old one being
        // notified.
        adapterRadio = new AdapterRadio(requireActivity(), itemRadios);
        binding.include.recyclerView.setAdapter(adapterRadio);
        setEmpty();
    }

    private void showData(Response<List<RadioResponse>> response, Boolean isLoadMore){
        if (isAdded()) {
            // A null body, as for an HTTP error, shows the empty layout and leaves the list
            // untouched.
            if (response.body() != null) {
                // A new search replaces the list; a load-more call appends its page.
                if (!isLoadMore) {
                    itemRadios.clear();
                }
                for (int i = 0; i < response.body().size(); i++) {
                    RadioResponse radioResponse = response.body().get(i);
                    ItemRadio itemRadio = new ItemRadio();
                    // The id is the item's index within this response, so each page restarts at
                    // "0"; the second page of 10 gets "0" to "9" again.
                    itemRadio.setId("" + i);
                    itemRadio.setRadio_id(radioResponse.getStationuuid());
                    itemRadio.setRadio_name(radioResponse.getName());
                    itemRadio.setRadio_image(radioResponse.getFavicon());
                    itemRadio.setRadio_url(radioResponse.getUrl());
                    itemRadios.add(itemRadio);
                }

                // Without the activity, the items are stored but the list is not shown.
                if (mainActivity != null) {
                    setAdapterToRecyclerView();
                    // This answer's items are added to the shared list only when it already holds
                    // some, and its first item is passed to the activity.
                    if(!Constant.item_radio.isEmpty()){
                        // The subList covers only the items this response added: 20 items after a
                        // 10-item load-more give subList(10, 20).
                        Constant.item_radio.addAll(itemRadios.subList(itemRadios.size() - response.body().size(), itemRadios.size()));
                        try {
                            // Any exception from the activity is printed and swallowed, so the
                            // list still updates.
                            mainActivity.changeText(Constant.item_radio.get(0));
                        }catch (Exception exception){
                            exception.printStackTrace();
                        }
                    }
                    lyt_empty.setVisibility(View.GONE);
                }
            } else {
                lyt_empty.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setEmpty() {
        // The progress bar hides once any response has been shown, empty or not.
        binding.include.progressBarFs.setVisibility(View.GONE);
        if (!itemRadios.isEmpty()) {
            binding.include.recyclerView.setVisibility(View.VISIBLE);
            lyt_empty.setVisibility(View.GONE);
        } else {
            binding.include.recyclerView.setVisibility(View.GONE);
            lyt_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Lets callers switch tabs from outside. A position with no tab is ignored. Both the tab and
     * the pager are set, and the pager change happens without animation.
     */
    public void setTabSelected(int tabPosition) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(tabPosition);
        if (tab != null) {
            tab.select();
            binding.viewpager.setCurrentItem(tabPosition, false);
        }
    }
}
