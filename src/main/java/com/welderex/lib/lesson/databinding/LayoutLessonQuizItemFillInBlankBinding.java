/*
 * Binds the fill-in-the-blank quiz item layout. inflate builds it from
 * R.layout.layout_lesson_quiz_item_fill_in_blank, and bind checks in order for et_input, the
 * included title (together with that include's own three required children) and tv_answer. Any
 * missing id ends in a NullPointerException that names it. The binding keeps only the LinearLayout
 * root.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutLessonQuizItemFillInBlankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutLessonQuizItemFillInBlankBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonQuizItemFillInBlankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonQuizItemFillInBlankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The view is added to the parent below only when attachToParent
    // is true, before bind validates it.
    View root = inflater.inflate(R.layout.layout_lesson_quiz_item_fill_in_blank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonQuizItemFillInBlankBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Binding the include runs the title layout's own checks. Its return value is dropped, so
      // the call only makes binding fail when ll_quiz_picture_content, play_sound_title or
      // tv_quiz_title is missing inside the include, and the message then names that inner id.
      LayoutLessonQuizItemTitleBinding.bind(includeTitle);

      // The cast comes before the tv_answer lookup. A root that is not a LinearLayout therefore
      // throws ClassCastException even when tv_answer is also missing.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      // Reached only when et_input, include_title with its three children, and tv_answer are all
      // present.
      return new LayoutLessonQuizItemFillInBlankBinding(rootView_);
    }
    // id still holds the last value assigned before the break, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
