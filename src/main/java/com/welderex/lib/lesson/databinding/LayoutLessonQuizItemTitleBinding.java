/*
 * Binds the quiz item title layout, which the fill-in-the-blank, multiple-choice, single-choice
 * and subjective bindings also use through their include_title views. bind requires
 * ll_quiz_picture_content, play_sound_title and tv_quiz_title beneath the given root, and
 * otherwise throws a NullPointerException naming the first one missing. Only the LinearLayout root
 * is kept, so the including bindings expose no title fields.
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

import com.welderex.lib.lesson.repo.widgets.AudioImageView;

public final class LayoutLessonQuizItemTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public LayoutLessonQuizItemTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonQuizItemTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonQuizItemTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to the parent only on request, so bind always sees the
    // title root.
    View root = inflater.inflate(R.layout.layout_lesson_quiz_item_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonQuizItemTitleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_quiz_picture_content;
      LinearLayout llQuizPictureContent = ViewBindings.findChildViewById(rootView, id);
      if (llQuizPictureContent == null) {
        break missingId;
      }

      id = R.id.play_sound_title;
      // The generic lookup casts to AudioImageView on assignment. A view with this id of any other
      // type throws ClassCastException rather than taking the missing-view path.
      AudioImageView playSoundTitle = ViewBindings.findChildViewById(rootView, id);
      if (playSoundTitle == null) {
        break missingId;
      }

      id = R.id.tv_quiz_title;
      TextView tvQuizTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuizTitle == null) {
        break missingId;
      }

      // When called from an including binding, rootView is the include view. That view must
      // therefore be a LinearLayout, or this cast fails inside the outer bind.
      return new LayoutLessonQuizItemTitleBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
