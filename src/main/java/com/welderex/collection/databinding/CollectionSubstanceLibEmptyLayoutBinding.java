/*
 * Abstract binding for R.layout.collection_substance_lib_empty_layout, holding one ImageView. The
 * inflate overloads build it with the default component, and bind wraps a view already inflated
 * from that layout.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class CollectionSubstanceLibEmptyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  public CollectionSubstanceLibEmptyLayoutBinding(Object _bindingComponent, View _root,
      ImageView emptyImage) {
    // No nested bindings or observables, so zero local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.emptyImage = emptyImage;
  }

  @NonNull
  public static CollectionSubstanceLibEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CollectionSubstanceLibEmptyLayoutBinding>inflateInternal(
        inflater, R.layout.collection_substance_lib_empty_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionSubstanceLibEmptyLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view comes back detached, without parent
    // layout parameters.
    return ViewDataBinding.<CollectionSubstanceLibEmptyLayoutBinding>inflateInternal(inflater, R.layout.collection_substance_lib_empty_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CollectionSubstanceLibEmptyLayoutBinding bind(@NonNull View view) {
    // The cast relies on the view having been inflated from this layout, whose id is passed to the
    // lookup.
    return (CollectionSubstanceLibEmptyLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.collection_substance_lib_empty_layout);
  }
}
