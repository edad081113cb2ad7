/*
 * Declares the binding type for the empty collection footer, which exposes no view fields, and the
 * helpers that create it from the footer layout through ViewDataBinding with the default
 * component.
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

public abstract class LayoutFooterCollectionEmptyBinding extends ViewDataBinding {
  public LayoutFooterCollectionEmptyBinding(Object _bindingComponent, View _root) {
    // Zero local fields means nothing in this layout is observed.
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static LayoutFooterCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true.
    return (LayoutFooterCollectionEmptyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_footer_collection_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFooterCollectionEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the same layout with no parent; the caller attaches the returned root.
    return (LayoutFooterCollectionEmptyBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_footer_collection_empty, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutFooterCollectionEmptyBinding bind(@NonNull View view) {
    // Binds an existing view inflated from this layout.
    return (LayoutFooterCollectionEmptyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_footer_collection_empty);
  }
}
