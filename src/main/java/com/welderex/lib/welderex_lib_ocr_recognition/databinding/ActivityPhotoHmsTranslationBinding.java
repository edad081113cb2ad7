/*
 * Declares the view holder for the photo translation layout. It keeps one final reference to each
 * named view and offers static inflate and bind helpers that go through the data binding library
 * with the default component. The concrete subclass for the inflated layout variant passes the
 * views to the constructor and implements setViewModel. Callers get an instance from inflate or
 * bind and then use the views through the public fields.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ActivityPhotoHmsTranslationBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout clGuideLines;

    @NonNull
    public final androidx.cardview.widget.CardView cvCheckOriginal;

    @NonNull
    public final androidx.cardview.widget.CardView cvLanguage;

    @NonNull
    public final android.widget.ImageView ivBack;

    @NonNull
    public final android.widget.ImageView ivFlashlight;

    @NonNull
    public final android.widget.ImageView ivGallery;

    @NonNull
    public final android.widget.ImageView ivHistory;

    @NonNull
    public final android.widget.ImageView ivSwitchCompare;

    /**
     * Nullable because ActivityPhotoHmsTranslationBindingLargeImpl passes null here, as its layout
     * has no iv_switch_guide view; check before use.
     */
    @Nullable
    public final android.widget.ImageView ivSwitchGuide;

    @NonNull
    public final android.widget.ImageView ivTakePicture;

    @NonNull
    public final android.widget.ImageView photoEditorView;

    @NonNull
    public final com.welderex.lib.ocr.widget.PointsHmsTextView pointsTextView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final com.example.ocrlib.widget.ScanLoadingAnimatView scanLoading;

    @NonNull
    public final com.welderex.lib.ocr.widget.AutoFitTextureView textureCamera;

    @NonNull
    public final android.widget.TextView tvFailHint;

    @NonNull
    public final android.widget.TextView tvLangEnd;

    @NonNull
    public final android.widget.TextView tvLangStart;

    public ActivityPhotoHmsTranslationBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout clGuideLines,
        androidx.cardview.widget.CardView cvCheckOriginal, androidx.cardview.widget.CardView cvLanguage,
        android.widget.ImageView ivBack, android.widget.ImageView ivFlashlight,
        android.widget.ImageView ivGallery, android.widget.ImageView ivHistory,
        android.widget.ImageView ivSwitchCompare, android.widget.ImageView ivSwitchGuide,
        android.widget.ImageView ivTakePicture, android.widget.ImageView photoEditorView,
        com.welderex.lib.ocr.widget.PointsHmsTextView pointsTextView,
        androidx.constraintlayout.widget.ConstraintLayout rootView,
        com.example.ocrlib.widget.ScanLoadingAnimatView scanLoading,
        com.welderex.lib.ocr.widget.AutoFitTextureView textureCamera,
        android.widget.TextView tvFailHint, android.widget.TextView tvLangEnd,
        android.widget.TextView tvLangStart) {
        // The trailing 0 tells the base class that this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.clGuideLines = clGuideLines;
        this.cvCheckOriginal = cvCheckOriginal;
        this.cvLanguage = cvLanguage;
        this.ivBack = ivBack;
        this.ivFlashlight = ivFlashlight;
        this.ivGallery = ivGallery;
        this.ivHistory = ivHistory;
        this.ivSwitchCompare = ivSwitchCompare;
        this.ivSwitchGuide = ivSwitchGuide;
        this.ivTakePicture = ivTakePicture;
        this.photoEditorView = photoEditorView;
        this.pointsTextView = pointsTextView;
        this.rootView = rootView;
        this.scanLoading = scanLoading;
        this.textureCamera = textureCamera;
        this.tvFailHint = tvFailHint;
        this.tvLangEnd = tvLangEnd;
        this.tvLangStart = tvLangStart;
    }

    /**
     * Each variant subclass implements this, and setVariable in those subclasses forwards variable
     * id 51 here.
     */
    public abstract void setViewModel(@Nullable welderex.hub.PhotoEditViewModel viewModel);

    @NonNull
    public static ActivityPhotoHmsTranslationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding for the variant that was
        // inflated; the cast holds because every variant extends this class.
        return (ActivityPhotoHmsTranslationBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_photo_hms_translation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityPhotoHmsTranslationBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment, so no parent layout
        // parameters are applied to the root.
        return (ActivityPhotoHmsTranslationBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_photo_hms_translation, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an existing view tree rather than inflating one; the view is expected to be the root
     * of activity_photo_hms_translation.
     */
    public static ActivityPhotoHmsTranslationBinding bind(@NonNull View view) {
        return (ActivityPhotoHmsTranslationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.activity_photo_hms_translation);
    }
}
