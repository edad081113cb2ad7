/*
 * Binds layout_lesson_active, whose whole content is one TextView acting as the root. No child
 * lookup is needed, so bind only checks for null and casts. When built that way, rootView,
 * textView and btnActive all refer to the same view.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutLessonActiveBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  // 激活按钮（即根视图）
  @NonNull
  public final TextView btnActive;

  /**
   * The textView argument is stored twice, as textView and as btnActive. When the binding is built
   * by bind, it is also the rootView object.
   */
  public LayoutLessonActiveBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
    this.btnActive = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lesson_active, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonActiveBinding bind(@NonNull View rootView) {
    // A null root is reported here with the message rootView, not through a failed ID lookup.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the text view; a root of another class throws ClassCastException here.
    TextView textView = (TextView) rootView;

    return new LayoutLessonActiveBinding((TextView) rootView, textView);
  }
}
