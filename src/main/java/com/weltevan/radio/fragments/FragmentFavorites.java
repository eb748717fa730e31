/*
 * Fragment that only inflates the favorites layout as its view, with no binding or data loading.
 */
package com.weltevan.radio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.weltevan.radio.R;

public class FragmentFavorites extends Fragment {

  @Override
  public View onCreateView ( LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle){
    // Passes false because the fragment manager adds the returned view to the container itself.
    return layoutInflater.inflate(R.layout.fragment_favorites, viewGroup, false);
  }
}
