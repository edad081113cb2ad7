/*
 * Binds the subjective-question quiz item layout. inflate builds it from
 * R.layout.layout_lesson_quiz_item_subjective_question and passes the root to bind. bind requires
 * et_input_subjective, the included title (whose own three children are checked by the title
 * binding) and tv_answer_subjective, in that order. A missing id throws a NullPointerException
 * naming it, and the binding holds only the LinearLayout root.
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

public final class LayoutLessonQuizItemSubjectiveQuestionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutLessonQuizItemSubjectiveQuestionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonQuizItemSubjectiveQuestionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonQuizItemSubjectiveQuestionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached makes the inflater return the layout root. Attaching is left to the
    // addView below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_lesson_quiz_item_subjective_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonQuizItemSubjectiveQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.et_input_subjective;
      EditText etInputSubjective = ViewBindings.findChildViewById(rootView, id);
      if (etInputSubjective == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The title binding is built only to run its checks, and its result is discarded. A missing
      // child inside the include surfaces here with that child's id in the message.
      LayoutLessonQuizItemTitleBinding.bind(includeTitle);

      // A non-LinearLayout root throws ClassCastException here, before tv_answer_subjective is
      // looked up.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tv_answer_subjective;
      TextView tvAnswerSubjective = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswerSubjective == null) {
        break missingId;
      }

      return new LayoutLessonQuizItemSubjectiveQuestionBinding(rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id holds whichever lookup failed: et_input_subjective, include_title or
    // tv_answer_subjective.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
