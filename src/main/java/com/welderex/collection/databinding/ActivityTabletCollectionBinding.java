/*
 * Typed view binding for the tablet collection layout, exposing a ConstraintLayout Guideline and
 * the included toolbar binding. Its bind and inflate factories all use this layout id and the
 * default binding component.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ActivityTabletCollectionBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LayoutToolbarCollectBinding toolbar;

  public ActivityTabletCollectionBinding(Object _bindingComponent, View _root,
      Guideline guideline, LayoutToolbarCollectBinding toolbar) {
    // The 1 is the count of observable local fields passed to ViewDataBinding.
    super(_bindingComponent, _root, 1);
    this.guideline = guideline;
    this.toolbar = toolbar;
  }

  @NonNull
  public static ActivityTabletCollectionBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from this layout.
    return (ActivityTabletCollectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_tablet_collection);
  }

  @NonNull
  public static ActivityTabletCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return (ActivityTabletCollectionBinding)inflateInternal(inflater, R.layout.activity_tablet_collection, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTabletCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true the inflated tree is added to it.
    return (ActivityTabletCollectionBinding)inflateInternal(inflater, R.layout.activity_tablet_collection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
