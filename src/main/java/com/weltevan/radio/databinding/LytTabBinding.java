/*
 * Binds the views of the lyt_tab layout into typed fields so callers reach them without lookups.
 * The inflate methods create the layout and hand its root to bind, which looks each required child
 * up by id and stops at the first one missing, throwing with that id's resource name. Two
 * children, appBar and include, are wrapped in their own nested bindings, and tabCoordinatorLayout
 * is the root itself rather than a child.
 */
package com.weltevan.radio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.weltevan.radio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class LytTabBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout abcd;

  /**
   * Nested binding built from the app_bar child view, so its inner views are reached through
   * appBar rather than through this class.
   */
  @NonNull
  public final LayoutAppbarBinding appBar;

  @NonNull
  public final FragmentSearchBinding include;

  @NonNull
  public final AppBarLayout tabAppbarLayout;

  /**
   * Same object as rootView: bind fills it by casting the root, so it is never looked up by id.
   */
  @NonNull
  public final CoordinatorLayout tabCoordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  private LytTabBinding(@NonNull CoordinatorLayout rootView, @NonNull RelativeLayout abcd,
      @NonNull LayoutAppbarBinding appBar, @NonNull FragmentSearchBinding include,
      @NonNull AppBarLayout tabAppbarLayout, @NonNull CoordinatorLayout tabCoordinatorLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.abcd = abcd;
    this.appBar = appBar;
    this.include = include;
    this.tabAppbarLayout = tabAppbarLayout;
    this.tabCoordinatorLayout = tabCoordinatorLayout;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LytTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LytTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root rather than the parent, so
    // bind gets the right view; the parent only supplies layout params, and attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.lyt_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LytTabBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be named in the error.
    int id;
    // Each lookup stores its id first, so breaking out of this block leaves id naming the view
    // that was not found; a full pass returns from inside and never reaches the throw.
    missingId: {
      id = R.id.abcd;
      RelativeLayout abcd = ViewBindings.findChildViewById(rootView, id);
      if (abcd == null) {
        break missingId;
      }

      id = R.id.app_bar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      LayoutAppbarBinding binding_appBar = LayoutAppbarBinding.bind(appBar);

      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      FragmentSearchBinding binding_include = FragmentSearchBinding.bind(include);

      id = R.id.tab_appbar_layout;
      AppBarLayout tabAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabAppbarLayout == null) {
        break missingId;
      }

      // No lookup here: the root itself must be a CoordinatorLayout, or this cast throws
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout tabCoordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new LytTabBinding((CoordinatorLayout) rootView, abcd, binding_appBar, binding_include,
          tabAppbarLayout, tabCoordinatorLayout, tabLayout, viewpager);
    }
    // getResourceName gives the full name, e.g. com.weltevan.radio:id/tab_layout when the tab
    // layout is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
