/*
 * Wraps the inflated fragment_lesson_video_play layout so callers can reach its player controls
 * through typed final fields instead of repeated lookups. Both inflate methods inflate the layout
 * and end in bind, and bind can also be called directly on a view that is already inflated. bind
 * resolves every required child by resource ID in a fixed order. It builds the object only when
 * all of them are found; the first absent ID aborts with an exception naming it. Three extra
 * fields are set in the constructor as second names for existing views, so code using either name
 * reaches the same object.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.framework.ui.view.AppCircleProgressBar;

/**
 * Holds nothing but view references, all final and fixed at construction, so one instance stays
 * tied to a single inflated view tree.
 */
public final class FragmentLessonVideoPlayBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final AppCircleProgressBar ivDownloadProgress;

  @NonNull
  public final ImageView ivFullscreenSwitch;

  @NonNull
  public final ImageView ivPlayNext;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ImageView ivVideoBack;

  @NonNull
  public final RelativeLayout llControlView;

  /**
   * This is a nested binding for the included definition selector layout rather than a view; the
   * selector's own children are reached through it.
   */
  @NonNull
  public final ModuleMediaLayoutVideoDefinitionSelectorBinding llDefinitionContent;

  @NonNull
  public final RelativeLayout rlLoadingProgress;

  @NonNull
  public final RelativeLayout rlRetry;

  /**
   * When built by bind, this holds the same ConstraintLayout object as rootView, cast from the
   * view passed in.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvLoadingProgress;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvSeekbarProgress;

  @NonNull
  public final TextView tvVideoDefinition;

  @NonNull
  public final TextView tvVideoSpeed;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextureView videoPlayerSurface;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ConstraintLayout rlVideoRoot;
  @NonNull
  public final RelativeLayout pbLoading;
  @NonNull
  public final Button ivRetry;

  /**
   * Stores each reference as given, without checking it, and the root2 parameter fills the field
   * root. bind is the path that guarantees each view was actually found under the root.
   */
  public FragmentLessonVideoPlayBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRetry,
      @NonNull ImageView ivDownload, @NonNull AppCircleProgressBar ivDownloadProgress,
      @NonNull ImageView ivFullscreenSwitch, @NonNull ImageView ivPlayNext,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivShare, @NonNull ImageView ivThumbnail,
      @NonNull ImageView ivVideoBack, @NonNull RelativeLayout llControlView,
      @NonNull ModuleMediaLayoutVideoDefinitionSelectorBinding llDefinitionContent,
      @NonNull RelativeLayout rlLoadingProgress, @NonNull RelativeLayout rlRetry,
      @NonNull ConstraintLayout root2, @NonNull SeekBar seekBar,
      @NonNull TextView tvLoadingProgress, @NonNull TextView tvPlayTime,
      @NonNull TextView tvSeekbarProgress, @NonNull TextView tvVideoDefinition,
      @NonNull TextView tvVideoSpeed, @NonNull TextView tvVideoTitle,
      @NonNull TextureView videoPlayerSurface) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.ivDownload = ivDownload;
    this.ivDownloadProgress = ivDownloadProgress;
    this.ivFullscreenSwitch = ivFullscreenSwitch;
    this.ivPlayNext = ivPlayNext;
    this.ivPlayPause = ivPlayPause;
    this.ivShare = ivShare;
    this.ivThumbnail = ivThumbnail;
    this.ivVideoBack = ivVideoBack;
    this.llControlView = llControlView;
    this.llDefinitionContent = llDefinitionContent;
    this.rlLoadingProgress = rlLoadingProgress;
    this.rlRetry = rlRetry;
    this.root = root2;
    this.seekBar = seekBar;
    this.tvLoadingProgress = tvLoadingProgress;
    this.tvPlayTime = tvPlayTime;
    this.tvSeekbarProgress = tvSeekbarProgress;
    this.tvVideoDefinition = tvVideoDefinition;
    this.tvVideoSpeed = tvVideoSpeed;
    this.tvVideoTitle = tvVideoTitle;
    this.videoPlayerSurface = videoPlayerSurface;
    // These alias assignments read fields set above, so they must stay after those assignments.
    // Afterwards rlVideoRoot, pbLoading and ivRetry hold the same objects as root,
    // rlLoadingProgress and btnRetry.
    this.rlVideoRoot = this.root;
    this.pbLoading = this.rlLoadingProgress;
    this.ivRetry = this.btnRetry;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not resolved against any
    // container; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and then adds the view itself, so bind sees the same tree either
    // way. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_lesson_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws for a missing child, the view has already been added to parent at this point.
    return bind(root);
  }

  @NonNull
  public static FragmentLessonVideoPlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, with id
    // still holding the ID that failed. Example: if iv_share is absent, the six lookups before it
    // succeed, id equals R.id.iv_share, and the exception names that resource.
    missingId: {
      id = R.id.btn_retry;
      // findChildViewById returns null when no view under rootView has this ID. Its generic result
      // is assigned straight to the typed local, so a view of the wrong class with this ID fails
      // with ClassCastException rather than with the missing-view message.
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.iv_download;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.iv_download_progress;
      AppCircleProgressBar ivDownloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadProgress == null) {
        break missingId;
      }

      id = R.id.iv_fullscreen_switch;
      ImageView ivFullscreenSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreenSwitch == null) {
        break missingId;
      }

      id = R.id.iv_play_next;
      ImageView ivPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayNext == null) {
        break missingId;
      }

      id = R.id.iv_play_pause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.iv_video_back;
      ImageView ivVideoBack = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoBack == null) {
        break missingId;
      }

      // The two control containers are looked up only to require that they exist. Neither one is
      // passed to the constructor, so the binding has no field for them.
      id = R.id.ll_control_bottom_view;
      LinearLayout llControlBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llControlBottomView == null) {
        break missingId;
      }

      id = R.id.ll_control_header;
      LinearLayout llControlHeader = ViewBindings.findChildViewById(rootView, id);
      if (llControlHeader == null) {
        break missingId;
      }

      id = R.id.ll_control_view;
      RelativeLayout llControlView = ViewBindings.findChildViewById(rootView, id);
      if (llControlView == null) {
        break missingId;
      }

      id = R.id.ll_definition_content;
      // This is fetched as a plain View and then handed to the nested binding's bind. The lookup
      // here only proves that the included root is present.
      View llDefinitionContent = ViewBindings.findChildViewById(rootView, id);
      if (llDefinitionContent == null) {
        break missingId;
      }
      ModuleMediaLayoutVideoDefinitionSelectorBinding binding_llDefinitionContent = ModuleMediaLayoutVideoDefinitionSelectorBinding.bind(llDefinitionContent);

      id = R.id.rl_loading_progress;
      RelativeLayout rlLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlLoadingProgress == null) {
        break missingId;
      }

      id = R.id.rl_retry;
      RelativeLayout rlRetry = ViewBindings.findChildViewById(rootView, id);
      if (rlRetry == null) {
        break missingId;
      }

      // Cast without any lookup because root is the view passed in. A root of another class throws
      // ClassCastException here, after the earlier checks have passed.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress;
      TextView tvLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingProgress == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_seekbar_progress;
      TextView tvSeekbarProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekbarProgress == null) {
        break missingId;
      }

      id = R.id.tv_video_definition;
      TextView tvVideoDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDefinition == null) {
        break missingId;
      }

      id = R.id.tv_video_speed;
      TextView tvVideoSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoSpeed == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.video_player_surface;
      TextureView videoPlayerSurface = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerSurface == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The same cast rootView is passed as
      // both rootView and root.
      return new FragmentLessonVideoPlayBinding((ConstraintLayout) rootView, btnRetry, ivDownload,
          ivDownloadProgress, ivFullscreenSwitch, ivPlayNext, ivPlayPause, ivShare, ivThumbnail,
          ivVideoBack, llControlView, binding_llDefinitionContent, rlLoadingProgress, rlRetry, root,
          seekBar, tvLoadingProgress, tvPlayTime, tvSeekbarProgress, tvVideoDefinition,
          tvVideoSpeed, tvVideoTitle, videoPlayerSurface);
    }
    // Runs only after a break and turns the stored ID into its resource name for the message.
    // getResourceName throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
