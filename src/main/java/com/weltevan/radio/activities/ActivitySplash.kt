/*
 * Runs the app's splash screen, starting three independent startup tasks from onCreate: a UMP
 * consent check that leads to ad SDK setup, a Play Billing connection that stores whether any
 * in-app purchase is owned, and a background load of country data. Every consent outcome ends in
 * processStart, either at once or after a countdown whose length comes from remote config.
 * processStart sends bought or first-run users straight to startApp and everyone else through an
 * app-open ad first. Several paths can reach startApp, and its isStart flag makes sure the next
 * screen opens and the splash finishes only once.
 */
package com.weltevan.radio.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.weltevan.radio.databinding.ActivitySplashBinding
import com.weltevan.radio.models.ItemCountry
import com.weltevan.radio.utils.Constant
import com.weltevan.radio.utils.DataUtils
import com.weltevan.radio.utils.MaxUtils
import com.weltevan.radio.utils.PurchaseHelper
import com.weltevan.radio.utils.RemoteConfigUtil
import com.weltevan.radio.utils.SharedPref
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.FormError
import com.google.android.ump.UserMessagingPlatform
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

@SuppressLint("CustomSplashScreen")
class ActivitySplash : AppCompatActivity(), PurchasesUpdatedListener {
    private val TAG = "AppLogger"
    /**
     * Set by startApp on its first call so that any later call from another startup path returns
     * early.
     */
    private var isStart = false

    var timer: Timer? = null
    private lateinit var binding: ActivitySplashBinding
    private lateinit var billingClient: BillingClient
    private lateinit var sharedPref: SharedPref
    private lateinit var sharedPreferences: SharedPreferences
    private lateinit var consentInformation: ConsentInformation

    /**
     * Lets only the first caller of initializeMobileAdsSdk initialize ads and schedule the timer,
     * whether that is the synchronous check in setupUMPGDPR or the consent-form callback.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPref = SharedPref(this)
        sharedPreferences = getSharedPreferences(Constant.KEY_SHARE_PREF, Context.MODE_PRIVATE)

        binding.progressBar.visibility = View.VISIBLE

        // setupUMPGDPR runs before initBillingClient, and its synchronous branch can reach initAds
        // at once. That means sharedPref.bought() may still hold the value stored in an earlier
        // session when ads are first decided.
        setupUMPGDPR()
        initBillingClient()
        callCountriesStation()
        handleBackPressed()
    }

    private fun onBack() {

    }


    private fun handleBackPressed() {

        // Enabled from the start and tied to this activity's lifecycle, so back presses go to
        // onBack instead of the default finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
    }

    /**
     * True only when UMP reports REQUIRED; in this class it is used only in a log line.
     */
    private fun isPrivacyOptionsRequired(): Boolean {
        return ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED == consentInformation
            .privacyOptionsRequirementStatus
    }

    private fun setupUMPGDPR() {
        val debugSettings: ConsentDebugSettings =
            ConsentDebugSettings.Builder(this)
                .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
                .addTestDeviceHashedId("989BDB7F9ADED8C1DCD5EE86236E7ACF")
                .addTestDeviceHashedId("264230D02BBDFD69041E58BF9E2F4E72")
                .addTestDeviceHashedId("C23CDBF3345163A391245DAF4C690794")
                .addTestDeviceHashedId("F94D5C20EB25EB20507D614758FEEB64")
                .build()
        val params = ConsentRequestParameters.Builder().build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // If the update succeeds, a consent form is shown when one is needed, and its dismissal
        // chooses between ad setup and an immediate start. If the update fails, the app starts
        // without ad setup.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { loadAndShowError: FormError? ->
                    if (loadAndShowError != null) {
                        Log.w(
                            TAG, "loadAndShowError: " + String.format(
                                "%s: %s",
                                loadAndShowError.errorCode,
                                loadAndShowError.message
                            )
                        )
                    }
                    Log.d(
                        TAG,
                        "requestConsentInfoUpdate: isPrivacyOptionsRequired = ${isPrivacyOptionsRequired()}"
                    )
                    Log.d(
                        TAG,
                        "requestConsentInfoUpdate: canRequestAds = ${consentInformation.canRequestAds()}"
                    )
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk()
                    } else {
                        processStart()
                    }
                }
            },
            { requestConsentError: FormError ->
                Log.w(
                    TAG, "requestConsentError: " + String.format(
                        "%s: %s",
                        requestConsentError.errorCode,
                        requestConsentError.message
                    )
                )
                processStart()
            })
        // This check uses consent state stored from a previous session, so a returning user who
        // already consented begins ad setup and the countdown without waiting for the update
        // callback.
        if (consentInformation.canRequestAds()) {
            Log.d(TAG, "setupUMPGDPR: ok - can request ads")
            initializeMobileAdsSdk()
        } else {
            // Nothing starts here; processStart is left to the consent callbacks above.
            Log.e(TAG, "setupUMPGDPR: can not request ads")
        }
    }


    private fun initializeMobileAdsSdk(isCountDown: Boolean = true) {
        // getAndSet returns the previous value, so only the first call sees false and continues.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this) { initializationStatus: InitializationStatus ->
            Log.i(
                TAG,
                "onInitializationComplete: " + initializationStatus.toString()
            )
        }
        // Interstitial loading and the countdown begin as soon as initialization is requested,
        // without waiting for the completion listener above.
        initAds()
        scheduleTimer(isCountDown)
    }

    private fun scheduleTimer(isCountDown: Boolean = true) {
        // Every call in this class leaves isCountDown at true, so the countdown path is the one
        // taken.
        if (isCountDown) {
            createTimer {
                processStart()
            }
        } else {
            processStart()
        }
    }

    private fun createTimer(onFinishCountDown: () -> Unit) {
        // Remote config gives seconds, which are clamped to at least zero and then converted to
        // milliseconds. For example, 5 gives 5000 ms with ticks every 1000 ms, while -3 gives 0
        // and onFinish fires almost at once.
        object : CountDownTimer(
            max(0L, RemoteConfigUtil.timeLoadingSplash()) * 1000L,
            1000
        ) {
            override fun onTick(millisUntilFinished: Long) {
                // Adding one rounds the remaining time up to whole seconds; with 4999 ms left,
                // 4999 / 1000 + 1 logs 5.
                Log.w(TAG, "onTick: ${millisUntilFinished / 1000 + 1}")
            }

            override fun onFinish() {
                onFinishCountDown()
            }
        }.start()
    }


    private fun initBillingClient() {
        billingClient =
            BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener(this)
                .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Any response code other than OK skips the query and keeps whatever bought value
                // was stored before.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    val queryPurchasesInAppParams = PurchaseHelper.queryPurchasesInAppParams
                    billingClient
                        .queryPurchasesAsync(queryPurchasesInAppParams) { _: BillingResult, purchases: List<Purchase> ->
                            sharedPref.setBought(purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED })
                        }
                }
            }

            override fun onBillingServiceDisconnected() {
                // A dropped connection clears the flag, so the user is treated as not bought until
                // a later query succeeds.
                sharedPref.setBought(false)
            }
        })
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {

    }


    private fun initAds() {
        // Buyers never load interstitials; for everyone else, loading depends on the remote config
        // switch.
        if (sharedPref.bought()) {
            return
        }
        if (RemoteConfigUtil.isShowInter()) {
            MaxUtils.getInstance(this).initInterAd(this)
        }
    }

    private fun showData(response: Response<List<ItemCountry>>) {
        try {
            // Runs only for a non-null body. It reuses country data already in memory, or loads it
            // from JSON first, and then migrates station counts.
            if (response.body() != null) {
                if (DataUtils.listCountries.isNotEmpty()) {
                    DataUtils.migrateStationCount()
                } else {
                    DataUtils.loadDataFromJson(this) {
                        DataUtils.migrateStationCount()
                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private fun callCountriesStation() {
        // Runs on the IO dispatcher so JSON loading stays off the main thread; migrateStationCount
        // is passed as the block to run after the load.
        lifecycleScope.launch(Dispatchers.IO) {
            DataUtils.loadDataFromJson(this@ActivitySplash) {
                DataUtils.migrateStationCount()
            }
        }
    }

    private fun processStart() {
        // Order matters: bought is checked first, so buyers skip the ad whether or not this is the
        // first launch, and first-launch users skip it as well.
        when {
            (sharedPref.bought()) -> {
                startApp()
            }

            (sharedPref.isFirstOpenApp()) -> {
                startApp()
            }

            else -> {
                handleShowOpenAds()
            }
        }
    }

    private fun handleShowOpenAds() {
        // If the application is not MyApplication, the app starts without an ad; return startApp()
        // type-checks because startApp returns Unit.
        val myApplication: MyApplication = application as? MyApplication
            ?: return startApp()
        // The app starts only from the completion callback, once the app-open ad flow is done.
        myApplication.showAdIfAvailable(this) {
            Log.d(TAG, "onShowAdComplete: show")
            startApp()
        }

    }

    private fun startApp() {
        // Stops the second of two racing paths, such as a consent error followed by a countdown
        // finish, from opening a second screen.
        if (isStart) {
            return
        }
        isStart = true

        when {
            (sharedPref.isFirstOpenApp()) -> {
                startActivity(Intent(this, ChooseCountriesActivity::class.java))
            }

            else -> {
                startActivity(Intent(this, MainActivity::class.java))
            }
        }

        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish()
    }

}
