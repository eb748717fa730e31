package com.weltevan.radio.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view is a view binding. The binding is inflated in onCreateView and its root
 * returned as the fragment's view; initView, initData and initListeners then run in that order in
 * onViewCreated, once the view exists.
 */
public abstract class BaseFragment<VB extends ViewBinding> extends Fragment {

    /**
     * Set in onCreateView, again each time the view is recreated.
     */
    protected VB binding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = inflateViewBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListeners();
    }

    /**
     * The binding must not be attached to container: the fragment manager adds the view itself.
     */
    protected abstract VB inflateViewBinding(LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListeners();
}
