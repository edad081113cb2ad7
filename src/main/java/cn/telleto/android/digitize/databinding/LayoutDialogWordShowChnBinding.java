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
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Data-binding base for layout_dialog_word_show_chn.
 */
public abstract class LayoutDialogWordShowChnBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final LayoutDialogPhraseHeaderBinding includePhraseHeader;

  @NonNull
  public final LayoutDialogWordHeaderBinding includeWordHeader;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final View playSound;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvNoResult;

  @NonNull
  public final TextView tvWord;

  protected LayoutDialogWordShowChnBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fabClose, LayoutDialogPhraseHeaderBinding includePhraseHeader, LayoutDialogWordHeaderBinding includeWordHeader, ImageView ivCollect, View playSound, RecyclerView recycleView, TextView tvNoResult, TextView tvWord) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.includePhraseHeader = includePhraseHeader;
    this.includeWordHeader = includeWordHeader;
    this.ivCollect = ivCollect;
    this.playSound = playSound;
    this.recycleView = recycleView;
    this.tvNoResult = tvNoResult;
    this.tvWord = tvWord;
  }

  @NonNull
  public static LayoutDialogWordShowChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWordShowChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogWordShowChnBinding>inflateInternal(inflater, R.layout.layout_dialog_word_show_chn, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogWordShowChnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWordShowChnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogWordShowChnBinding>inflateInternal(inflater, R.layout.layout_dialog_word_show_chn, null, false, component);
  }

  public static LayoutDialogWordShowChnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogWordShowChnBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogWordShowChnBinding)bind(component, view, R.layout.layout_dialog_word_show_chn);
  }
}
