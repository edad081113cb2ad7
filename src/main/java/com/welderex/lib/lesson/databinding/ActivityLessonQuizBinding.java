/*
 * Binds the lesson quiz layout, exposing the back button, the quiz list and the title under a
 * LinearLayout root. inflate builds the view tree and delegates to bind, which checks four
 * required children in order, including a toolbar it does not keep. bind throws
 * NullPointerException naming the first missing child.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityLessonQuizBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RecyclerView quizList;

  @NonNull
  public final TextView title;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ImageView ivActionBack;

  public ActivityLessonQuizBinding(@NonNull LinearLayout rootView, @NonNull ImageView backButton,
      @NonNull RecyclerView quizList, @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.quizList = quizList;
    this.title = title;
    // backButton is assigned first and this line copies that reference. ivActionBack and
    // backButton are therefore one view, and a listener set through either name is set on both.
    this.ivActionBack = this.backButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonQuizBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root for bind.
    // attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_lesson_quiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonQuizBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_action_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.rv_lesson_quiz;
      RecyclerView quizList = ViewBindings.findChildViewById(rootView, id);
      if (quizList == null) {
        break missingId;
      }

      // The toolbar lookup only enforces that the view exists, and its reference is discarded
      // after the check.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root is cast to LinearLayout, so a
      // different root type throws ClassCastException.
      return new ActivityLessonQuizBinding((LinearLayout) rootView, backButton, quizList, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
