/*
 * Plain view binding for layout_ocr_item_more_layout: a RelativeLayout root with an arrow image
 * and a title text. inflate always inflates without attaching, adds the view to the parent only
 * when asked, and then goes through bind. bind looks up each required child by id and throws if
 * one is absent. arrowIv and headTitle each have a second field name that points to the same view
 * object.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutOcrItemMoreLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView headTitle;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ImageView ivArrow;
  @NonNull
  public final TextView tvMore;

  public LayoutOcrItemMoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrowIv, @NonNull TextView headTitle) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.headTitle = headTitle;
    // Both aliases are assigned from the primary fields, so arrowIv == ivArrow and headTitle ==
    // tvMore always hold, and changing either name's view changes both.
    this.ivArrow = this.arrowIv;
    this.tvMore = this.headTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOcrItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOcrItemMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the parent's layout params on root while
    // letting bind run before the view joins the hierarchy. When attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_ocr_item_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOcrItemMoreLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block exits at the first missing view with id still holding that view's
    // resource id. For example, if arrow_iv exists but head_title does not, id is head_title's id
    // when the block is left.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.head_title;
      TextView headTitle = ViewBindings.findChildViewById(rootView, id);
      if (headTitle == null) {
        break missingId;
      }

      // The cast requires rootView to be a RelativeLayout, otherwise a ClassCastException is
      // thrown.
      return new LayoutOcrItemMoreLayoutBinding((RelativeLayout) rootView, arrowIv, headTitle);
    }
    // Turns the id of the first missing view into its resource name so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
