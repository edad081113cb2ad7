/*
 * Binds a purchase list item layout that has a LinearLayout root, a title container and a volume
 * title text view. inflate creates the layout and calls bind. bind resolves ll_title_content
 * before tv_volume_title and throws with the name of the first one it cannot find.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ModuleLessonLayoutItemPurchaseContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llTitleContent;

  @NonNull
  public final TextView tvVolumeTitle;

  /**
   * Stores the views unchecked; only bind guarantees that they were actually found.
   */
  public ModuleLessonLayoutItemPurchaseContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llTitleContent, @NonNull TextView tvVolumeTitle) {
    this.rootView = rootView;
    this.llTitleContent = llTitleContent;
    this.tvVolumeTitle = tvVolumeTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLessonLayoutItemPurchaseContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLessonLayoutItemPurchaseContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params during inflation; the root is added to it
    // solely by the addView below, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_lesson_layout_item_purchase_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLessonLayoutItemPurchaseContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ll_title_content;
      // The lookup searches the views below rootView, so the root itself is never matched against
      // this id.
      LinearLayout llTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (llTitleContent == null) {
        break missingId;
      }

      id = R.id.tv_volume_title;
      TextView tvVolumeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVolumeTitle == null) {
        break missingId;
      }

      // Both children must have been found to get here, and the root must be a LinearLayout for
      // the cast to succeed.
      return new ModuleLessonLayoutItemPurchaseContentBinding((LinearLayout) rootView,
          llTitleContent, tvVolumeTitle);
    }
    // The message names whichever of the two ids was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
