/*
 * Exposes the activity_photo_editor views to screen code and carries a PhotoEditViewModel. The
 * constructor stores the primary views as final fields and then points a set of alias fields at
 * the same objects. This lets one view be reached under several names, such as the texture view as
 * tvScan, or the root as both rootView and rootLayout. setViewModel is left to the subclass, and
 * getViewModel returns whatever mViewModel holds. The static inflate and bind methods reach the
 * subclass through ViewDataBinding by layout id.
 */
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
import com.welderex.lib.ocr.photoeditor.PhotoEditorView;

import welderex.hub.PhotoEditViewModel;

/**
 * Binding for activity_photo_editor, carrying a PhotoEditViewModel variable. Twelve views are kept
 * as fields (plus the aliases the screen code uses).
 */
public abstract class ActivityPhotoEditorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final PhotoEditorView photoEditorView;

  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final ScanLoadingAnimatView scanLoadingAnimatView;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvHint;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final TextureView tvScan;
  /**
   * The alias fields from here on have no view of their own, and the constructor points each one
   * at a primary field.
   */
  @NonNull
  public final ConstraintLayout rootView;
  @NonNull
  public final ConstraintLayout clOcrScanner;
  @NonNull
  public final FrameLayout cvScanContainer;
  @NonNull
  public final ImageView ivDelete;
  @NonNull
  public final ImageView scanImage;
  @NonNull
  public final ImageView scanDrawing;
  @NonNull
  public final ImageView deleteDrawing;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final TextView hintView;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ConstraintLayout rootLayout;
  // 编辑工具栏(ll_bottom_tools)、预览图(iv_preview)：由 Impl 在构造后赋值
  @NonNull
  public View clEdit;
  @NonNull
  public ImageView ivPhoto;
  // 教程浮层(iv_tutorial)，即构造参数 imageView
  @NonNull
  public final View clTutorial;

  @Bindable
  public PhotoEditViewModel mViewModel;

  // imageView is accepted but not kept as a field
  public ActivityPhotoEditorBinding(Object _bindingComponent, View _root,
      ImageView ivImage, ConstraintLayout layoutRoot, FrameLayout flContainer, ImageView ivFlash,
      ImageView ivClose, ImageView ivAlbum, ImageView imageView, PhotoEditorView photoEditorView,
      ConstraintLayout layoutContent, ScanLoadingAnimatView scanLoadingAnimatView,
      TextureView textureView, TextView tvTitle, TextView tvHint) {
    // One observed local field is reserved, passed to the base class as the field count.
    super(_bindingComponent, _root, 1);
    this.ivImage = ivImage;
    this.layoutRoot = layoutRoot;
    this.flContainer = flContainer;
    this.ivFlash = ivFlash;
    this.ivClose = ivClose;
    this.ivAlbum = ivAlbum;
    this.photoEditorView = photoEditorView;
    this.layoutContent = layoutContent;
    this.scanLoadingAnimatView = scanLoadingAnimatView;
    this.textureView = textureView;
    this.tvTitle = tvTitle;
    this.tvHint = tvHint;
    // The aliases are assigned after the primary fields, so each one copies a reference that is
    // already set. Changing a view through either name changes the same view.
    this.tvScan = this.textureView;
    this.rootView = this.layoutRoot;
    this.clOcrScanner = this.layoutContent;
    this.cvScanContainer = this.flContainer;
    // ivDelete is the close icon. scanImage, scanDrawing and deleteDrawing are the image, flash
    // and album icons.
    this.ivDelete = this.ivClose;
    this.scanImage = this.ivImage;
    this.scanDrawing = this.ivFlash;
    this.deleteDrawing = this.ivAlbum;
    this.hintView = this.tvHint;
    this.rootLayout = this.layoutRoot;
    // clTutorial takes the imageView argument, the only constructor view kept solely under a
    // second name.
    this.clTutorial = imageView;
  }

  public abstract void setViewModel(@Nullable PhotoEditViewModel viewModel);

  @Nullable
  public PhotoEditViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityPhotoEditorBinding>inflateInternal(inflater, R.layout.activity_photo_editor, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityPhotoEditorBinding>inflateInternal(inflater, R.layout.activity_photo_editor, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityPhotoEditorBinding bind(@NonNull View view) {
    return (ActivityPhotoEditorBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_photo_editor);
  }
}
