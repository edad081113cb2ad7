/*
 * Holds typed references to six views of the activity_fulu_tabs_modules layout: the root
 * LinearLayout, a Toolbar, two ImageViews, a SegmentTabLayout and a content FrameLayout. It
 * declares no bindable variable, so it only exposes views and writes nothing into them. The static
 * inflate and bind overloads all reach inflateInternal or the base bind with this layout id. Those
 * without a component argument use DataBindingUtil's default component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;

public abstract class ActivityFuluTabsModulesBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flContentContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFilterSearch;

  @NonNull
  public final LinearLayout llFuluRoot;

  @NonNull
  public final SegmentTabLayout tabFuluTop;

  @NonNull
  public final Toolbar toolBar;

  /**
   * The fields are final and set once here; the caller passes views already found in the inflated
   * hierarchy, together with _localFieldCount for the base class.
   */
  public ActivityFuluTabsModulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flContentContainer, ImageView ivBack, ImageView ivFilterSearch,
      LinearLayout llFuluRoot, SegmentTabLayout tabFuluTop, Toolbar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flContentContainer = flContentContainer;
    this.ivBack = ivBack;
    this.ivFilterSearch = ivFilterSearch;
    this.llFuluRoot = llFuluRoot;
    this.tabFuluTop = tabFuluTop;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ActivityFuluTabsModulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Attachment follows attachToRoot; a null root gives an unattached view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFuluTabsModulesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFuluTabsModulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Always inflated without a parent and unattached.
    return ViewDataBinding.<ActivityFuluTabsModulesBinding>inflateInternal(inflater, R.layout.activity_fulu_tabs_modules, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityFuluTabsModulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityFuluTabsModulesBinding>inflateInternal(inflater, R.layout.activity_fulu_tabs_modules, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityFuluTabsModulesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFuluTabsModulesBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The base bind receives this layout id, and its result is cast to this type.
    return (ActivityFuluTabsModulesBinding)bind(bindingComponent, view, R.layout.activity_fulu_tabs_modules);
  }
}
