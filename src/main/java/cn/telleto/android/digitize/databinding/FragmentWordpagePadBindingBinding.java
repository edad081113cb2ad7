package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import welderex.hub.WordSearchViewModel2;

/**
 * Data-binding base for fragment_wordpage_pad_binding.
 */
public abstract class FragmentWordpagePadBindingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout baseActivityMainContainer;

  @NonNull
  public final FrameLayout flBaseGuideContent;

  @NonNull
  public final ImageView ivBaseGuide;

  @NonNull
  public final LinearLayout llWordPageGuide;

  @NonNull
  public final ImageView nextWordView;

  @NonNull
  public final ImageView preWordView;

  @NonNull
  public final ViewStubProxy probationViewStub;

  @NonNull
  public final ImageView scbStateView;

  @NonNull
  public final LinearLayout toolbarRightContainer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView webSettingView;

  @Bindable
  protected WordSearchViewModel2 mVm;

  @Bindable
  protected FragmentStateAdapter mAdapter;

  @Bindable
  protected WordPagePadFragment.PagerActions mClick;

  protected FragmentWordpagePadBindingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout baseActivityMainContainer, FrameLayout flBaseGuideContent, ImageView ivBaseGuide, LinearLayout llWordPageGuide, ImageView nextWordView, ImageView preWordView, ViewStubProxy probationViewStub, ImageView scbStateView, LinearLayout toolbarRightContainer, ViewPager2 viewPager, ImageView webSettingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseActivityMainContainer = baseActivityMainContainer;
    this.flBaseGuideContent = flBaseGuideContent;
    this.ivBaseGuide = ivBaseGuide;
    this.llWordPageGuide = llWordPageGuide;
    this.nextWordView = nextWordView;
    this.preWordView = preWordView;
    this.probationViewStub = probationViewStub;
    this.scbStateView = scbStateView;
    this.toolbarRightContainer = toolbarRightContainer;
    this.viewPager = viewPager;
    this.webSettingView = webSettingView;
  }

  public abstract void setVm(@Nullable WordSearchViewModel2 vm);

  @Nullable
  public WordSearchViewModel2 getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClick(@Nullable WordPagePadFragment.PagerActions click);

  @Nullable
  public WordPagePadFragment.PagerActions getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWordpagePadBindingBinding>inflateInternal(inflater, R.layout.fragment_wordpage_pad_binding, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWordpagePadBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentWordpagePadBindingBinding>inflateInternal(inflater, R.layout.fragment_wordpage_pad_binding, null, false, component);
  }

  public static FragmentWordpagePadBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWordpagePadBindingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWordpagePadBindingBinding)bind(component, view, R.layout.fragment_wordpage_pad_binding);
  }
}
