/*
 * Gives typed access to the four views of the lyt_notification_small layout, whose root is a
 * LinearLayout. Either inflate overload inflates the layout and passes its root to bind. bind
 * looks up the ids in order and either builds the binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class LytNotificationSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView statusBarAlbumArt;

  @NonNull
  public final TextView statusBarArtistName;

  @NonNull
  public final ImageView statusBarCollapse;

  @NonNull
  public final TextView statusBarTrackName;

  private LytNotificationSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView statusBarAlbumArt, @NonNull TextView statusBarArtistName,
      @NonNull ImageView statusBarCollapse, @NonNull TextView statusBarTrackName) {
    this.rootView = rootView;
    this.statusBarAlbumArt = statusBarAlbumArt;
    this.statusBarArtistName = statusBarArtistName;
    this.statusBarCollapse = statusBarCollapse;
    this.statusBarTrackName = statusBarTrackName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytNotificationSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and the root's layout_ attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytNotificationSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind needs; a true
    // attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.lyt_notification_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytNotificationSmallBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // For example, if status_bar_collapse and status_bar_track_name are both absent, id holds
    // status_bar_collapse at the break and only that name is reported.
    missingId: {
      id = R.id.status_bar_album_art;
      ImageView statusBarAlbumArt = ViewBindings.findChildViewById(rootView, id);
      if (statusBarAlbumArt == null) {
        break missingId;
      }

      id = R.id.status_bar_artist_name;
      TextView statusBarArtistName = ViewBindings.findChildViewById(rootView, id);
      if (statusBarArtistName == null) {
        break missingId;
      }

      id = R.id.status_bar_collapse;
      ImageView statusBarCollapse = ViewBindings.findChildViewById(rootView, id);
      if (statusBarCollapse == null) {
        break missingId;
      }

      id = R.id.status_bar_track_name;
      TextView statusBarTrackName = ViewBindings.findChildViewById(rootView, id);
      if (statusBarTrackName == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed, so a root that is not a LinearLayout fails
      // here with ClassCastException rather than a missing-view error.
      return new LytNotificationSmallBinding((LinearLayout) rootView, statusBarAlbumArt,
          statusBarArtistName, statusBarCollapse, statusBarTrackName);
    }
    // Reached only through a break; getResourceName turns the stored id into its resource name so
    // the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
