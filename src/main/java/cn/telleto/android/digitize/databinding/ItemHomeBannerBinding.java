/*
 * Wraps the home banner layout, whose root is a FrameLayout holding the banner image. inflate
 * creates the layout and passes it to bind. bind requires the iv_banner child and throws if it is
 * absent.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ItemHomeBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivBanner;

  private ItemHomeBannerBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameLayout,
      @NonNull ImageView ivBanner) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivBanner = ivBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view is also exposed as frameLayout, so both fields refer to the same
      // FrameLayout.
      FrameLayout frameLayout = (FrameLayout) rootView;
      id = R.id.iv_banner;
      ImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      return new ItemHomeBannerBinding((FrameLayout) rootView, frameLayout, ivBanner);
    }
    // Reached only when iv_banner is absent, and names that id in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
