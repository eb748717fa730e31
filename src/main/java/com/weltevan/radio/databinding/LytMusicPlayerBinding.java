/*
 * Holds typed references to the views of the lyt_music_player layout, so callers reach them
 * through fields instead of repeated id lookups. Both inflate overloads inflate the layout and
 * pass its root to bind, which is the only code that calls the private constructor. bind looks up
 * thirty-five ids below the root in a fixed order and hands the found views to the constructor.
 * The first id it cannot find stops it with a NullPointerException that names that resource, so a
 * binding is built only after every lookup has returned a view. All fields are final and set once,
 * tying each binding to one inflated tree.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;

import es.claucookie.miniequalizerlibrary.EqualizerView;

/**
 * Meets the ViewBinding contract by returning the layout's RelativeLayout root from getRoot.
 */
public final class LytMusicPlayerBinding implements ViewBinding {
  /**
   * The inflated root itself, kept private and exposed through getRoot; bind casts the root it
   * receives to RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bgShadow;

  @NonNull
  public final EqualizerView equalizerView;

  @NonNull
  public final FloatingActionButton fabPlay;

  @NonNull
  public final ImageButton imgCollapse;

  @NonNull
  public final RoundedImageView imgCoverLarge;

  @NonNull
  public final RoundedImageView imgCoverSmall;

  @NonNull
  public final ImageView imgMusicBackground;

  @NonNull
  public final ImageButton imgNextExpand;

  @NonNull
  public final ImageButton imgPlayerNext;

  @NonNull
  public final ImageButton imgPlayerPlay;

  @NonNull
  public final ImageButton imgPlayerPrevious;

  @NonNull
  public final ImageButton imgPreviousExpand;

  @NonNull
  public final ImageButton imgShare;

  @NonNull
  public final ImageButton imgTimer;

  @NonNull
  public final ImageButton imgVolume;

  /**
   * A nested binding built from the view with id layoutNativeAd rather than a single view, giving
   * typed access to the views beneath that view.
   */
  @NonNull
  public final LayoutNativeAds2Binding layoutNativeAd;

  @NonNull
  public final RelativeLayout llExpand;

  @NonNull
  public final RelativeLayout lytCollapse;

  @NonNull
  public final LinearLayout lytCollapseColor;

  @NonNull
  public final LinearLayout lytPlayCollapse;

  @NonNull
  public final LinearLayout lytPlayerExpand;

  @NonNull
  public final RelativeLayout lytSongSeekBar;

  /**
   * Declared as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View lytView;

  @NonNull
  public final ImageButton mediaRouteMenuItem;

  @NonNull
  public final ImageButton navigationAlarm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarCollapse;

  @NonNull
  public final AppCompatSeekBar seekBarSong;

  @NonNull
  public final TextView txtMetadata;

  @NonNull
  public final TextView txtMetadataExpand;

  @NonNull
  public final TextView txtRadioMusicExpand;

  @NonNull
  public final TextView txtRadioName;

  @NonNull
  public final TextView txtRadioNameExpand;

  @NonNull
  public final TextView txtSongDuration;

  @NonNull
  public final TextView txtTotalDuration;

  /**
   * Private, so bind is the only way to get an instance; each argument is stored as given, and
   * since many parameters share a type, a swap between this order and the argument list at the end
   * of bind would still compile but wire the wrong views.
   */
  private LytMusicPlayerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bgShadow,
      @NonNull EqualizerView equalizerView, @NonNull FloatingActionButton fabPlay,
      @NonNull ImageButton imgCollapse, @NonNull RoundedImageView imgCoverLarge,
      @NonNull RoundedImageView imgCoverSmall, @NonNull ImageView imgMusicBackground,
      @NonNull ImageButton imgNextExpand, @NonNull ImageButton imgPlayerNext,
      @NonNull ImageButton imgPlayerPlay, @NonNull ImageButton imgPlayerPrevious,
      @NonNull ImageButton imgPreviousExpand, @NonNull ImageButton imgShare,
      @NonNull ImageButton imgTimer, @NonNull ImageButton imgVolume,
      @NonNull LayoutNativeAds2Binding layoutNativeAd, @NonNull RelativeLayout llExpand,
      @NonNull RelativeLayout lytCollapse, @NonNull LinearLayout lytCollapseColor,
      @NonNull LinearLayout lytPlayCollapse, @NonNull LinearLayout lytPlayerExpand,
      @NonNull RelativeLayout lytSongSeekBar, @NonNull View lytView,
      @NonNull ImageButton mediaRouteMenuItem, @NonNull ImageButton navigationAlarm,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarCollapse,
      @NonNull AppCompatSeekBar seekBarSong, @NonNull TextView txtMetadata,
      @NonNull TextView txtMetadataExpand, @NonNull TextView txtRadioMusicExpand,
      @NonNull TextView txtRadioName, @NonNull TextView txtRadioNameExpand,
      @NonNull TextView txtSongDuration, @NonNull TextView txtTotalDuration) {
    this.rootView = rootView;
    this.bgShadow = bgShadow;
    this.equalizerView = equalizerView;
    this.fabPlay = fabPlay;
    this.imgCollapse = imgCollapse;
    this.imgCoverLarge = imgCoverLarge;
    this.imgCoverSmall = imgCoverSmall;
    this.imgMusicBackground = imgMusicBackground;
    this.imgNextExpand = imgNextExpand;
    this.imgPlayerNext = imgPlayerNext;
    this.imgPlayerPlay = imgPlayerPlay;
    this.imgPlayerPrevious = imgPlayerPrevious;
    this.imgPreviousExpand = imgPreviousExpand;
    this.imgShare = imgShare;
    this.imgTimer = imgTimer;
    this.imgVolume = imgVolume;
    this.layoutNativeAd = layoutNativeAd;
    this.llExpand = llExpand;
    this.lytCollapse = lytCollapse;
    this.lytCollapseColor = lytCollapseColor;
    this.lytPlayCollapse = lytPlayCollapse;
    this.lytPlayerExpand = lytPlayerExpand;
    this.lytSongSeekBar = lytSongSeekBar;
    this.lytView = lytView;
    this.mediaRouteMenuItem = mediaRouteMenuItem;
    this.navigationAlarm = navigationAlarm;
    this.progressBar = progressBar;
    this.progressBarCollapse = progressBarCollapse;
    this.seekBarSong = seekBarSong;
    this.txtMetadata = txtMetadata;
    this.txtMetadataExpand = txtMetadataExpand;
    this.txtRadioMusicExpand = txtRadioMusicExpand;
    this.txtRadioName = txtRadioName;
    this.txtRadioNameExpand = txtRadioNameExpand;
    this.txtSongDuration = txtSongDuration;
    this.txtTotalDuration = txtTotalDuration;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytMusicPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means nothing is attached, and the layout_ attributes on the root are not
    // turned into LayoutParams against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytMusicPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root and not the parent, which bind
    // needs as its argument; the parent is still passed so the root gets LayoutParams generated by
    // it.
    View root = inflater.inflate(R.layout.lyt_music_player, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups search only below root, so they work the same whether or not root was just attached.
    return bind(root);
  }

  @NonNull
  public static LytMusicPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in a fixed order, so when several views are absent only the first is reported;
    // for example, if both img_share and txt_metadata are missing, id holds img_share at the break
    // and that name goes into the message.
    missingId: {
      id = R.id.bg_shadow;
      // findChildViewById searches the views under rootView and returns null when the id is absent
      // rather than throwing, which is what each null test and break relies on.
      RelativeLayout bgShadow = ViewBindings.findChildViewById(rootView, id);
      if (bgShadow == null) {
        break missingId;
      }

      id = R.id.equalizer_view;
      EqualizerView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      id = R.id.fab_play;
      FloatingActionButton fabPlay = ViewBindings.findChildViewById(rootView, id);
      if (fabPlay == null) {
        break missingId;
      }

      id = R.id.img_collapse;
      ImageButton imgCollapse = ViewBindings.findChildViewById(rootView, id);
      if (imgCollapse == null) {
        break missingId;
      }

      id = R.id.img_cover_large;
      RoundedImageView imgCoverLarge = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverLarge == null) {
        break missingId;
      }

      id = R.id.img_cover_small;
      RoundedImageView imgCoverSmall = ViewBindings.findChildViewById(rootView, id);
      if (imgCoverSmall == null) {
        break missingId;
      }

      id = R.id.img_music_background;
      ImageView imgMusicBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgMusicBackground == null) {
        break missingId;
      }

      id = R.id.img_next_expand;
      ImageButton imgNextExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgNextExpand == null) {
        break missingId;
      }

      id = R.id.img_player_next;
      ImageButton imgPlayerNext = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerNext == null) {
        break missingId;
      }

      id = R.id.img_player_play;
      ImageButton imgPlayerPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerPlay == null) {
        break missingId;
      }

      id = R.id.img_player_previous;
      ImageButton imgPlayerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayerPrevious == null) {
        break missingId;
      }

      id = R.id.img_previous_expand;
      ImageButton imgPreviousExpand = ViewBindings.findChildViewById(rootView, id);
      if (imgPreviousExpand == null) {
        break missingId;
      }

      id = R.id.img_share;
      ImageButton imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.img_timer;
      ImageButton imgTimer = ViewBindings.findChildViewById(rootView, id);
      if (imgTimer == null) {
        break missingId;
      }

      id = R.id.img_volume;
      ImageButton imgVolume = ViewBindings.findChildViewById(rootView, id);
      if (imgVolume == null) {
        break missingId;
      }

      id = R.id.layoutNativeAd;
      // Fetched as a plain View because this view is not stored itself; only the nested binding
      // made from it is kept.
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      // The nested binding is made right away with the found view as its root, so its work runs
      // before the lookups that follow.
      LayoutNativeAds2Binding binding_layoutNativeAd = LayoutNativeAds2Binding.bind(layoutNativeAd);

      id = R.id.ll_expand;
      RelativeLayout llExpand = ViewBindings.findChildViewById(rootView, id);
      if (llExpand == null) {
        break missingId;
      }

      id = R.id.lyt_collapse;
      RelativeLayout lytCollapse = ViewBindings.findChildViewById(rootView, id);
      if (lytCollapse == null) {
        break missingId;
      }

      id = R.id.lyt_collapse_color;
      LinearLayout lytCollapseColor = ViewBindings.findChildViewById(rootView, id);
      if (lytCollapseColor == null) {
        break missingId;
      }

      id = R.id.lyt_play_collapse;
      LinearLayout lytPlayCollapse = ViewBindings.findChildViewById(rootView, id);
      if (lytPlayCollapse == null) {
        break missingId;
      }

      id = R.id.lyt_player_expand;
      LinearLayout lytPlayerExpand = ViewBindings.findChildViewById(rootView, id);
      if (lytPlayerExpand == null) {
        break missingId;
      }

      id = R.id.lyt_song_seek_bar;
      RelativeLayout lytSongSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lytSongSeekBar == null) {
        break missingId;
      }

      id = R.id.lyt_view;
      View lytView = ViewBindings.findChildViewById(rootView, id);
      if (lytView == null) {
        break missingId;
      }

      id = R.id.media_route_menu_item;
      ImageButton mediaRouteMenuItem = ViewBindings.findChildViewById(rootView, id);
      if (mediaRouteMenuItem == null) {
        break missingId;
      }

      id = R.id.navigation_alarm;
      ImageButton navigationAlarm = ViewBindings.findChildViewById(rootView, id);
      if (navigationAlarm == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_bar_collapse;
      ProgressBar progressBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (progressBarCollapse == null) {
        break missingId;
      }

      id = R.id.seek_bar_song;
      AppCompatSeekBar seekBarSong = ViewBindings.findChildViewById(rootView, id);
      if (seekBarSong == null) {
        break missingId;
      }

      id = R.id.txt_metadata;
      TextView txtMetadata = ViewBindings.findChildViewById(rootView, id);
      if (txtMetadata == null) {
        break missingId;
      }

      id = R.id.txt_metadata_expand;
      TextView txtMetadataExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtMetadataExpand == null) {
        break missingId;
      }

      id = R.id.txt_radio_music_expand;
      TextView txtRadioMusicExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioMusicExpand == null) {
        break missingId;
      }

      id = R.id.txt_radio_name;
      TextView txtRadioName = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioName == null) {
        break missingId;
      }

      id = R.id.txt_radio_name_expand;
      TextView txtRadioNameExpand = ViewBindings.findChildViewById(rootView, id);
      if (txtRadioNameExpand == null) {
        break missingId;
      }

      id = R.id.txt_song_duration;
      TextView txtSongDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtSongDuration == null) {
        break missingId;
      }

      id = R.id.txt_total_duration;
      TextView txtTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDuration == null) {
        break missingId;
      }

      // The root is cast only after every lookup has passed, so a root of another type raises
      // ClassCastException here rather than a missing-view error.
      return new LytMusicPlayerBinding((RelativeLayout) rootView, bgShadow, equalizerView, fabPlay,
          imgCollapse, imgCoverLarge, imgCoverSmall, imgMusicBackground, imgNextExpand,
          imgPlayerNext, imgPlayerPlay, imgPlayerPrevious, imgPreviousExpand, imgShare, imgTimer,
          imgVolume, binding_layoutNativeAd, llExpand, lytCollapse, lytCollapseColor,
          lytPlayCollapse, lytPlayerExpand, lytSongSeekBar, lytView, mediaRouteMenuItem,
          navigationAlarm, progressBar, progressBarCollapse, seekBarSong, txtMetadata,
          txtMetadataExpand, txtRadioMusicExpand, txtRadioName, txtRadioNameExpand, txtSongDuration,
          txtTotalDuration);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name, so the message names the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull return: a caller gets either a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
