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
 * Data-binding base for activity_clean_webview_binding.
 */
public abstract class ActivityCleanWebviewBindingBinding extends ViewDataBinding {

  protected ActivityCleanWebviewBindingBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCleanWebviewBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanWebviewBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanWebviewBindingBinding>inflateInternal(inflater, R.layout.activity_clean_webview_binding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanWebviewBindingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanWebviewBindingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanWebviewBindingBinding>inflateInternal(inflater, R.layout.activity_clean_webview_binding, null, false, component);
  }

  public static ActivityCleanWebviewBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanWebviewBindingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCleanWebviewBindingBinding)bind(component, view, R.layout.activity_clean_webview_binding);
  }
}
