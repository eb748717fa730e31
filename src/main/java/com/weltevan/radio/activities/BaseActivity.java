package com.weltevan.radio.activities;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

/**
 * Activity whose content is a view binding. onCreate inflates the binding, sets its root as the
 * content view, then calls initView, initData and initListeners in that order, so each hook can
 * use what the one before it set up.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    /**
     * Set in onCreate before any hook runs.
     */
    protected VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateViewBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
        initListeners();
    }

    protected abstract VB inflateViewBinding(LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListeners();
}
