/*
 * Binds the top audio bar of a quiz: a play ImageView, a material Slider and a play-time TextView
 * under a LinearLayout root. inflate builds it from R.layout.layout_lesson_quiz_top_audio and
 * hands the root to bind, which requires the three ids in order and throws a NullPointerException
 * naming the first one missing. Unlike the other quiz bindings, this one keeps its children as
 * final fields, with two extra fields that point at the same Slider and ImageView.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.slider.Slider;

public final class LayoutLessonQuizTopAudioBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayTopAudio;

  @NonNull
  public final Slider sliderTopAudio;

  // 界面代码使用的名字（同一个 Slider）
  @NonNull
  public final Slider slider;

  @NonNull
  public final TextView tvPlayTimeTopAudio;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ImageView playButton;

  /**
   * Stores four arguments into six fields. slider and playButton hold the very same references as
   * sliderTopAudio and ivPlayTopAudio, so a comparison with == between each pair is true for every
   * instance.
   */
  public LayoutLessonQuizTopAudioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPlayTopAudio, @NonNull Slider sliderTopAudio,
      @NonNull TextView tvPlayTimeTopAudio) {
    this.rootView = rootView;
    this.ivPlayTopAudio = ivPlayTopAudio;
    this.sliderTopAudio = sliderTopAudio;
    this.slider = sliderTopAudio;
    this.tvPlayTimeTopAudio = tvPlayTimeTopAudio;
    // This reads the field assigned above. It must stay after that assignment, because Java
    // rejects reading a blank final field through this before it is definitely assigned.
    this.playButton = this.ivPlayTopAudio;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonQuizTopAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonQuizTopAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root and can be passed
    // straight to bind.
    View root = inflater.inflate(R.layout.layout_lesson_quiz_top_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonQuizTopAudioBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_play_top_audio;
      ImageView ivPlayTopAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayTopAudio == null) {
        break missingId;
      }

      // The cast sits between the first and second lookups. A non-LinearLayout root throws
      // ClassCastException before slider_top_audio or tv_play_time_top_audio is checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.slider_top_audio;
      // The assignment casts to the material Slider. A view with this id of another type throws
      // ClassCastException instead of the missing-view error.
      Slider sliderTopAudio = ViewBindings.findChildViewById(rootView, id);
      if (sliderTopAudio == null) {
        break missingId;
      }

      id = R.id.tv_play_time_top_audio;
      TextView tvPlayTimeTopAudio = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTimeTopAudio == null) {
        break missingId;
      }

      // Reached only when all three ids resolve. Their views are passed in lookup order, matching
      // the constructor's parameters.
      return new LayoutLessonQuizTopAudioBinding(rootView_, ivPlayTopAudio, sliderTopAudio,
          tvPlayTimeTopAudio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
