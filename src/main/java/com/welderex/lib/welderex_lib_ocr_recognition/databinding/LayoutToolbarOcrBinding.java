/*
 * Declares the binding contract for layout_toolbar_ocr, a Toolbar root with a back icon, two
 * right-hand icons and a title text. The static factories inflate or bind that layout with the
 * default DataBindingComponent, and the concrete subclass supplies the views. The title view is
 * reachable under two field names.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class LayoutToolbarOcrBinding extends ViewDataBinding {
    @NonNull
  public final ImageView ivBack;

    @NonNull
  public final ImageView ivToolbarRight1;

    @NonNull
  public final ImageView ivToolbarRight2;

    @NonNull
  public final Toolbar toolbar;

    @NonNull
  public final TextView tvToolbarTitle;
    // 界面代码使用的字段名（与上面的字段是同一视图）
    @NonNull
    public final TextView tvTitle;


  public LayoutToolbarOcrBinding(Object _bindingComponent, View _root, ImageView ivBack,
      ImageView ivToolbarRight1, ImageView ivToolbarRight2, Toolbar toolbar,
      TextView tvToolbarTitle) {
    // 0 observable fields: the toolbar layout binds no data.
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.ivToolbarRight1 = ivToolbarRight1;
    this.ivToolbarRight2 = ivToolbarRight2;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
    // Assigned from tvToolbarTitle rather than from the parameter a second time, so both names
    // always point to the same TextView.
    this.tvTitle = this.tvToolbarTitle;
  }

  @NonNull
  public static LayoutToolbarOcrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The Toolbar itself is the layout root, so inflating this binding yields the Toolbar as
    // getRoot().
    return ViewDataBinding.<LayoutToolbarOcrBinding>inflateInternal(inflater, R.layout.layout_toolbar_ocr, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutToolbarOcrBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutToolbarOcrBinding>inflateInternal(inflater, R.layout.layout_toolbar_ocr, null, false, DataBindingUtil.getDefaultComponent());
  }
  public static LayoutToolbarOcrBinding bind(@NonNull View view) {
    return (LayoutToolbarOcrBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_toolbar_ocr);
  }
}
