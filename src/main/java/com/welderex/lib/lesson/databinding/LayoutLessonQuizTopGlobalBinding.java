/*
 * Holds typed references to the views of a quiz top layout: a LinearLayout root with an audio
 * sub-layout, a picture container and two text views. Callers get an instance from inflate, which
 * inflates the layout and passes the root to bind, or they call bind directly on a root that is
 * already inflated. bind looks up each child by id in a fixed order and throws on the first one
 * that is absent. The views inside the audio sub-layout are bound by
 * LayoutLessonQuizTopAudioBinding.bind and are reachable under two field names.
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

public final class LayoutLessonQuizTopGlobalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutLessonQuizTopAudioBinding includeTopAudio;

  @NonNull
  public final LinearLayout llTopPictureContent;

  @NonNull
  public final TextView tvArticle;

  @NonNull
  public final TextView tvCategoryName;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final LayoutLessonQuizTopAudioBinding audio;

  public LayoutLessonQuizTopGlobalBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutLessonQuizTopAudioBinding includeTopAudio,
      @NonNull LinearLayout llTopPictureContent, @NonNull TextView tvArticle,
      @NonNull TextView tvCategoryName) {
    this.rootView = rootView;
    this.includeTopAudio = includeTopAudio;
    this.llTopPictureContent = llTopPictureContent;
    this.tvArticle = tvArticle;
    this.tvCategoryName = tvCategoryName;
    // Holds the same binding object as includeTopAudio, so either name reaches the same views and
    // the two can never differ.
    this.audio = this.includeTopAudio;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonQuizTopGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonQuizTopGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // the parent without adding the root to it. The addView below then attaches it when asked, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_lesson_quiz_top_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonQuizTopGlobalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.include_top_audio;
      // The include is found by its own id, and its subtree is then bound by the nested binding
      // class before the remaining ids are checked.
      View includeTopAudio = ViewBindings.findChildViewById(rootView, id);
      if (includeTopAudio == null) {
        break missingId;
      }
      LayoutLessonQuizTopAudioBinding binding_includeTopAudio = LayoutLessonQuizTopAudioBinding.bind(includeTopAudio);

      id = R.id.ll_top_picture_content;
      LinearLayout llTopPictureContent = ViewBindings.findChildViewById(rootView, id);
      if (llTopPictureContent == null) {
        break missingId;
      }

      id = R.id.tv_article;
      TextView tvArticle = ViewBindings.findChildViewById(rootView, id);
      if (tvArticle == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      TextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException.
      return new LayoutLessonQuizTopGlobalBinding((LinearLayout) rootView, binding_includeTopAudio,
          llTopPictureContent, tvArticle, tvCategoryName);
    }
    // This line is reached only through a break, with id holding the first missing view. The
    // message ends in a resource name of the form package:id/tv_article.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
