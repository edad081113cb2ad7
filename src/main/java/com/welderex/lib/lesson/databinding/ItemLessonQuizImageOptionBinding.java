/*
 * Binds item_lesson_quiz_image_option, whose root is a LinearLayout, requiring two children to be
 * present but exposing only the root. Both inflate paths lead to bind, which checks the children
 * in order and throws with the first missing ID.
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

public final class ItemLessonQuizImageOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Takes only the root, so callers must find btn_option and ll_image_option_container on
   * getRoot() themselves.
   */
  public ItemLessonQuizImageOptionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLessonQuizImageOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLessonQuizImageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_lesson_quiz_image_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLessonQuizImageOptionBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The children found here live only in locals and serve as a check that the layout matches.
    // Example: a root lacking btn_option breaks out with id equal to R.id.btn_option before the
    // container is looked up.
    missingId: {
      id = R.id.btn_option;
      TextView btnOption = ViewBindings.findChildViewById(rootView, id);
      if (btnOption == null) {
        break missingId;
      }

      id = R.id.ll_image_option_container;
      LinearLayout llImageOptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (llImageOptionContainer == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other class throws ClassCastException after
      // both checks pass.
      return new ItemLessonQuizImageOptionBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
