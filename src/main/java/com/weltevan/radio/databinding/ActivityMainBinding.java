package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Holds typed references to the views of the activity_main layout: the sliding player panel, the
 * tab app bar, the banner container, the car-mode container and the included music player.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout banner;

  @NonNull
  public final FrameLayout layoutCarMode;

  /**
   * Binding of the included lyt_music_player layout, not a raw view.
   */
  @NonNull
  public final LytMusicPlayerBinding layoutMusicPlayer;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final AppBarLayout tabAppbarLayout;

  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull LinearLayout banner,
      @NonNull FrameLayout layoutCarMode, @NonNull LytMusicPlayerBinding layoutMusicPlayer,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull AppBarLayout tabAppbarLayout) {
    this.rootView = rootView;
    this.banner = banner;
    this.layoutCarMode = layoutCarMode;
    this.layoutMusicPlayer = layoutMusicPlayer;
    this.slidingLayout = slidingLayout;
    this.tabAppbarLayout = tabAppbarLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root; parent only lends layout
    // params. A true attachToParent with a null parent throws on addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view can be reported by name.
    int id;
    // Lookups run in field order; only the first missing id is reported.
    missingId: {
      id = R.id.banner;
      LinearLayout banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.layout_car_mode;
      FrameLayout layoutCarMode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarMode == null) {
        break missingId;
      }

      id = R.id.layout_music_player;
      View layoutMusicPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutMusicPlayer == null) {
        break missingId;
      }
      // The nested bind checks the player's own children and throws for them itself. If it
      // throws, the ids after this one are never checked.
      LytMusicPlayerBinding binding_layoutMusicPlayer = LytMusicPlayerBinding.bind(layoutMusicPlayer);

      id = R.id.sliding_layout;
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.tab_appbar_layout;
      AppBarLayout tabAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabAppbarLayout == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here.
      return new ActivityMainBinding((CoordinatorLayout) rootView, banner, layoutCarMode,
          binding_layoutMusicPlayer, slidingLayout, tabAppbarLayout);
    }
    // Reached only through a break, so id holds the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
