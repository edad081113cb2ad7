/*
 * Wraps a root view whose layout must contain an ImageView with id animatedImage. bind looks that
 * child up and throws if it is absent, but keeps only the root.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ViewAnimatedImageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  public ViewAnimatedImageBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAnimatedImageBinding bind(@NonNull View rootView) {
    ImageView animatedImage = ViewBindings.findChildViewById(rootView, R.id.animatedImage);
    // The resource name of the missing id goes into the exception message so the failing layout
    // can be traced.
    if (animatedImage == null) {
      String missingId = rootView.getResources().getResourceName(R.id.animatedImage);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewAnimatedImageBinding(rootView);
  }
}
