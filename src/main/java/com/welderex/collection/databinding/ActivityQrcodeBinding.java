/*
 * Typed view binding for the QR-code layout with no exposed views. Its static factories bind an
 * existing view or inflate the layout, always with the default binding component.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ActivityQrcodeBinding extends ViewDataBinding {
  public ActivityQrcodeBinding(Object _bindingComponent, View _root) {
    // No observable local fields are declared.
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static ActivityQrcodeBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityQrcodeBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_qrcode);
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return (ActivityQrcodeBinding)inflateInternal(inflater, R.layout.activity_qrcode, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivityQrcodeBinding)inflateInternal(inflater, R.layout.activity_qrcode, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
