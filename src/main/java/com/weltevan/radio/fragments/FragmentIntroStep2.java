/*
 * One page of the intro sequence: it inflates its own view binding and shows a single bundled
 * image, with no data loading or listeners.
 */
package com.weltevan.radio.fragments;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltevan.radio.R;
import com.weltevan.radio.activities.BaseFragment;
import com.weltevan.radio.databinding.LayoutFragmentIntroStep2Binding;
import com.squareup.picasso.Picasso;

public class FragmentIntroStep2 extends BaseFragment<LayoutFragmentIntroStep2Binding> {

    @Override
    protected void initView() {
        // Picasso decodes the drawable off the main thread and sets it on the image view when it
        // is ready.
        Picasso.get().load(R.drawable.ic_intro_2).into(binding.img);
    }

    @Override
    protected LayoutFragmentIntroStep2Binding inflateViewBinding(LayoutInflater inflater, ViewGroup container) {
        return LayoutFragmentIntroStep2Binding.inflate(inflater, container, false);
    }

    @Override
    protected void initData() {
        // empty
    }

    @Override
    protected void initListeners() {
        // empty
    }

}
