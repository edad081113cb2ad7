/*
 * Declares the binding for the user-side translation chat row, shaped like the system row: two
 * audio player views, two text views and two bindable strings for those text views. Unlike the
 * system row, it has no second name for the content voice player. The static factories create or
 * attach the binding through ViewDataBinding with the default component, and a concrete subclass
 * implements the setters that feed the text views.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.widget.AppAudioPlayView;

public abstract class LayoutTranslationChatUserBinding extends ViewDataBinding {
  @NonNull
  public final AppAudioPlayView voiceContentPlayer;

  @NonNull
  public final AppAudioPlayView voiceTranslatePlayer;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView translationView;

  @Bindable
  public String mContentText;

  @Bindable
  public String mTranslationText;

  public LayoutTranslationChatUserBinding(Object _bindingComponent, View _root,
      AppAudioPlayView voiceContentPlayer, AppAudioPlayView voiceTranslatePlayer,
      TextView contentView, TextView translationView) {
    // Zero observable local fields: the strings are plain values, updated only through the
    // setters.
    super(_bindingComponent, _root, 0);
    this.voiceContentPlayer = voiceContentPlayer;
    this.voiceTranslatePlayer = voiceTranslatePlayer;
    this.contentView = contentView;
    this.translationView = translationView;
  }

  public abstract void setContentText(@Nullable String contentText);

  public abstract void setTranslationText(@Nullable String translationText);

  @NonNull
  public static LayoutTranslationChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root supplies layout parameters and is attached to only when attachToRoot is true.
    return ViewDataBinding.<LayoutTranslationChatUserBinding>inflateInternal(inflater, R.layout.layout_translation_chat_user, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTranslationChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent; the caller must add it to a view hierarchy.
    return ViewDataBinding.<LayoutTranslationChatUserBinding>inflateInternal(inflater, R.layout.layout_translation_chat_user, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTranslationChatUserBinding bind(@NonNull View view) {
    // The cast relies on the binding found for this view belonging to the user chat row layout.
    return (LayoutTranslationChatUserBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_translation_chat_user);
  }
}
