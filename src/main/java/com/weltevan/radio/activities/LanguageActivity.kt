/*
 * Lets the user pick an app language from a fixed list and applies it when Next is pressed.
 * onCreate runs initView, initData and initListener in that order, so the adapter is attached
 * before initData gives it the list with one entry marked selected. selectedLanguage is the shared
 * state: initData seeds it, item taps overwrite it, and clickNext passes it to setLanguageApp. One
 * 200 ms click gate guards both item taps and Next. The FROM_SETTING extra decides whether Next
 * closes the screen or opens ChooseCountriesActivity.
 */
package com.weltevan.radio.activities

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.weltevan.radio.activities.ui.DialogLoadingInter
import com.weltevan.radio.adapters.LanguageAdapter
import com.weltevan.radio.databinding.ActivityLanguageBinding
import com.weltevan.radio.models.LanguageEntity
import com.weltevan.radio.utils.AdmobUtils
import com.weltevan.radio.utils.MaxUtils
import com.weltevan.radio.utils.RemoteConfigUtil
import com.weltevan.radio.utils.SharedPref
import com.weltevan.radio.utils.TrackingUtils
import com.weltevan.radio.utils.getApplicationLocales
import com.weltevan.radio.utils.openActivity
import com.weltevan.radio.utils.setLanguageApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LanguageActivity : AppCompatActivity() {
    /**
     * Read once, on first access. It is false when the intent has no extras or no FROM_SETTING
     * key.
     */
    private val isFromSetting by lazy {
        intent?.extras?.getBoolean(FROM_SETTING, false) ?: false
    }

    private val binding by lazy {
        ActivityLanguageBinding.inflate(layoutInflater)
    }

    private val sharedPref by lazy {
        SharedPref(this)
    }

    private var selectedLanguage = DEFAULT_LANGUAGE

    private val languageAdapter by lazy {
        LanguageAdapter()
    }

    /**
     * Order matters: index 0 (English) is preselected when the current locale is not listed.
     * initData sets isSelected on these entries in place.
     */
    private val listLanguage = mutableListOf(
        LanguageEntity("", "en", "English"),
        LanguageEntity("", "vi", "Vietnamese"),
        LanguageEntity("", "de", "German"),
        LanguageEntity("", "es", "Spanish"),
        LanguageEntity("", "fr", "French"),
        LanguageEntity("", "hi", "Hindi"),
        LanguageEntity("", "id", "Indonesian"),
        LanguageEntity("", "it", "Italian"),
        LanguageEntity("", "ja", "Japanese"),
        LanguageEntity("", "ko", "Korean"),
        LanguageEntity("", "nl", "Dutch"),
        LanguageEntity("", "pl", "Polish"),
        LanguageEntity("", "pt", "Portuguese"),
        LanguageEntity("", "ru", "Russian"),
        LanguageEntity("", "th", "Thai"),
        LanguageEntity("", "tr", "Turkish"),
        LanguageEntity("", "uk", "Ukrainian"),
        LanguageEntity("", "zh", "Chinese")
    )

    /**
     * Marked volatile because delayClick resets it from an IO-dispatcher coroutine while click
     * listeners read it on the main thread.
     */
    @Volatile
    private var isAvailableClick = true

    // Blocks further clicks for a short moment
    private fun delayClick() {
        isAvailableClick = false
        // lifecycleScope cancels this coroutine if the activity is destroyed before the delay
        // ends.
        lifecycleScope.launch(Dispatchers.IO) {
            delay(200)
            isAvailableClick = true
        }
    }

    /**
     * The action runs first and then the gate closes. Taps at 0 ms and 150 ms fire the action
     * once; a tap at 250 ms fires it again.
     */
    private fun View.clickSafe(action: () -> Unit) {
        this.setOnClickListener {
            if (isAvailableClick) {
                action()
                delayClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        initData()
        initListener()
    }

    private fun initView() {
        binding.apply {
            rcvLanguage.layoutManager = LinearLayoutManager(this@LanguageActivity)
            rcvLanguage.adapter = languageAdapter

            // The banner is shown only when remote config enables it and no purchase is recorded.
            if (RemoteConfigUtil.isShowBannerAd() && !sharedPref.bought()) {
                AdmobUtils.getInstance(this@LanguageActivity).showBannerCollapsibleBottom(
                    this@LanguageActivity,
                    binding.adView,
                    "ca-app-pub-0000000000000000/0000000000"
                )
            }
        }
    }

    private fun initData() {
        if (!sharedPref.bought()) {
            if (RemoteConfigUtil.isShowInter()) {
                MaxUtils.getInstance(this).initInterAd(this)
            }
        }

        trackingFirstOpen()

        // While isFirstOpenApp() is true, DEFAULT_LANGUAGE is kept. Otherwise the current app
        // locale is used, so "fr" preselects French.
        if (!sharedPref.isFirstOpenApp()) {
            selectedLanguage = getApplicationLocales()
        }

        // If the stored locale is not in the list, the first entry is selected and selectedLanguage
        // is reset to match it. That way Next always applies the language shown as selected.
        if (listLanguage.any { it.langKey == selectedLanguage }) {
            listLanguage.firstOrNull { it.langKey == selectedLanguage }?.isSelected = true
        } else {
            listLanguage[0].isSelected = true
            selectedLanguage = listLanguage[0].langKey
        }

        languageAdapter.setDataList(listLanguage)
    }

    private fun initListener() {
        handleBackPressed()

        // Uses the same gate as clickSafe. The choice is only held in selectedLanguage and is not
        // applied until Next.
        languageAdapter.setOnClickItem { entity, position ->
            if (isAvailableClick) {
                delayClick()
                languageAdapter.setSelected(position)
                // A null entity falls back to DEFAULT_LANGUAGE.
                selectedLanguage = entity?.langKey ?: DEFAULT_LANGUAGE
            }
        }

        binding.btnNext
            .clickSafe {
                this.clickNext()
            }
    }

    /**
     * The loading dialog is stored on MaxUtils and the listener is registered before the ad is
     * shown, so action runs from the MaxUtils callback.
     */
    private fun showInterAds(action: () -> Unit) {
        MaxUtils.dialogLoadingInter = DialogLoadingInter(this)
        MaxUtils.getInstance(this)
            .setMaxUtilsListener {
                action()
            }
        MaxUtils.getInstance(this)
            .showInterstitialAdLoading()
    }

    private fun clickNext() {
        // The language is applied before navigating, so the next screen opens with it already set.
        setLanguageApp(selectedLanguage)
        if (isFromSetting) {
            onBack()
        } else {
            this.openActivity(ChooseCountriesActivity::class.java, null, true, true)
        }
    }

    private fun trackingFirstOpen() {
        // The flag is cleared before the event is sent, so the event fires only while
        // isFirstOpenLanguage() is still true.
        val isFirstOpen = sharedPref.isFirstOpenLanguage()
        if (isFirstOpen) {
            sharedPref.setIsFirstOpenLanguage(false)
            TrackingUtils.trackingEventScreen(FIRST_OPEN_LANGUAGE)
        }
    }

    private fun handleBackPressed() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBack()
                }
            }
        )
    }

    /**
     * Back only closes the screen when it was opened from settings. Otherwise the press is
     * swallowed and Next is the only way forward.
     */
    private fun onBack() {
        if (isFromSetting) {
            finish()
        }
    }

    companion object {
        const val FROM_SETTING = "from_setting"
        const val FIRST_OPEN_LANGUAGE = "first_open_language"
        const val DEFAULT_LANGUAGE = "en"
    }
}
