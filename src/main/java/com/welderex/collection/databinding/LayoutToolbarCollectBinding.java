/*
 * Declares the collect toolbar's view handles and exposes several of them under a second set of
 * field names. The constructor stores the seven views it is given and then copies references into
 * the alias fields. Each alias therefore points to the same view object as its source field, not
 * to a separate view.
 */
package com.welderex.collection.databinding;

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

public abstract class LayoutToolbarCollectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarLeft1;

  @NonNull
  public final TextView tvToolbarRight1;

  @NonNull
  public final TextView tvToolbarRight2;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvToolbarLeft2;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final TextView tvTitle;
  @NonNull
  public final TextView tvRight;
  @NonNull
  public final ImageView ivToolbarBack;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final Toolbar titleContainer;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final TextView actionText;
  @NonNull
  public final TextView subText;

  public LayoutToolbarCollectBinding(Object _bindingComponent, View _root,
      ImageView ivBack, Toolbar toolbar, TextView tvToolbarLeft1, TextView tvToolbarRight1,
      TextView tvToolbarRight2, TextView tvToolbarTitle, TextView tvToolbarLeft2) {
    // Zero local fields means the toolbar observes nothing.
    super(_bindingComponent, _root, 0);
    this.ivBack = ivBack;
    this.toolbar = toolbar;
    this.tvToolbarLeft1 = tvToolbarLeft1;
    this.tvToolbarRight1 = tvToolbarRight1;
    this.tvToolbarRight2 = tvToolbarRight2;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvToolbarLeft2 = tvToolbarLeft2;
    // Aliases must be assigned after the source fields above: tvTitle and titleText both point to
    // tvToolbarTitle, and tvRight and actionText both point to tvToolbarRight1.
    this.tvTitle = this.tvToolbarTitle;
    this.tvRight = this.tvToolbarRight1;
    // ivToolbarBack shares ivBack, titleContainer shares toolbar and subText shares
    // tvToolbarLeft1; tvToolbarRight2 and tvToolbarLeft2 have no alias.
    this.ivToolbarBack = this.ivBack;
    this.titleContainer = this.toolbar;
    this.titleText = this.tvToolbarTitle;
    this.actionText = this.tvToolbarRight1;
    this.subText = this.tvToolbarLeft1;
  }

  @NonNull
  public static LayoutToolbarCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true; the cast assumes the toolbar
    // layout resolves to this type.
    return (LayoutToolbarCollectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_toolbar_collect,
        root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutToolbarCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root view.
    return (LayoutToolbarCollectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_toolbar_collect,
        null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutToolbarCollectBinding bind(@NonNull View view) {
    // Wraps a view already inflated from the toolbar layout.
    return (LayoutToolbarCollectBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_toolbar_collect);
  }
}
