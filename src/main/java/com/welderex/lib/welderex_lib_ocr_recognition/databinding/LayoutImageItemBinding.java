/*
 * Declares the binding contract for layout_image_item, exposing two ImageViews (a history image
 * and a check mark). The static factories inflate or bind that layout with the default
 * DataBindingComponent. The concrete subclass extracts the views and passes them up through the
 * constructor.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class LayoutImageItemBinding extends ViewDataBinding {
    @NonNull
  public final ImageView ivHistoryImage;

    @NonNull
  public final ImageView ivItemCheck;


  public LayoutImageItemBinding(Object _bindingComponent, View _root, ImageView ivHistoryImage,
      ImageView ivItemCheck) {
    // 0 observable local fields: this layout binds no data, so the binding only holds view
    // references.
    super(_bindingComponent, _root, 0);
    this.ivHistoryImage = ivHistoryImage;
    this.ivItemCheck = ivItemCheck;
  }

  @NonNull
  public static LayoutImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The resulting binding is cast to this abstract type, and the concrete class behind it comes
    // from the library's layout-to-binding lookup.
    return ViewDataBinding.<LayoutImageItemBinding>inflateInternal(inflater, R.layout.layout_image_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutImageItemBinding>inflateInternal(inflater, R.layout.layout_image_item, null, false, DataBindingUtil.getDefaultComponent());
  }
  public static LayoutImageItemBinding bind(@NonNull View view) {
    return (LayoutImageItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_image_item);
  }
}
