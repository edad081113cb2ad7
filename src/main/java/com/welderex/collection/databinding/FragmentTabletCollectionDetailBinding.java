/*
 * Exposes an included toolbar layout as its own LayoutToolbarCollectBinding under two field names
 * that refer to the same object. Static factories inflate fragment_tablet_collection_detail or
 * bind an existing view of it through the default binding component.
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

public abstract class FragmentTabletCollectionDetailBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarCollectBinding toolbarBinding;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final LayoutToolbarCollectBinding includeToolbarLayout;

  public FragmentTabletCollectionDetailBinding(Object _bindingComponent, View _root,
      LayoutToolbarCollectBinding toolbarBinding) {
    // Unlike the other bindings in this package, this passes 1, reserving one local observable
    // field slot in the base class.
    super(_bindingComponent, _root, 1);
    this.toolbarBinding = toolbarBinding;
    // Copies the reference only after it is assigned, because a final field cannot be read before
    // that.
    this.includeToolbarLayout = this.toolbarBinding;
  }

  @NonNull
  public static FragmentTabletCollectionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentTabletCollectionDetailBinding>inflateInternal(inflater, R.layout.fragment_tablet_collection_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTabletCollectionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentTabletCollectionDetailBinding>inflateInternal(inflater, R.layout.fragment_tablet_collection_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an existing view of this layout instead of inflating a new one.
   */
  public static FragmentTabletCollectionDetailBinding bind(@NonNull View view) {
    return (FragmentTabletCollectionDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tablet_collection_detail);
  }
}
