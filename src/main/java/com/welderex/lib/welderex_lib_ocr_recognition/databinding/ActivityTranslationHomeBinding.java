/*
 * Abstract data-binding base for the translation home screen, holding final references to fifteen
 * views of activity_translation_home plus two alias fields. The concrete subclass supplies the
 * views through the constructor, which stores them and then points the aliases at the same
 * objects. The static inflate and bind methods go through ViewDataBinding with the default binding
 * component, which creates the concrete class for this layout id.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.welderex.lib.ocr.widget.VisualizerView;

public abstract class ActivityTranslationHomeBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton buttonTranslateCn;

  @NonNull
  public final MaterialButton buttonTranslateEn;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final MaterialCardView cardInputContent;

  @NonNull
  public final MaterialCardView cardVoiceInputSheet;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCameraGuide;

  @NonNull
  public final ImageView ivToolbarClear;

  @NonNull
  public final ImageView ivTranslateCamera;

  @NonNull
  public final RecyclerView rvTranslation;

  @NonNull
  public final TextView tvPressingHint;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvVoiceLanguage;

  @NonNull
  public final TextView tvVoicePartial;

  @NonNull
  public final VisualizerView visualizerInput;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final MaterialCardView cvInputContent;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final MaterialButton translateButton;

  public ActivityTranslationHomeBinding(Object _bindingComponent, View _root,
      MaterialButton buttonTranslateCn, MaterialButton buttonTranslateEn,
      CoordinatorLayout rootLayout, MaterialCardView cardInputContent,
      MaterialCardView cardVoiceInputSheet, ImageView ivBack, ImageView ivCameraGuide,
      ImageView ivToolbarClear, ImageView ivTranslateCamera, RecyclerView rvTranslation,
      TextView tvPressingHint, TextView tvToolbarTitle, TextView tvVoiceLanguage,
      TextView tvVoicePartial, VisualizerView visualizerInput) {
    // The trailing 0 tells the base class there are no observable fields to track, which is why
    // the subclass's onFieldChange always returns false.
    super(_bindingComponent, _root, 0);
    this.buttonTranslateCn = buttonTranslateCn;
    this.buttonTranslateEn = buttonTranslateEn;
    this.rootLayout = rootLayout;
    this.cardInputContent = cardInputContent;
    this.cardVoiceInputSheet = cardVoiceInputSheet;
    this.ivBack = ivBack;
    this.ivCameraGuide = ivCameraGuide;
    this.ivToolbarClear = ivToolbarClear;
    this.ivTranslateCamera = ivTranslateCamera;
    this.rvTranslation = rvTranslation;
    this.tvPressingHint = tvPressingHint;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvVoiceLanguage = tvVoiceLanguage;
    this.tvVoicePartial = tvVoicePartial;
    this.visualizerInput = visualizerInput;
    // The alias is assigned after cardInputContent so both names hold one card; an earlier
    // assignment would copy the field before it is set.
    this.cvInputContent = this.cardInputContent;
    // translateButton is the En button, not the Cn one; code that changes the Cn button must use
    // buttonTranslateCn.
    this.translateButton = this.buttonTranslateEn;
  }

  @NonNull
  public static ActivityTranslationHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id picks both the resource to inflate and the binding class built for it;
    // attachToRoot is passed through unchanged to the inflation.
    return ViewDataBinding.<ActivityTranslationHomeBinding>inflateInternal(inflater, R.layout.activity_translation_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTranslationHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is inflated detached, so any layout params for a parent are not
    // applied.
    return ViewDataBinding.<ActivityTranslationHomeBinding>inflateInternal(inflater, R.layout.activity_translation_home, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTranslationHomeBinding bind(@NonNull View view) {
    // The view passed in must be the root inflated from activity_translation_home, since that
    // layout id decides which binding is built; the result is then cast to this type.
    return (ActivityTranslationHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_translation_home);
  }
}
