/*
 * Gives typed access to the views of a purchase dialog content layout: close and cover images, a
 * RecyclerView, and text views for the commit action and prices. inflate inflates the layout and
 * calls bind. bind checks ten ids in a fixed order and throws a NullPointerException naming the
 * first one that is absent. Three of those ids, linearLayout, tv_purchase_hint and tv_title, must
 * be present for bind to succeed, yet only seven views are passed to the constructor and kept as
 * fields.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ModuleLessonLayoutDialogPurchaseContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivModuleCover;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvDialogCommit;

  @NonNull
  public final TextView tvPriceOrigin;

  @NonNull
  public final TextView tvPriceShow;

  @NonNull
  public final TextView tvPurchasePrefix;

  /**
   * Receives only the seven views kept as fields; the other views that bind requires can be
   * reached only through rootView.
   */
  public ModuleLessonLayoutDialogPurchaseContentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivModuleCover,
      @NonNull RecyclerView recycleView, @NonNull TextView tvDialogCommit,
      @NonNull TextView tvPriceOrigin, @NonNull TextView tvPriceShow,
      @NonNull TextView tvPurchasePrefix) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivModuleCover = ivModuleCover;
    this.recycleView = recycleView;
    this.tvDialogCommit = tvDialogCommit;
    this.tvPriceOrigin = tvPriceOrigin;
    this.tvPriceShow = tvPriceShow;
    this.tvPurchasePrefix = tvPurchasePrefix;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLessonLayoutDialogPurchaseContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLessonLayoutDialogPurchaseContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from that container;
    // attaching is left to addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_lesson_layout_dialog_purchase_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLessonLayoutDialogPurchaseContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_module_cover;
      ImageView ivModuleCover = ViewBindings.findChildViewById(rootView, id);
      if (ivModuleCover == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      // Checked only for presence; the found LinearLayout is used nowhere past this check.
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_commit;
      TextView tvDialogCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommit == null) {
        break missingId;
      }

      id = R.id.tv_price_origin;
      TextView tvPriceOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceOrigin == null) {
        break missingId;
      }

      id = R.id.tv_price_show;
      TextView tvPriceShow = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceShow == null) {
        break missingId;
      }

      id = R.id.tv_purchase_hint;
      // tv_purchase_hint, and tv_title below it, are checked in the same way, so a layout lacking
      // either one makes bind throw even though no field refers to them.
      TextView tvPurchaseHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseHint == null) {
        break missingId;
      }

      id = R.id.tv_purchase_prefix;
      TextView tvPurchasePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchasePrefix == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the dialog content root to be a LinearLayout.
      return new ModuleLessonLayoutDialogPurchaseContentBinding((LinearLayout) rootView, ivClose,
          ivModuleCover, recycleView, tvDialogCommit, tvPriceOrigin, tvPriceShow,
          tvPurchasePrefix);
    }
    // For example, with tv_price_show found but tv_purchase_hint absent, id holds
    // tv_purchase_hint's id here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
