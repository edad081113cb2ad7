package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.module.pad.HomeMainPadFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;
import welderex.hub.HomeViewModel;

/**
 * Data-binding base for fragment_pad_home_content.
 */
public abstract class FragmentPadHomeContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flPadHomeFragment;

  @NonNull
  public final FrameLayout ivGiftPromotionContainer;

  @NonNull
  public final FrameLayout ivHomeFloatContainer;

  @NonNull
  public final ImageView ivRightIcon1;

  @NonNull
  public final ImageView ivRightIcon2;

  @NonNull
  public final ImageView ivRightIcon3;

  @NonNull
  public final ImageView ivRightIcon4;

  @NonNull
  public final ImageView ivRightIcon5;

  @NonNull
  public final LinearLayout llHomeRightRoot;

  @NonNull
  public final LinearLayout llRightIconContent;

  @NonNull
  public final LinearLayout llRightSettingContent;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final SegmentTabLayout tabMainRight;

  @Bindable
  protected HomeViewModel mVm;

  @Bindable
  protected HomeMainPadFragment.ClickHandler mClick;

  protected FragmentPadHomeContentBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flPadHomeFragment, FrameLayout ivGiftPromotionContainer, FrameLayout ivHomeFloatContainer, ImageView ivRightIcon1, ImageView ivRightIcon2, ImageView ivRightIcon3, ImageView ivRightIcon4, ImageView ivRightIcon5, LinearLayout llHomeRightRoot, LinearLayout llRightIconContent, LinearLayout llRightSettingContent, RelativeLayout rlToolbar, SegmentTabLayout tabMainRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flPadHomeFragment = flPadHomeFragment;
    this.ivGiftPromotionContainer = ivGiftPromotionContainer;
    this.ivHomeFloatContainer = ivHomeFloatContainer;
    this.ivRightIcon1 = ivRightIcon1;
    this.ivRightIcon2 = ivRightIcon2;
    this.ivRightIcon3 = ivRightIcon3;
    this.ivRightIcon4 = ivRightIcon4;
    this.ivRightIcon5 = ivRightIcon5;
    this.llHomeRightRoot = llHomeRightRoot;
    this.llRightIconContent = llRightIconContent;
    this.llRightSettingContent = llRightSettingContent;
    this.rlToolbar = rlToolbar;
    this.tabMainRight = tabMainRight;
  }

  public abstract void setVm(@Nullable HomeViewModel vm);

  @Nullable
  public HomeViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable HomeMainPadFragment.ClickHandler click);

  @Nullable
  public HomeMainPadFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPadHomeContentBinding>inflateInternal(inflater, R.layout.fragment_pad_home_content, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPadHomeContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentPadHomeContentBinding>inflateInternal(inflater, R.layout.fragment_pad_home_content, null, false, component);
  }

  public static FragmentPadHomeContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPadHomeContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPadHomeContentBinding)bind(component, view, R.layout.fragment_pad_home_content);
  }
}
