/*
 * Gives typed access to the views of the lyt_notification_large layout, built only through bind,
 * which both inflate overloads call after inflating it. bind looks up nine ids below the root in a
 * fixed order and stops at the first missing one with a NullPointerException that names it. The
 * root itself fills the notificationbg field without any lookup, so that field and getRoot return
 * one and the same view.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weltevan.radio.R;

public final class LytNotificationLargeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView imgNotification;

  @NonNull
  public final ImageButton imgNotificationClose;

  @NonNull
  public final ImageButton imgNotificationNext;

  @NonNull
  public final ImageButton imgNotificationPlay;

  @NonNull
  public final ImageButton imgNotificationPrevious;

  /**
   * Holds the same object as rootView, because bind assigns the root to both, so changes made
   * through either reference affect one view.
   */
  @NonNull
  public final RelativeLayout notificationbg;

  @NonNull
  public final LinearLayout textarea;

  @NonNull
  public final TextView txtNotificationCategory;

  @NonNull
  public final TextView txtNotificationName;

  /**
   * Private; since several parameters share a type, this order must match the argument list at the
   * end of bind, or views would be stored in the wrong fields without a compile error.
   */
  private LytNotificationLargeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout buttons, @NonNull ImageView imgNotification,
      @NonNull ImageButton imgNotificationClose, @NonNull ImageButton imgNotificationNext,
      @NonNull ImageButton imgNotificationPlay, @NonNull ImageButton imgNotificationPrevious,
      @NonNull RelativeLayout notificationbg, @NonNull LinearLayout textarea,
      @NonNull TextView txtNotificationCategory, @NonNull TextView txtNotificationName) {
    this.rootView = rootView;
    this.buttons = buttons;
    this.imgNotification = imgNotification;
    this.imgNotificationClose = imgNotificationClose;
    this.imgNotificationNext = imgNotificationNext;
    this.imgNotificationPlay = imgNotificationPlay;
    this.imgNotificationPrevious = imgNotificationPrevious;
    this.notificationbg = notificationbg;
    this.textarea = textarea;
    this.txtNotificationCategory = txtNotificationCategory;
    this.txtNotificationName = txtNotificationName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytNotificationLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytNotificationLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; when attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.lyt_notification_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytNotificationLargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // As in the other lookups, the order decides which id is reported: if both
    // img_notification_next and textarea are absent, id holds img_notification_next at the break.
    missingId: {
      id = R.id.buttons;
      LinearLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.img_notification;
      ImageView imgNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgNotification == null) {
        break missingId;
      }

      id = R.id.img_notification_close;
      ImageButton imgNotificationClose = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationClose == null) {
        break missingId;
      }

      id = R.id.img_notification_next;
      ImageButton imgNotificationNext = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationNext == null) {
        break missingId;
      }

      id = R.id.img_notification_play;
      ImageButton imgNotificationPlay = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationPlay == null) {
        break missingId;
      }

      id = R.id.img_notification_previous;
      ImageButton imgNotificationPrevious = ViewBindings.findChildViewById(rootView, id);
      if (imgNotificationPrevious == null) {
        break missingId;
      }

      // No lookup here, because the root doubles as notificationbg; this cast runs partway
      // through, so a root that is not a RelativeLayout throws ClassCastException before textarea
      // and the ids after it are checked.
      RelativeLayout notificationbg = (RelativeLayout) rootView;

      id = R.id.textarea;
      LinearLayout textarea = ViewBindings.findChildViewById(rootView, id);
      if (textarea == null) {
        break missingId;
      }

      id = R.id.txt_notification_category;
      TextView txtNotificationCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationCategory == null) {
        break missingId;
      }

      id = R.id.txt_notification_name;
      TextView txtNotificationName = ViewBindings.findChildViewById(rootView, id);
      if (txtNotificationName == null) {
        break missingId;
      }

      return new LytNotificationLargeBinding((RelativeLayout) rootView, buttons, imgNotification,
          imgNotificationClose, imgNotificationNext, imgNotificationPlay, imgNotificationPrevious,
          notificationbg, textarea, txtNotificationCategory, txtNotificationName);
    }
    // Reached only through a break, with id still holding the first missing id, which is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
