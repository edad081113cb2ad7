package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Data-binding base for layout_word_header_bd.
 */
public abstract class LayoutWordHeaderBdBinding extends ViewDataBinding {

  protected LayoutWordHeaderBdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutWordHeaderBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWordHeaderBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutWordHeaderBdBinding>inflateInternal(inflater, R.layout.layout_word_header_bd, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutWordHeaderBdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutWordHeaderBdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutWordHeaderBdBinding>inflateInternal(inflater, R.layout.layout_word_header_bd, null, false, component);
  }

  public static LayoutWordHeaderBdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutWordHeaderBdBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutWordHeaderBdBinding)bind(component, view, R.layout.layout_word_header_bd);
  }
}
