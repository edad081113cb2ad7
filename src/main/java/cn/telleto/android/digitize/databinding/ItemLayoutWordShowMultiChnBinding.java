package cn.telleto.android.digitize.databinding;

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

/**
 * Data-binding base for item_layout_word_show_multi_chn.
 */
public abstract class ItemLayoutWordShowMultiChnBinding extends ViewDataBinding {
  @NonNull
  public final LayoutDialogPhraseHeaderBinding includePhraseHeader;

  @NonNull
  public final LayoutDialogWordHeaderBinding includeWordHeader;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final View playSound;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvWord;

  protected ItemLayoutWordShowMultiChnBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutDialogPhraseHeaderBinding includePhraseHeader, LayoutDialogWordHeaderBinding includeWordHeader, ImageView ivCollect, View playSound, TextView tvNoResult, TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includePhraseHeader = includePhraseHeader;
    this.includeWordHeader = includeWordHeader;
    this.ivCollect = ivCollect;
    this.playSound = playSound;
    this.tvNoResult = tvNoResult;
    this.tvWord = tvWord;
  }

  @NonNull
  public static ItemLayoutWordShowMultiChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutWordShowMultiChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutWordShowMultiChnBinding>inflateInternal(inflater, R.layout.item_layout_word_show_multi_chn, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutWordShowMultiChnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutWordShowMultiChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutWordShowMultiChnBinding>inflateInternal(inflater, R.layout.item_layout_word_show_multi_chn, null, false, component);
  }

  public static ItemLayoutWordShowMultiChnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutWordShowMultiChnBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLayoutWordShowMultiChnBinding)bind(component, view, R.layout.item_layout_word_show_multi_chn);
  }
}
