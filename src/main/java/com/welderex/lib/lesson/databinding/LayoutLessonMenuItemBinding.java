/*
 * Binds layout_lesson_menu_item, exposing its ConstraintLayout root and two ImageViews,
 * iv_menu_cover and iv_menu_icon. Both inflate methods inflate the layout and pass it to bind.
 * bind finds each image by ID and throws with the resource name of the first one missing.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutLessonMenuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMenuCover;

  @NonNull
  public final ImageView ivMenuIcon;

  /**
   * Performs no checks, so pass views taken from the same inflated tree, as bind does.
   */
  public LayoutLessonMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMenuCover, @NonNull ImageView ivMenuIcon) {
    this.rootView = rootView;
    this.ivMenuCover = ivMenuCover;
    this.ivMenuIcon = ivMenuIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not applied against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lesson_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonMenuItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // Example: with iv_menu_cover absent, the block breaks at once with id equal to
    // R.id.iv_menu_cover, and iv_menu_icon is never looked up.
    missingId: {
      id = R.id.iv_menu_cover;
      ImageView ivMenuCover = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuCover == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another class throws ClassCastException after
      // both images are found.
      return new LayoutLessonMenuItemBinding((ConstraintLayout) rootView, ivMenuCover, ivMenuIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
