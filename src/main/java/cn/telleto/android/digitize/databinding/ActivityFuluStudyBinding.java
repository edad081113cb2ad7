/*
 * Gives typed access to the root LinearLayout, the included search-input binding, the TabLayout
 * and the ViewPager2 of the activity_fulu_study layout, plus one bindable WordSearchViewModel.
 * Every static inflate and bind overload ends in one of two base-class calls, inflateInternal or
 * bind, always with this layout id. The overloads without a component argument fill in
 * DataBindingUtil's default component. setVm has no body here, so pushing the view model into the
 * views is left to a subclass. The view fields are set once in the constructor and never change.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.tabs.TabLayout;

import welderex.hub.WordSearchViewModel;

public abstract class ActivityFuluStudyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFuluRoot;

  @NonNull
  public final LayoutWordDiscriminationSearchBddBinding searchInputLayout;

  @NonNull
  public final TabLayout tabFulu;

  @NonNull
  public final ViewPager2 vpFuluPager;

  /**
   * Holds whatever setVm last received, possibly null; getVm returns it unchanged.
   */
  @Bindable
  protected WordSearchViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observed values it tracks; the view arguments
   * arrive already resolved from the inflated hierarchy.
   */
  public ActivityFuluStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFuluRoot, LayoutWordDiscriminationSearchBddBinding searchInputLayout,
      TabLayout tabFulu, ViewPager2 vpFuluPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFuluRoot = llFuluRoot;
    this.searchInputLayout = searchInputLayout;
    this.tabFulu = tabFulu;
    this.vpFuluPager = vpFuluPager;
  }

  public abstract void setVm(@Nullable WordSearchViewModel ind);

  @Nullable
  public WordSearchViewModel getVm() {
    return mVm;
  }

  /**
   * Attachment follows attachToRoot; a null root gives an unattached view.
   */
  @NonNull
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the view is always inflated unattached.
    return ViewDataBinding.<ActivityFuluStudyBinding>inflateInternal(inflater, R.layout.activity_fulu_study, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityFuluStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityFuluStudyBinding>inflateInternal(inflater, R.layout.activity_fulu_study, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityFuluStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFuluStudyBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityFuluStudyBinding)bind(bindingComponent, view, R.layout.activity_fulu_study);
  }
}
