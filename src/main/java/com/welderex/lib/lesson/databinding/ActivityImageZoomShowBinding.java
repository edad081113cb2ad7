/*
 * Wraps the image-zoom screen layout and exposes its back button and zoomable image as typed
 * fields, so callers need no repeated lookups. Callers either inflate the layout through one of
 * the inflate overloads, which both end in bind, or pass an existing root view to bind directly.
 * bind checks each required child in turn and throws if one is absent.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.image.zoom.ui.WelderexZoomImageView;

public final class ActivityImageZoomShowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final WelderexZoomImageView image;

  /**
   * Holds the same LinearLayout object as rootView, because bind passes the one cast root for both
   * constructor parameters.
   */
  @NonNull
  public final LinearLayout root;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final LinearLayout container;

  public ActivityImageZoomShowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backButton, @NonNull WelderexZoomImageView image,
      @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.image = image;
    this.root = root;
    this.container = this.root;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageZoomShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageZoomShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the inflater only takes layout parameters
    // from it. Attaching is done by hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_zoom_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageZoomShowBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump to the single error path with id still set to
    // the view that was missing. The message therefore names the first absent view in lookup
    // order.
    missingId: {
      id = R.id.iv_action_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_image;
      WelderexZoomImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The cast runs before the toolbar check, so a root that is not a LinearLayout fails with
      // ClassCastException even when the toolbar is also missing.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      return new ActivityImageZoomShowBinding(root, backButton, image, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
