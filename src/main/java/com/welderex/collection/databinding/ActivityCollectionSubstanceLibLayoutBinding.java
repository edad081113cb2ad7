/*
 * Typed view binding for the substance-library layout. It exposes no views or variables, and its
 * bind and inflate factories only resolve this layout id with the default binding component.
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

public abstract class ActivityCollectionSubstanceLibLayoutBinding extends ViewDataBinding {
  public ActivityCollectionSubstanceLibLayoutBinding(Object _bindingComponent, View _root) {
    // The 0 tells ViewDataBinding that no local fields are observed, which matches an
    // onFieldChange that always returns false.
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static ActivityCollectionSubstanceLibLayoutBinding bind(@NonNull View view) {
    return (ActivityCollectionSubstanceLibLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_collection_substance_lib_layout);
  }

  @NonNull
  public static ActivityCollectionSubstanceLibLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return (ActivityCollectionSubstanceLibLayoutBinding)inflateInternal(inflater, R.layout.activity_collection_substance_lib_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCollectionSubstanceLibLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing root with attachToRoot false still lets the inflater use root for layout params.
    return (ActivityCollectionSubstanceLibLayoutBinding)inflateInternal(inflater, R.layout.activity_collection_substance_lib_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
