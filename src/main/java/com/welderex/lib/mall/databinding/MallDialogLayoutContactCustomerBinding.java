/*
 * Binds the contact-customer dialog layout with a FrameLayout root. bind requires four children,
 * two ImageViews and two TextViews, but the binding keeps only the two images. Each image is kept
 * under two names: ivClose with closeButton, and ivWeixinCode with weixinCode.
 */
package com.welderex.lib.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class MallDialogLayoutContactCustomerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivWeixinCode;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final ImageView weixinCode;

  /**
   * The aliases are set from the primary fields after those are assigned, so each pair refers to
   * one ImageView. The constructor takes no text views, so those stay reachable only through the
   * root.
   */
  public MallDialogLayoutContactCustomerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivWeixinCode) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivWeixinCode = ivWeixinCode;
    this.closeButton = this.ivClose;
    this.weixinCode = this.ivWeixinCode;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MallDialogLayoutContactCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallDialogLayoutContactCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, then added by hand. With attachToParent true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.mall_dialog_layout_contact_customer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallDialogLayoutContactCustomerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_weixin_code;
      ImageView ivWeixinCode = ViewBindings.findChildViewById(rootView, id);
      if (ivWeixinCode == null) {
        break missingId;
      }

      // The two text views are checked only for presence. A layout lacking either one still fails
      // binding, even though no field holds it.
      id = R.id.scan_code_add_weixin;
      TextView scanCodeAddWeixin = ViewBindings.findChildViewById(rootView, id);
      if (scanCodeAddWeixin == null) {
        break missingId;
      }

      id = R.id.tv_contact_us;
      TextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      return new MallDialogLayoutContactCustomerBinding((FrameLayout) rootView, ivClose,
          ivWeixinCode);
    }
    // This line is reached by break from any failed lookup. id holds the last id tried, and the
    // NullPointerException message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
