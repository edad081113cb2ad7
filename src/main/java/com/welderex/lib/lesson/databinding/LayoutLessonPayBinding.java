/*
 * Binds the lesson pay layout. The inflate overloads build the view tree from
 * R.layout.layout_lesson_pay and pass its root to bind, which looks up fifteen child ids in a
 * fixed order and builds the binding only once every one is found. The binding exposes the root
 * ConstraintLayout and four TextViews (buy now, free trial, go login, VIP buy) as final fields,
 * each set once in the constructor. If an id is absent, bind throws a NullPointerException naming
 * that id, so this lookup list and the layout XML must change together.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutLessonPayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvBuyNow;

  @NonNull
  public final TextView tvFreeTrialStudy;

  @NonNull
  public final TextView tvGoLogin;

  @NonNull
  public final TextView tvVipBuy;

  /**
   * Receives the root plus thirteen views in the order bind finds them. Only the root and the four
   * TextViews are stored, so the public fields are set exactly once here and never change.
   */
  public LayoutLessonPayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrice, @NonNull ConstraintLayout clVipPrice,
      @NonNull TextView tvBuyNow, @NonNull TextView tvFreeTrialStudy, @NonNull TextView tvGoLogin,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvPriceDiscount,
      @NonNull TextView tvPricePrefix, @NonNull TextView tvPurchaseDetails,
      @NonNull TextView tvVipBuy, @NonNull TextView tvVipPrice,
      @NonNull TextView tvVipPurchaseDetails) {
    this.rootView = rootView;
    this.tvBuyNow = tvBuyNow;
    this.tvFreeTrialStudy = tvFreeTrialStudy;
    this.tvGoLogin = tvGoLogin;
    this.tvVipBuy = tvVipBuy;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent and false gives a view that is attached to nothing and has no layout
    // params from a parent, so the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent then only supplies layout params, and
    // the inflater returns the inflated root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.layout_lesson_pay, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing id throws only after the view has already been
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static LayoutLessonPayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The reported id is the earliest one missing in this order. For example, if tv_price and
    // tv_vip_buy are both absent, the break happens with id equal to R.id.tv_price, and only that
    // id appears in the message.
    missingId: {
      id = R.id.cl_price;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      id = R.id.cl_Vip_price;
      ConstraintLayout clVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (clVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_now;
      TextView tvBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyNow == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_study;
      TextView tvFreeTrialStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialStudy == null) {
        break missingId;
      }

      id = R.id.tv_go_login;
      TextView tvGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoLogin == null) {
        break missingId;
      }

      id = R.id.tv_old_price;
      TextView tvOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOldPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_discount;
      TextView tvPriceDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceDiscount == null) {
        break missingId;
      }

      id = R.id.tv_price_prefix;
      TextView tvPricePrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvPricePrefix == null) {
        break missingId;
      }

      // tv_price_unit is required like the others: if it is absent, binding throws, even though no
      // reference to it is kept.
      id = R.id.tv_price_unit;
      TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      id = R.id.tv_purchase_details;
      TextView tvPurchaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseDetails == null) {
        break missingId;
      }

      id = R.id.tv_vip_buy;
      TextView tvVipBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvVipBuy == null) {
        break missingId;
      }

      id = R.id.tv_vip_prefix;
      TextView tvVipPrefix = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrefix == null) {
        break missingId;
      }

      id = R.id.tv_vip_price;
      TextView tvVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPrice == null) {
        break missingId;
      }

      id = R.id.tv_vip_purchase_details;
      TextView tvVipPurchaseDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvVipPurchaseDetails == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout. Any other root type
      // throws ClassCastException here, after all fifteen lookups have passed.
      return new LayoutLessonPayBinding((ConstraintLayout) rootView, clPrice, clVipPrice, tvBuyNow,
          tvFreeTrialStudy, tvGoLogin, tvOldPrice, tvPrice, tvPriceDiscount, tvPricePrefix,
          tvPurchaseDetails, tvVipBuy, tvVipPrice, tvVipPurchaseDetails);
    }
    // getResourceName turns the numeric id into the "package:type/entry" form, so the message
    // reads as a resource name such as ":id/tv_price" after the package, not as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
