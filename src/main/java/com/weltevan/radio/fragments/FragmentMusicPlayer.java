/*
 * Fragment whose view is the lyt_music_player layout, inflated directly rather than through the
 * music player binding.
 */
package com.weltevan.radio.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.weltevan.radio.R;

public class FragmentMusicPlayer extends Fragment {

  @Override
  public View onCreateView ( LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle){
    return layoutInflater.inflate(R.layout.lyt_music_player, viewGroup, false);
  }
}
