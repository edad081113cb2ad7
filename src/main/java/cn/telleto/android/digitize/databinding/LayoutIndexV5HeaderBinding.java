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
 * Data-binding base for layout_index_v5_header.
 */
public abstract class LayoutIndexV5HeaderBinding extends ViewDataBinding {

  protected LayoutIndexV5HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutIndexV5HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndexV5HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexV5HeaderBinding>inflateInternal(inflater, R.layout.layout_index_v5_header, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutIndexV5HeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutIndexV5HeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexV5HeaderBinding>inflateInternal(inflater, R.layout.layout_index_v5_header, null, false, component);
  }

  public static LayoutIndexV5HeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexV5HeaderBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutIndexV5HeaderBinding)bind(component, view, R.layout.layout_index_v5_header);
  }
}
