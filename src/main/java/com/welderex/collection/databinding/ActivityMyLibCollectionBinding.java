/*
 * Typed view binding for the my-library collection layout, exposing the included toolbar binding,
 * a TabLayout and a ViewPager. The three static factories bind or inflate this layout with the
 * default binding component and cast the result to this type.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.tabs.TabLayout;

public abstract class ActivityMyLibCollectionBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarCollectBinding toolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  public ActivityMyLibCollectionBinding(Object _bindingComponent, View _root,
      LayoutToolbarCollectBinding toolbar, TabLayout tabLayout,
      ViewPager viewPager) {
    // One observable local field, the toolbar, tracked as local field 0 by the implementation.
    super(_bindingComponent, _root, 1);
    this.toolbar = toolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityMyLibCollectionBinding bind(@NonNull View view) {
    // The view must come from this layout for the cast to hold.
    return (ActivityMyLibCollectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_my_lib_collection);
  }

  @NonNull
  public static ActivityMyLibCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return (ActivityMyLibCollectionBinding)inflateInternal(inflater, R.layout.activity_my_lib_collection, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMyLibCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot picks whether the new tree joins it.
    return (ActivityMyLibCollectionBinding)inflateInternal(inflater, R.layout.activity_my_lib_collection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
