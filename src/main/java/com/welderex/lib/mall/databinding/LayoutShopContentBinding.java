/*
 * Binds the shop content layout, whose root is a CoordinatorLayout. bind confirms by id that three
 * child views exist, an AppBarLayout and two FrameLayouts, but keeps only the root. The binding
 * therefore gives access to nothing beyond getRoot and rootView.
 */
package com.welderex.lib.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.appbar.AppBarLayout;

public final class LayoutShopContentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  public LayoutShopContentBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShopContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShopContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only provides layout params here. The view is added by hand when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_shop_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShopContentBinding bind(@NonNull View rootView) {
    int id;
    // These three lookups act only as presence checks, since their results are not kept. A missing
    // view still stops binding, and the exception below names its id.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.fl_home_banner;
      FrameLayout flHomeBanner = ViewBindings.findChildViewById(rootView, id);
      if (flHomeBanner == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout, or this cast throws.
      return new LayoutShopContentBinding((CoordinatorLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
