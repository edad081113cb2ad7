/*
 * Declares the binding for the picture clip dialog layout: a clip view, cancel, confirm and rotate
 * image views, a progress image and a reset text view. It has no bindable variables, so its only
 * job is to hand these views to the dialog code. inflate and bind create or attach the binding
 * through ViewDataBinding with the default component.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.lib.ocr.widget.clip.view.PictureClipView;

public abstract class PictureClipDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cancelButton;

  @NonNull
  public final PictureClipView clipView;

  @NonNull
  public final ImageView confirmButton;

  @NonNull
  public final ImageView progressView;

  @NonNull
  public final TextView resetView;

  @NonNull
  public final ImageView rotateButton;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ImageView progress;

  public PictureClipDialogBinding(Object _bindingComponent, View _root,
      ImageView cancelButton, PictureClipView clipView, ImageView confirmButton,
      ImageView progressView, TextView resetView, ImageView rotateButton) {
    // Zero observable local fields, since nothing in this layout is bound to data.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.clipView = clipView;
    this.confirmButton = confirmButton;
    this.progressView = progressView;
    this.resetView = resetView;
    this.rotateButton = rotateButton;
    // progress refers to the same ImageView as progressView, so code using either name affects one
    // view.
    this.progress = this.progressView;
  }

  @NonNull
  public static PictureClipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root; root also supplies layout
    // parameters.
    return ViewDataBinding.<PictureClipDialogBinding>inflateInternal(inflater, R.layout.picture_clip_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PictureClipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the caller to place the root view.
    return ViewDataBinding.<PictureClipDialogBinding>inflateInternal(inflater, R.layout.picture_clip_dialog, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static PictureClipDialogBinding bind(@NonNull View view) {
    // The cast relies on the binding found for the view being of this type.
    return (PictureClipDialogBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.picture_clip_dialog);
  }
}
