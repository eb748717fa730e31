/*
 * Shows the intro screen by inflating its view binding and setting its root as the content view,
 * then running the ad, view and listener setup steps in that order.
 */
package com.weltevan.radio.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.weltevan.radio.databinding.ActivityIntroBinding;

public class IntroActivity extends AppCompatActivity {
    private ActivityIntroBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityIntroBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initAds();
        initView();
        initListener();
    }
    private void initAds() {

    }

    private void initListener() {

    }

    private void initView() {

    }
}
