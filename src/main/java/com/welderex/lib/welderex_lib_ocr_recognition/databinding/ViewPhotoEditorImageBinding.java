/*
 * Wraps the photo editor image layout, whose root must be a FrameLayout. inflate builds the layout
 * without attaching it, optionally adds it to the parent, then hands it to bind. bind checks that
 * the border frame and the close and image views exist, throwing with the missing id's resource
 * name at the first absent one. Only the root is kept.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ViewPhotoEditorImageBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public ViewPhotoEditorImageBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoEditorImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoEditorImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, so
    // bind receives the view it must check; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.view_photo_editor_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoEditorImageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view;
    // only when all three are found does the block return a binding.
    missingId: {
      id = R.id.frmBorder;
      FrameLayout frmBorder = ViewBindings.findChildViewById(rootView, R.id.frmBorder);
      if (frmBorder == null) {
        break missingId;
      }

      id = R.id.imgPhotoEditorClose;
      ImageView imgPhotoEditorClose = ViewBindings.findChildViewById(rootView, R.id.imgPhotoEditorClose);
      if (imgPhotoEditorClose == null) {
        break missingId;
      }

      id = R.id.imgPhotoEditorImage;
      ImageView imgPhotoEditorImage = ViewBindings.findChildViewById(rootView, R.id.imgPhotoEditorImage);
      if (imgPhotoEditorImage == null) {
        break missingId;
      }

      // The cast requires the root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new ViewPhotoEditorImageBinding((FrameLayout) rootView);
    }
    // Reached only through a break, with id holding the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
