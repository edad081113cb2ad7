package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.example.ocrlib.widget.ScanLoadingAnimatView;
import com.welderex.lib.ocr.widget.PointsTextView;
import welderex.hub.PhotoEditViewModel;

/**
 * Data-binding base for activity_photo_translation.
 */
public abstract class ActivityPhotoTranslationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cameraActionButton;

  @NonNull
  public final ImageView captureButton;

  @NonNull
  public final ConstraintLayout clGuideLines;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout flTutorial;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivSwitchCompare;

  @NonNull
  public final ImageView ivTakePicture;

  @NonNull
  public final ImageView photoEditorView;

  @NonNull
  public final PointsTextView pointsTextView;

  @NonNull
  public final ConstraintLayout previewOverlay;

  @NonNull
  public final PointsTextView resultView;

  @NonNull
  public final ImageView retakeButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ScanLoadingAnimatView scanLoading;

  @NonNull
  public final ScanLoadingAnimatView scanLoadingView;

  @NonNull
  public final TextureView textureCamera;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final FrameLayout tutorialOverlay;

  @NonNull
  public final FrameLayout tutorialView;

  @NonNull
  public final TextView tvFailHint;

  @Bindable
  protected PhotoEditViewModel mViewModel;

  protected ActivityPhotoTranslationBinding(Object _bindingComponent, View _root, ConstraintLayout clGuideLines, FrameLayout flTutorial, ImageView ivBack, ImageView ivFlashlight, ImageView ivSwitchCompare, ImageView ivTakePicture, ImageView photoEditorView, PointsTextView pointsTextView, ConstraintLayout rootLayout, ScanLoadingAnimatView scanLoading, TextureView textureCamera, TextView tvFailHint) {
    super(_bindingComponent, _root, 0);
    this.cameraActionButton = ivFlashlight;
    this.captureButton = ivTakePicture;
    this.clGuideLines = clGuideLines;
    this.closeButton = ivBack;
    this.flTutorial = flTutorial;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivSwitchCompare = ivSwitchCompare;
    this.ivTakePicture = ivTakePicture;
    this.photoEditorView = photoEditorView;
    this.pointsTextView = pointsTextView;
    this.previewOverlay = clGuideLines;
    this.resultView = pointsTextView;
    this.retakeButton = ivSwitchCompare;
    this.rootLayout = rootLayout;
    this.rootView = rootLayout;
    this.scanLoading = scanLoading;
    this.scanLoadingView = scanLoading;
    this.textureCamera = textureCamera;
    this.textureView = textureCamera;
    this.tutorialOverlay = flTutorial;
    this.tutorialView = flTutorial;
    this.tvFailHint = tvFailHint;
  }

  public abstract void setViewModel(@Nullable PhotoEditViewModel viewModel);

  @Nullable
  public PhotoEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPhotoTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotoTranslationBinding>inflateInternal(inflater, R.layout.activity_photo_translation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPhotoTranslationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityPhotoTranslationBinding>inflateInternal(inflater, R.layout.activity_photo_translation, null, false, component);
  }

  public static ActivityPhotoTranslationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoTranslationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPhotoTranslationBinding)bind(component, view, R.layout.activity_photo_translation);
  }
}
