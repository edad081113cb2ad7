/*
 * Gives typed access to the FrameLayout container and RecyclerView of
 * fragment_collection_lib_list. Static factories inflate that layout or bind an existing view of
 * it through the default binding component. The subclass passes both views to the constructor.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class FragmentCollectionLibListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView recycleView;

  public FragmentCollectionLibListBinding(Object _bindingComponent, View _root,
      FrameLayout container, RecyclerView recycleView) {
    // The 0 means no observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.recycleView = recycleView;
  }

  /**
   * Passing a parent lets the inflater apply its layout params even when attachToRoot is false.
   */
  @NonNull
  public static FragmentCollectionLibListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentCollectionLibListBinding>inflateInternal(inflater, R.layout.fragment_collection_lib_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCollectionLibListBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentCollectionLibListBinding>inflateInternal(inflater, R.layout.fragment_collection_lib_list, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view of this layout rather than inflating a new one.
   */
  public static FragmentCollectionLibListBinding bind(@NonNull View view) {
    return (FragmentCollectionLibListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_collection_lib_list);
  }
}
