/*
 * Binds the lesson media-play layout, whose ConstraintLayout root is the only view it keeps. bind
 * requires a fragment_container child to exist and throws NullPointerException naming that id when
 * it does not, though the container itself is not stored. Both inflate overloads go through bind.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityLessonMediaPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ActivityLessonMediaPlayBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonMediaPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonMediaPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lesson_media_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonMediaPlayBinding bind(@NonNull View rootView) {
    // With a single required view, bind checks it directly instead of using a labeled block to
    // track which id failed.
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.fragment_container);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fixes the expected root type, and any other root type makes bind throw
    // ClassCastException.
    return new ActivityLessonMediaPlayBinding((ConstraintLayout) rootView);
  }
}
