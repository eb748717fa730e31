/*
 * Runs a three-page intro pager with step indicator images, a skip/back button, a next/start
 * button and an optional native ad. onCreate calls initView, initAds and initListener in that
 * order. Page changes, whether from a swipe or a button, go through setupViewWithStep, which
 * redraws the indicators and button labels. A first-launch flag in SharedPref decides whether the
 * skip button steps back a page or leaves the intro. gotoMain clears that flag, locks the controls
 * and replaces this screen with MainActivity.
 */
package com.weltevan.radio.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.weltevan.radio.R
import com.weltevan.radio.adapters.IntroAdapter
import com.weltevan.radio.databinding.ActivityIntroBinding
import com.weltevan.radio.models.StepIntro
import com.weltevan.radio.utils.NativeAdsUtil
import com.weltevan.radio.utils.RemoteConfigUtil
import com.weltevan.radio.utils.SharedPref
import com.weltevan.radio.utils.gone
import com.weltevan.radio.utils.hide
import com.weltevan.radio.utils.show
import com.squareup.picasso.Picasso

class IntroActivityKt : AppCompatActivity() {

    private val TAG = "AppLogger"

    private val binding by lazy { ActivityIntroBinding.inflate(layoutInflater) }
    private val sharedPref by lazy {
        SharedPref(this)
    }

    /**
     * Every selected page is mapped to its StepIntro, so swipes redraw the indicators and buttons
     * just as button taps do.
     */
    private val callBackViewPager = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            setupViewWithStep(StepIntro.getStep(position))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initAds()
        initListener()
    }


    /**
     * The ad block is shown only when remote config turns native ads on and SharedPref.bought() is
     * false; otherwise the whole ad layout is gone.
     */
    private fun initAds() {
        val enableAds = RemoteConfigUtil.isShowNativeAd()

        if (enableAds && !sharedPref.bought()) {
            binding.layoutNativeAd.root.show()
            binding.layoutNativeAd.background.show()
            binding.layoutNativeAd.layoutBase.gone()

            // An ad already held in MyApplication is reused and marked as in use; otherwise a new
            // one is loaded, and the second callback of loadNativeAds only writes a log line.
            if (MyApplication.nativeAd != null) {
                MyApplication.nativeUsing = true
                NativeAdsUtil.populateNativeAdView(MyApplication.nativeAd, binding.layoutNativeAd.root, binding.layoutNativeAd)
            } else {
                NativeAdsUtil.loadNativeAds(this, {
                    binding.layoutNativeAd.background.show()
                    binding.layoutNativeAd.layoutBase.gone()
                    NativeAdsUtil.populateNativeAdView(it, binding.layoutNativeAd.root, binding.layoutNativeAd)
                }) {
                    Log.d(TAG, "initView")
                }
            }
        } else {
            binding.layoutNativeAd.root.gone()
        }


    }

    /**
     * The page callback is attached only while the activity is resumed, and onPause removes it, so
     * page events while paused do not touch the views.
     */
    override fun onResume() {
        super.onResume()
        binding.viewPager.registerOnPageChangeCallback(callBackViewPager)
    }

    override fun onPause() {
        super.onPause()
        binding.viewPager.unregisterOnPageChangeCallback(callBackViewPager)
    }

    private fun initView() {
        Picasso.get().load(R.drawable.background_2).into(binding.imgBackGround)

        binding.viewPager.adapter = IntroAdapter(supportFragmentManager, lifecycle)

        // On first launch the skip button is relabelled as back, matching what its click handler
        // does in that state.
        sharedPref.isFirstLaunchIntro().let {
            if (it) {
                binding.btnSkip.text = getString(R.string.txt_back)
            }
        }
    }

    private fun initListener() {
        binding.btnSkip.setOnClickListener {
            sharedPref.isFirstLaunchIntro().let {
                if (it) {
                    // Steps back one page. On page index 1 this goes to index 0 (Step1); on index
                    // 0 nothing happens.
                    var index = binding.viewPager.currentItem
                    if (index > 0) {
                        // The views are redrawn directly before the jump. If the registered
                        // callback also fires, it applies the same state again.
                        setupViewWithStep(StepIntro.getStep(--index))
                        binding.viewPager.setCurrentItem(index, false)
                    }
                } else {
                    gotoMain()
                }
            }
        }

        binding.btnNext.setOnClickListener {
            // On the last page the button leaves the intro; otherwise it moves forward one page,
            // for example from index 1 to index 2, where Step3 shows the start label.
            isLastPage().let {
                if (it) {
                    gotoMain()
                } else {
                    val index = binding.viewPager.currentItem
                    setupViewWithStep(StepIntro.getStep(index + 1))
                    binding.viewPager.setCurrentItem(index + 1, false)
                }
            }
        }

        // Callback cho nút Back: back presses are swallowed on the intro
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { }
        })
    }

    /**
     * Exactly one indicator gets the selected drawable. Step1 hides skip only on first launch,
     * because there is no earlier page to go back to. Step2 and Step3 always show skip.
     */
    private fun setupViewWithStep(step: StepIntro) {
        when (step) {
            StepIntro.Step1 -> {
                sharedPref.isFirstLaunchIntro().let {
                    if (it) {
                        binding.btnSkip.hide()
                    }
                }

                binding.imgStep1.setImageResource(R.drawable.selected_tab_indicator)
                binding.imgStep2.setImageResource(R.drawable.default_tab_indicator)
                binding.imgStep3.setImageResource(R.drawable.default_tab_indicator)

                binding.btnNext.text = getString(R.string.txt_next)
            }

            StepIntro.Step2 -> {
                binding.btnSkip.show()
                binding.imgStep1.setImageResource(R.drawable.default_tab_indicator)
                binding.imgStep2.setImageResource(R.drawable.selected_tab_indicator)
                binding.imgStep3.setImageResource(R.drawable.default_tab_indicator)

                binding.btnNext.text = getString(R.string.txt_next)
            }

            StepIntro.Step3 -> {
                binding.btnSkip.show()
                binding.imgStep1.setImageResource(R.drawable.default_tab_indicator)
                binding.imgStep2.setImageResource(R.drawable.default_tab_indicator)
                binding.imgStep3.setImageResource(R.drawable.selected_tab_indicator)

                binding.btnNext.text = getString(R.string.txt_start)
            }
        }
    }

    /**
     * The last page is detected by comparing the pager index with Step3's position.
     */
    private fun isLastPage(): Boolean {
        return (binding.viewPager.currentItem == StepIntro.Step3.position)
    }

    private fun gotoMain() {
        // Swipes and both buttons are disabled and a loading view is shown, so further taps do
        // nothing while MainActivity starts.
        binding.viewPager.isUserInputEnabled = false
        binding.btnNext.isEnabled = false
        binding.btnSkip.isEnabled = false
        binding.layoutLoading.show()

        Log.d(TAG, "intro - gotoMain")

        // Clearing the flag means that later intros show skip as a way out instead of a back
        // button.
        sharedPref.setIsFirstLaunchIntro(false)
        startActivity(Intent(this@IntroActivityKt, MainActivity::class.java))
        finish()
    }
}
