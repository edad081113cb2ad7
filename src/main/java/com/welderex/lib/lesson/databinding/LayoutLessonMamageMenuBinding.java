/*
 * Binds layout_lesson_mamage_menu, a LinearLayout root holding two TextViews, tv_menu_batch_delete
 * and tv_menu_batch_download. bind requires both, in that order, before building the object, and
 * otherwise throws with the first missing ID. The constructor also fills llMenu from the root, so
 * the root can be reached under two names.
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

public final class LayoutLessonMamageMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvMenuBatchDelete;

  @NonNull
  public final TextView tvMenuBatchDownload;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final LinearLayout llMenu;

  /**
   * llMenu is copied from this.rootView, so it must stay after that assignment; both fields then
   * hold the same LinearLayout.
   */
  public LayoutLessonMamageMenuBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvMenuBatchDelete, @NonNull TextView tvMenuBatchDownload) {
    this.rootView = rootView;
    this.tvMenuBatchDelete = tvMenuBatchDelete;
    this.tvMenuBatchDownload = tvMenuBatchDownload;
    this.llMenu = this.rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonMamageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonMamageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_lesson_mamage_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonMamageMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // A missing tv_menu_batch_delete is reported before tv_menu_batch_download is looked up. If
    // both are absent, only the first ID appears in the message.
    missingId: {
      id = R.id.tv_menu_batch_delete;
      TextView tvMenuBatchDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuBatchDelete == null) {
        break missingId;
      }

      id = R.id.tv_menu_batch_download;
      TextView tvMenuBatchDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuBatchDownload == null) {
        break missingId;
      }

      // Cast to LinearLayout; a root of another class throws ClassCastException after both lookups
      // succeed.
      return new LayoutLessonMamageMenuBinding((LinearLayout) rootView, tvMenuBatchDelete,
          tvMenuBatchDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
