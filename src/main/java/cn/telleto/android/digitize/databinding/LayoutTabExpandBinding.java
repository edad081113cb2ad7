/*
 * Holds typed references to the views of an expandable tab layout whose root is a LinearLayout.
 * bind finds the two images and the title under the root and throws if any of them is not found.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutTabExpandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAlertPoint;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final LinearLayout tabView;

  @NonNull
  public final TextView tvTabTitle;

  private LayoutTabExpandBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAlertPoint,
      @NonNull ImageView ivExpand, @NonNull LinearLayout tabView, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivAlertPoint = ivAlertPoint;
    this.ivExpand = ivExpand;
    this.tabView = tabView;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabExpandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabExpandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout's own root reaches bind; a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.layout_tab_expand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabExpandBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order iv_alert_point, iv_expand, tv_tab_title, and id keeps the last one
    // tried, so the error names the first view not found.
    missingId: {
      id = R.id.iv_alert_point;
      ImageView ivAlertPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertPoint == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // tabView is not looked up: it is the root cast to LinearLayout, so tabView and getRoot()
      // return the same object.
      LinearLayout tabView = (LinearLayout) rootView;

      id = R.id.tv_tab_title;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new LayoutTabExpandBinding((LinearLayout) rootView, ivAlertPoint, ivExpand, tabView,
          tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
