/*
 * Binds the single-choice quiz item layout. inflate builds it from
 * R.layout.layout_lesson_quiz_item_single_choose, and bind checks the included title first, then
 * four radio buttons rb_a to rb_d, the rg_options RadioGroup and the rv_single_choose
 * RecyclerView. The first missing id ends binding with a NullPointerException that names it. The
 * binding keeps only the LinearLayout root.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutLessonQuizItemSingleChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutLessonQuizItemSingleChooseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonQuizItemSingleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonQuizItemSingleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the inflated root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.layout_lesson_quiz_item_single_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonQuizItemSingleChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Here the title is checked before any option, unlike in the other quiz item bindings. If
      // both tv_quiz_title inside the include and rb_a are missing, the error names tv_quiz_title.
      LayoutLessonQuizItemTitleBinding.bind(includeTitle);

      // Exactly four radio buttons are required, rb_a through rb_d. A layout without rb_d fails
      // even when the group holds the others.
      id = R.id.rb_a;
      RadioButton rbA = ViewBindings.findChildViewById(rootView, id);
      if (rbA == null) {
        break missingId;
      }

      id = R.id.rb_b;
      RadioButton rbB = ViewBindings.findChildViewById(rootView, id);
      if (rbB == null) {
        break missingId;
      }

      id = R.id.rb_c;
      RadioButton rbC = ViewBindings.findChildViewById(rootView, id);
      if (rbC == null) {
        break missingId;
      }

      id = R.id.rb_d;
      RadioButton rbD = ViewBindings.findChildViewById(rootView, id);
      if (rbD == null) {
        break missingId;
      }

      id = R.id.rg_options;
      RadioGroup rgOptions = ViewBindings.findChildViewById(rootView, id);
      if (rgOptions == null) {
        break missingId;
      }

      id = R.id.rv_single_choose;
      RecyclerView rvSingleChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvSingleChoose == null) {
        break missingId;
      }

      // The cast comes last here, after every lookup has passed, so a wrong root type only appears
      // once all required ids exist.
      return new LayoutLessonQuizItemSingleChooseBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
