/*
 * Exposes eight views of the activity_ocr_recognition layout as final fields. They include a
 * full-screen canvas, a zoomable stroke image view, three buttons, two image views and a result
 * text. The concrete subclass maps the inflated tree and passes the views to the constructor,
 * which also stores the zoom view under a second name. The static inflate and bind methods reach
 * that subclass through ViewDataBinding by layout id.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.lib.ocr.widget.FullScreenCanvasView;
import com.welderex.lib.ocr.widget.StrokeZoomImageView;

public abstract class ActivityOcrRecognitionBinding extends ViewDataBinding {
  @NonNull
  public final FullScreenCanvasView fullCanvas;

  @NonNull
  public final Button initModelBtn;

  @NonNull
  public final ImageView ivCropedImage;

  @NonNull
  public final ImageView resultImg;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final Button startModelBtn;

  @NonNull
  public final Button takePhotoBtn;

  @NonNull
  public final StrokeZoomImageView zoomImageView;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final StrokeZoomImageView source;

  /**
   * zoomImageView is the last parameter, and the subclass passes it from slot 3.
   */
  public ActivityOcrRecognitionBinding(Object _bindingComponent, View _root,
      FullScreenCanvasView fullCanvas, Button initModelBtn,
      ImageView ivCropedImage, ImageView resultImg, TextView resultText, Button startModelBtn,
      Button takePhotoBtn, StrokeZoomImageView zoomImageView) {
    // With zero observed local fields, the binding holds views only and reacts to no data.
    super(_bindingComponent, _root, 0);
    this.fullCanvas = fullCanvas;
    this.initModelBtn = initModelBtn;
    this.ivCropedImage = ivCropedImage;
    this.resultImg = resultImg;
    this.resultText = resultText;
    this.startModelBtn = startModelBtn;
    this.takePhotoBtn = takePhotoBtn;
    this.zoomImageView = zoomImageView;
    // This is the same object as zoomImageView, so changes made through either name affect one
    // view.
    this.source = this.zoomImageView;
  }

  @NonNull
  public static ActivityOcrRecognitionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityOcrRecognitionBinding>inflateInternal(inflater, R.layout.activity_ocr_recognition, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOcrRecognitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityOcrRecognitionBinding>inflateInternal(inflater, R.layout.activity_ocr_recognition, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOcrRecognitionBinding bind(@NonNull View view) {
    return (ActivityOcrRecognitionBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ocr_recognition);
  }
}
