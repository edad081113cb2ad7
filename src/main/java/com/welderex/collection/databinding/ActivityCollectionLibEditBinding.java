/*
 * Typed view binding for the collection-edit layout, exposing the included toolbar binding and a
 * RecyclerView. The static bind and inflate factories all pass this layout id and the default
 * binding component to the ViewDataBinding helpers.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ActivityCollectionLibEditBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarCollectBinding toolbar;

  @NonNull
  public final RecyclerView substanceList;

  public ActivityCollectionLibEditBinding(Object _bindingComponent, View _root,
      LayoutToolbarCollectBinding toolbar, RecyclerView substanceList) {
    // One observable local field: the included toolbar, handled as local field 0.
    super(_bindingComponent, _root, 1);
    this.toolbar = toolbar;
    this.substanceList = substanceList;
  }

  @NonNull
  public static ActivityCollectionLibEditBinding bind(@NonNull View view) {
    // The cast assumes the view comes from this layout.
    return (ActivityCollectionLibEditBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_collection_lib_edit);
  }

  @NonNull
  public static ActivityCollectionLibEditBinding inflate(@NonNull LayoutInflater inflater) {
    return (ActivityCollectionLibEditBinding)inflateInternal(inflater, R.layout.activity_collection_lib_edit, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCollectionLibEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated tree is added to root; root may be null.
    return (ActivityCollectionLibEditBinding)inflateInternal(inflater, R.layout.activity_collection_lib_edit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
