/*
 * Declares the typed view fields and view-model slot for the fragment_fulu_study layout, plus the
 * static factories that inflate or bind it. The constructor only stores views already resolved by
 * a subclass, and setVm is left to that subclass. Every factory ends in inflateInternal or the
 * base bind with the fragment_fulu_study layout id, using the default binding component when none
 * is passed.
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

public abstract class FragmentFuluStudyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llFuluRoot;

  /**
   * Binding of the included search layout rather than a plain view.
   */
  @NonNull
  public final LayoutWordDiscriminationSearchBddBinding searchInputLayout;

  @NonNull
  public final TabLayout tabFulu;

  @NonNull
  public final ViewPager2 vpFuluPager;

  /**
   * Written by the subclass's setVm; getVm returns it, and it is null until set.
   */
  @Bindable
  protected WordSearchViewModel mVm;

  public FragmentFuluStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llFuluRoot, LayoutWordDiscriminationSearchBddBinding searchInputLayout,
      TabLayout tabFulu, ViewPager2 vpFuluPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llFuluRoot = llFuluRoot;
    this.searchInputLayout = searchInputLayout;
    this.tabFulu = tabFulu;
    this.vpFuluPager = vpFuluPager;
  }

  public abstract void setVm(@Nullable WordSearchViewModel vm);

  @Nullable
  public WordSearchViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFuluStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Convenience overload that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentFuluStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentFuluStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFuluStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_fulu_study into the given parent, attaching it only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentFuluStudyBinding>inflateInternal(inflater, R.layout.fragment_fulu_study, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentFuluStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the inflated tree is returned unattached.
    return ViewDataBinding.<FragmentFuluStudyBinding>inflateInternal(inflater, R.layout.fragment_fulu_study, null, false, component);
  }

  @Deprecated
  public static FragmentFuluStudyBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base bind result for a view already inflated from this layout.
    return (FragmentFuluStudyBinding)bind(component, view, R.layout.fragment_fulu_study);
  }
}
