/*
 * Binds a common dialog layout with a FrameLayout root, a title, a content text, negative and
 * positive action texts and a close image. Both inflate overloads end in bind, which looks up the
 * five children by id. It builds the binding only when every one is found; otherwise it throws,
 * naming the first missing id.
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

public final class MallDialogLayoutCommonBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView dialogActionNegative;

  @NonNull
  public final TextView dialogActionPositive;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final ImageView dialogIvClose;

  @NonNull
  public final TextView dialogTextTitle;

  /**
   * Four of the five child parameters are TextViews, so a direct caller passing them out of order
   * would still compile. bind passes them in the order negative, positive, content, close, title.
   */
  public MallDialogLayoutCommonBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogActionNegative, @NonNull TextView dialogActionPositive,
      @NonNull TextView dialogContent, @NonNull ImageView dialogIvClose,
      @NonNull TextView dialogTextTitle) {
    this.rootView = rootView;
    this.dialogActionNegative = dialogActionNegative;
    this.dialogActionPositive = dialogActionPositive;
    this.dialogContent = dialogContent;
    this.dialogIvClose = dialogIvClose;
    this.dialogTextTitle = dialogTextTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MallDialogLayoutCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into layout params until
    // the view is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MallDialogLayoutCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.mall_dialog_layout_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MallDialogLayoutCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids are checked in the order negative action, positive action, content, close icon, title;
      // the first failure leaves id pointing at that view.
      id = R.id.dialog_action_negative;
      TextView dialogActionNegative = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionNegative == null) {
        break missingId;
      }

      id = R.id.dialog_action_positive;
      TextView dialogActionPositive = ViewBindings.findChildViewById(rootView, id);
      if (dialogActionPositive == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_iv_close;
      // This lookup is typed as ImageView. If the view with this id is another class, the generic
      // lookup fails with ClassCastException rather than the missing-view error.
      ImageView dialogIvClose = ViewBindings.findChildViewById(rootView, id);
      if (dialogIvClose == null) {
        break missingId;
      }

      id = R.id.dialog_text_title;
      TextView dialogTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTextTitle == null) {
        break missingId;
      }

      return new MallDialogLayoutCommonBinding((FrameLayout) rootView, dialogActionNegative,
          dialogActionPositive, dialogContent, dialogIvClose, dialogTextTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
