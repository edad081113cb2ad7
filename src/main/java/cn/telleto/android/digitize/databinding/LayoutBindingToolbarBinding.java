package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

/**
 * Data-binding base for layout_binding_toolbar.
 */
public abstract class LayoutBindingToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToolbarRight1;

  @NonNull
  public final ImageView ivToolbarRight2;

  @NonNull
  public final ImageView ivToolbarRight3;

  @NonNull
  public final LinearLayout llToolbarRightContent;

  @NonNull
  public final Toolbar toolBar;

  @NonNull
  public final View toolbarMask;

  @NonNull
  public final TextView tvToolbarLeft1;

  @NonNull
  public final TextView tvToolbarRight1;

  @NonNull
  public final TextView tvToolbarRight2;

  @NonNull
  public final TextView tvToolbarRight3;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final ViewStubProxy wordMenuViewStub;

  @Bindable
  protected BaseToolbarConfig mConfig;

  protected LayoutBindingToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount, Guideline guideline3, ImageView ivBack, ImageView ivToolbarRight1, ImageView ivToolbarRight2, ImageView ivToolbarRight3, LinearLayout llToolbarRightContent, Toolbar toolBar, View toolbarMask, TextView tvToolbarLeft1, TextView tvToolbarRight1, TextView tvToolbarRight2, TextView tvToolbarRight3, TextView tvToolbarTitle, ViewStubProxy wordMenuViewStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline3 = guideline3;
    this.ivBack = ivBack;
    this.ivToolbarRight1 = ivToolbarRight1;
    this.ivToolbarRight2 = ivToolbarRight2;
    this.ivToolbarRight3 = ivToolbarRight3;
    this.llToolbarRightContent = llToolbarRightContent;
    this.toolBar = toolBar;
    this.toolbarMask = toolbarMask;
    this.tvToolbarLeft1 = tvToolbarLeft1;
    this.tvToolbarRight1 = tvToolbarRight1;
    this.tvToolbarRight2 = tvToolbarRight2;
    this.tvToolbarRight3 = tvToolbarRight3;
    this.tvToolbarTitle = tvToolbarTitle;
    this.wordMenuViewStub = wordMenuViewStub;
  }

  public abstract void setConfig(@Nullable BaseToolbarConfig config);

  @Nullable
  public BaseToolbarConfig getConfig() {
    return mConfig;
  }

  @NonNull
  public static LayoutBindingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBindingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBindingToolbarBinding>inflateInternal(inflater, R.layout.layout_binding_toolbar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBindingToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBindingToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBindingToolbarBinding>inflateInternal(inflater, R.layout.layout_binding_toolbar, null, false, component);
  }

  public static LayoutBindingToolbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBindingToolbarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBindingToolbarBinding)bind(component, view, R.layout.layout_binding_toolbar);
  }
}
