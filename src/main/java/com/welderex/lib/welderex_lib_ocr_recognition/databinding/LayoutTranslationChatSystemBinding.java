/*
 * Declares the binding for the system-side translation chat row. It holds the row's two audio
 * player views and two text views, taken from the inflated layout, plus the two bindable strings
 * those text views show. The static inflate and bind methods create or attach the binding through
 * ViewDataBinding with the default binding component. A concrete subclass supplies the two
 * setters, which store a string and schedule the rebind that copies it into its text view.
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

public abstract class LayoutTranslationChatSystemBinding extends ViewDataBinding {
  @NonNull
  public final AppAudioPlayView voiceContentPlayer;

  @NonNull
  public final AppAudioPlayView voiceTranslatePlayer;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView translationView;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final AppAudioPlayView ivVoiceContent;

  @Bindable
  public String mContentText;

  @Bindable
  public String mTranslationText;

  public LayoutTranslationChatSystemBinding(Object _bindingComponent, View _root,
      AppAudioPlayView voiceContentPlayer, AppAudioPlayView voiceTranslatePlayer,
      TextView contentView, TextView translationView) {
    // Passing 0 as the count of observable local fields means no observable object is watched, so
    // only the two string setters trigger updates.
    super(_bindingComponent, _root, 0);
    this.voiceContentPlayer = voiceContentPlayer;
    this.voiceTranslatePlayer = voiceTranslatePlayer;
    this.contentView = contentView;
    this.translationView = translationView;
    // ivVoiceContent is the same object as voiceContentPlayer, so code acting through either name
    // reaches one view.
    this.ivVoiceContent = this.voiceContentPlayer;
  }

  public abstract void setContentText(@Nullable String contentText);

  public abstract void setTranslationText(@Nullable String translationText);

  @NonNull
  public static LayoutTranslationChatSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root is used for layout parameters and is attached to only when attachToRoot is true.
    return ViewDataBinding.<LayoutTranslationChatSystemBinding>inflateInternal(inflater, R.layout.layout_translation_chat_system, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTranslationChatSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null root and no attaching, the caller is responsible for adding the returned root
    // view to a parent.
    return ViewDataBinding.<LayoutTranslationChatSystemBinding>inflateInternal(inflater, R.layout.layout_translation_chat_system, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutTranslationChatSystemBinding bind(@NonNull View view) {
    // The cast relies on the binding found for the view being of this type.
    return (LayoutTranslationChatSystemBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_translation_chat_system);
  }
}
