/*
 * Gives typed access to the eleven views of a sequence list item whose root is a LinearLayout,
 * including a custom AppCircleProgressBar and several status images. inflate inflates the item
 * layout, optionally adds it to a parent and passes the root to bind; bind can also be called on
 * its own with a root that is already inflated. bind resolves every id in a fixed order. It either
 * returns a binding that holds all of the views or throws a NullPointerException naming the first
 * id it could not find, so it never returns a partly filled binding.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.framework.ui.view.AppCircleProgressBar;

public final class LayoutLessonSequenceItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so a view of any class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout flMediaPlay;

  @NonNull
  public final ImageView ivMediaPlay;

  @NonNull
  public final ImageView ivSelectedStatus;

  @NonNull
  public final AppCircleProgressBar ivSequenceDownloadProgress;

  @NonNull
  public final ImageView ivSequenceDownloadStatus;

  @NonNull
  public final ImageView ivSequenceStartPlay;

  @NonNull
  public final ImageView ivStatusDownloaded;

  @NonNull
  public final LinearLayout llItemView;

  @NonNull
  public final TextView tvFreeTrialLesson;

  @NonNull
  public final TextView tvUnitName;

  /**
   * Stores the views as given, without checks; only the bind path guarantees that none of them is
   * null.
   */
  public LayoutLessonSequenceItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull FrameLayout flMediaPlay, @NonNull ImageView ivMediaPlay,
      @NonNull ImageView ivSelectedStatus,
      @NonNull AppCircleProgressBar ivSequenceDownloadProgress,
      @NonNull ImageView ivSequenceDownloadStatus, @NonNull ImageView ivSequenceStartPlay,
      @NonNull ImageView ivStatusDownloaded, @NonNull LinearLayout llItemView,
      @NonNull TextView tvFreeTrialLesson, @NonNull TextView tvUnitName) {
    this.rootView = rootView;
    this.divider = divider;
    this.flMediaPlay = flMediaPlay;
    this.ivMediaPlay = ivMediaPlay;
    this.ivSelectedStatus = ivSelectedStatus;
    this.ivSequenceDownloadProgress = ivSequenceDownloadProgress;
    this.ivSequenceDownloadStatus = ivSequenceDownloadStatus;
    this.ivSequenceStartPlay = ivSequenceStartPlay;
    this.ivStatusDownloaded = ivStatusDownloaded;
    this.llItemView = llItemView;
    this.tvFreeTrialLesson = tvFreeTrialLesson;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonSequenceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until one adds
    // it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonSequenceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only so the inflater can build fitting layout params for the root;
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_lesson_sequence_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent in that case fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonSequenceItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.divider;
      // The order of these lookups decides which id is reported when several are absent. For
      // example, with both divider and tv_unit_name missing, the message names divider.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fl_media_play;
      FrameLayout flMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (flMediaPlay == null) {
        break missingId;
      }

      id = R.id.iv_media_play;
      ImageView ivMediaPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaPlay == null) {
        break missingId;
      }

      id = R.id.iv_selected_status;
      ImageView ivSelectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedStatus == null) {
        break missingId;
      }

      id = R.id.iv_sequence_download_progress;
      // The generic lookup casts to AppCircleProgressBar at this assignment, so a view of another
      // class under this id throws ClassCastException rather than the missing-view exception.
      AppCircleProgressBar ivSequenceDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivSequenceDownloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_sequence_download_status;
      ImageView ivSequenceDownloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSequenceDownloadStatus == null) {
        break missingId;
      }

      id = R.id.iv_sequence_start_play;
      ImageView ivSequenceStartPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivSequenceStartPlay == null) {
        break missingId;
      }

      id = R.id.iv_status_downloaded;
      ImageView ivStatusDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (ivStatusDownloaded == null) {
        break missingId;
      }

      id = R.id.ll_item_view;
      LinearLayout llItemView = ViewBindings.findChildViewById(rootView, id);
      if (llItemView == null) {
        break missingId;
      }

      id = R.id.tv_free_trial_lesson;
      TextView tvFreeTrialLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeTrialLesson == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      TextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // The cast requires the item root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LayoutLessonSequenceItemBinding((LinearLayout) rootView, divider, flMediaPlay,
          ivMediaPlay, ivSelectedStatus, ivSequenceDownloadProgress, ivSequenceDownloadStatus,
          ivSequenceStartPlay, ivStatusDownloaded, llItemView, tvFreeTrialLesson, tvUnitName);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
