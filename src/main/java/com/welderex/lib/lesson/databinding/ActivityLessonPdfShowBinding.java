/*
 * Binds the lesson PDF display layout, exposing the close button, a loading panel and the PDF
 * viewer under a RelativeLayout root. Inflation always ends in bind, which resolves the three
 * children in order. It reports the first missing one by resource name through a
 * NullPointerException.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.github.barteksc.pdfviewer.PDFView;

public final class ActivityLessonPdfShowBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * loadingLayout and llLoading refer to one object, so a change such as visibility made through
   * either name affects the same view.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final PDFView pdfView;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final LinearLayout llLoading;

  public ActivityLessonPdfShowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull LinearLayout loadingLayout,
      @NonNull PDFView pdfView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.loadingLayout = loadingLayout;
    this.pdfView = pdfView;
    // This runs after loadingLayout is assigned, so the alias copies the set reference rather than
    // the field's default null.
    this.llLoading = this.loadingLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonPdfShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonPdfShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and attaching is done separately below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lesson_pdf_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonPdfShowBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the error path after the block names whichever view was
    // not found.
    missingId: {
      id = R.id.iv_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      return new ActivityLessonPdfShowBinding((RelativeLayout) rootView, closeButton,
          loadingLayout, pdfView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
