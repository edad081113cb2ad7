/*
 * Gives direct, typed access to the ten required views of the lesson price layout. These are a
 * regular price group and a VIP price group, each with its own text views. Callers go through
 * inflate, which builds the tree from the layout resource and passes its root to bind. bind finds
 * each view by id beneath the root, throws NullPointerException naming the first one missing, and
 * casts the root to ConstraintLayout. The fields are final, so the binding is fixed once made.
 */
package cn.telleto.android.digitize.databinding;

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

public final class LayoutLessonPriceBinding implements ViewBinding {
  /**
   * rootView is the layout's outermost container, returned by getRoot. The two ConstraintLayout
   * fields below are found as descendants of it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clPrice;

  @NonNull
  public final ConstraintLayout clVipPrice;

  @NonNull
  public final TextView tvOldPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceDiscount;

  @NonNull
  public final TextView tvPriceUnit;

  @NonNull
  public final TextView tvPurchaseDetails;

  @NonNull
  public final TextView tvVipPrefix;

  @NonNull
  public final TextView tvVipPrice;

  @NonNull
  public final TextView tvVipPurchaseDetails;

  private LayoutLessonPriceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPrice, @NonNull ConstraintLayout clVipPrice,
      @NonNull TextView tvOldPrice, @NonNull TextView tvPrice, @NonNull TextView tvPriceDiscount,
      @NonNull TextView tvPriceUnit, @NonNull TextView tvPurchaseDetails,
      @NonNull TextView tvVipPrefix, @NonNull TextView tvVipPrice,
      @NonNull TextView tvVipPurchaseDetails) {
    this.rootView = rootView;
    this.clPrice = clPrice;
    this.clVipPrice = clVipPrice;
    this.tvOldPrice = tvOldPrice;
    this.tvPrice = tvPrice;
    this.tvPriceDiscount = tvPriceDiscount;
    this.tvPriceUnit = tvPriceUnit;
    this.tvPurchaseDetails = tvPurchaseDetails;
    this.tvVipPrefix = tvVipPrefix;
    this.tvVipPrice = tvVipPrice;
    this.tvVipPurchaseDetails = tvVipPurchaseDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false for attaching, so the View returned is the layout root
    // itself. The parent only guides how layout params are resolved.
    View root = inflater.inflate(R.layout.layout_lesson_price, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonPriceBinding bind(@NonNull View rootView) {
    // id holds the first required view that is missing, for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first view not found.
    // The lookups run in field order and stop at the first miss.
    missingId: {
      id = R.id.cl_price;
      ConstraintLayout clPrice = ViewBindings.findChildViewById(rootView, id);
      if (clPrice == null) {
        break missingId;
      }

      // Resource names are case-sensitive. This id's mixed-case name must match the layout
      // exactly, or bind fails at run time.
      id = R.id.cl_Vip_price;
      ConstraintLayout clVipPrice = ViewBindings.findChildViewById(rootView, id);
      if (clVipPrice == null) {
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

      // The cast requires the layout's top element to be a ConstraintLayout. Otherwise it throws
      // ClassCastException.
      return new LayoutLessonPriceBinding((ConstraintLayout) rootView, clPrice, clVipPrice,
          tvOldPrice, tvPrice, tvPriceDiscount, tvPriceUnit, tvPurchaseDetails, tvVipPrefix,
          tvVipPrice, tvVipPurchaseDetails);
    }
    // getResourceName turns the numeric id into its readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
