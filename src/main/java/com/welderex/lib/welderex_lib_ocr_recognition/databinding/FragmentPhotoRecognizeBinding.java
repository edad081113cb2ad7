/*
 * Declares the photo recognize screen's views as public final fields, plus entry points that
 * either inflate that layout or attach to a tree already inflated from it. The concrete subclass
 * supplies the view lookup and setViewModel. Use inflate for a new view tree and bind for an
 * existing one; both pass the default binding component.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.example.ocrlib.widget.ScanLoadingAnimatView;
import com.welderex.lib.ocr.widget.AutoFitTextureView;

import welderex.hub.PhotoEditViewModel;

public abstract class FragmentPhotoRecognizeBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivFlashlight;

    @NonNull
    public final ImageView ivGallery;

    @NonNull
    public final ImageView ivTakePicture;

    @NonNull
    public final ImageView photoEditorView;

    /**
     * A ConstraintLayout found inside the layout, not the binding's root view; in the subclass it
     * comes from slot 2, while the root is a LinearLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AutoFitTextureView textureCamera;

    public FragmentPhotoRecognizeBinding(Object _bindingComponent, View _root,
        ImageView ivBack, ImageView ivFlashlight, ImageView ivGallery, ImageView ivTakePicture,
        ImageView photoEditorView, ConstraintLayout rootView, ScanLoadingAnimatView scanLoading,
        AutoFitTextureView textureCamera) {
        // The 0 tells the base class that no observable fields are tracked, which matches
        // onFieldChange never asking for a rebind.
        super(_bindingComponent, _root, 0);
        this.ivBack = ivBack;
        this.ivFlashlight = ivFlashlight;
        this.ivGallery = ivGallery;
        this.ivTakePicture = ivTakePicture;
        this.photoEditorView = photoEditorView;
        this.rootView = rootView;
        this.textureCamera = textureCamera;
    }

    /**
     * Accepts the screen's PhotoEditViewModel; null is allowed.
     */
    public abstract void setViewModel(@Nullable PhotoEditViewModel viewModel);

    @NonNull
    public static FragmentPhotoRecognizeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new tree is added to root; with false, root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentPhotoRecognizeBinding>inflateInternal(inflater, R.layout.fragment_photo_recognize, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPhotoRecognizeBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the returned tree is detached and gets no parent layout parameters.
        return ViewDataBinding.<FragmentPhotoRecognizeBinding>inflateInternal(inflater, R.layout.fragment_photo_recognize, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPhotoRecognizeBinding bind(@NonNull View view) {
        // Wraps a view already inflated from fragment_photo_recognize; the cast assumes the view
        // really came from that layout.
        return (FragmentPhotoRecognizeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_photo_recognize);
    }
}
