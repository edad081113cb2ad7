/*
 * Binds a speed setting dialog layout: a LinearLayout root holding a RecyclerView and a dismiss
 * text view. inflate inflates the layout, optionally attaches it to a parent and calls bind. bind
 * resolves recycle_view and then tv_dialog_dismiss, and it returns a binding only when both exist.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ModuleMediaLayoutDialogSpeedSettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvDialogDismiss;

  public ModuleMediaLayoutDialogSpeedSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TextView tvDialogDismiss) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.tvDialogDismiss = tvDialogDismiss;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMediaLayoutDialogSpeedSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so attachToParent has to be false here; otherwise the overload below
    // would call addView on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMediaLayoutDialogSpeedSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root matching layout params; the
    // explicit addView then does the attaching.
    View root = inflater.inflate(R.layout.module_media_layout_dialog_speed_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMediaLayoutDialogSpeedSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.recycle_view;
      // If recycle_view is missing, the check of tv_dialog_dismiss never runs, so only the first
      // absent id is ever reported.
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.tv_dialog_dismiss;
      TextView tvDialogDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogDismiss == null) {
        break missingId;
      }

      // The cast requires the dialog root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new ModuleMediaLayoutDialogSpeedSettingBinding((LinearLayout) rootView, recycleView,
          tvDialogDismiss);
    }
    // getResourceName turns the stored id into a name of the form package:id/tv_dialog_dismiss for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
