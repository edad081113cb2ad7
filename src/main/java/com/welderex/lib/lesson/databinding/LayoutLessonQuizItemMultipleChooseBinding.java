/*
 * Binds the multiple-choice quiz item layout. inflate builds it from
 * R.layout.layout_lesson_quiz_item_multiple_choose and hands the root to bind. bind requires, in
 * this order: nine check boxes cb_a to cb_i, the included title (which is validated by its own
 * binding), the ll_multiple_choose container and the rv_multiple_choose RecyclerView. The first
 * missing id stops binding with a NullPointerException, and the binding keeps only the
 * LinearLayout root.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutLessonQuizItemMultipleChooseBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutLessonQuizItemMultipleChooseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonQuizItemMultipleChooseBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonQuizItemMultipleChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches manually when asked, so bind always receives the layout root
    // and never the parent.
    View root = inflater.inflate(R.layout.layout_lesson_quiz_item_multiple_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonQuizItemMultipleChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // All nine option boxes are required. A layout that stops at cb_d fails at cb_e, and the
      // error message names cb_e.
      id = R.id.cb_a;
      AppCompatCheckBox cbA = ViewBindings.findChildViewById(rootView, id);
      if (cbA == null) {
        break missingId;
      }

      id = R.id.cb_b;
      AppCompatCheckBox cbB = ViewBindings.findChildViewById(rootView, id);
      if (cbB == null) {
        break missingId;
      }

      id = R.id.cb_c;
      AppCompatCheckBox cbC = ViewBindings.findChildViewById(rootView, id);
      if (cbC == null) {
        break missingId;
      }

      id = R.id.cb_d;
      AppCompatCheckBox cbD = ViewBindings.findChildViewById(rootView, id);
      if (cbD == null) {
        break missingId;
      }

      id = R.id.cb_e;
      AppCompatCheckBox cbE = ViewBindings.findChildViewById(rootView, id);
      if (cbE == null) {
        break missingId;
      }

      id = R.id.cb_f;
      AppCompatCheckBox cbF = ViewBindings.findChildViewById(rootView, id);
      if (cbF == null) {
        break missingId;
      }

      id = R.id.cb_g;
      AppCompatCheckBox cbG = ViewBindings.findChildViewById(rootView, id);
      if (cbG == null) {
        break missingId;
      }

      id = R.id.cb_h;
      AppCompatCheckBox cbH = ViewBindings.findChildViewById(rootView, id);
      if (cbH == null) {
        break missingId;
      }

      id = R.id.cb_i;
      AppCompatCheckBox cbI = ViewBindings.findChildViewById(rootView, id);
      if (cbI == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Validates the include's three children through the title binding and drops the result. A
      // failure in there reports the inner id, for example tv_quiz_title, rather than
      // include_title.
      LayoutLessonQuizItemTitleBinding.bind(includeTitle);

      // The root cast happens between the title check and the remaining lookups. A
      // non-LinearLayout root therefore throws ClassCastException before ll_multiple_choose or
      // rv_multiple_choose is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.ll_multiple_choose;
      LinearLayout llMultipleChoose = ViewBindings.findChildViewById(rootView, id);
      if (llMultipleChoose == null) {
        break missingId;
      }

      // The RecyclerView is required even though the check boxes are present, so both ways of
      // showing options must exist in the layout.
      id = R.id.rv_multiple_choose;
      RecyclerView rvMultipleChoose = ViewBindings.findChildViewById(rootView, id);
      if (rvMultipleChoose == null) {
        break missingId;
      }

      return new LayoutLessonQuizItemMultipleChooseBinding(rootView_);
    }
    // Builds the message from the id of the first failed lookup; later ids are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
