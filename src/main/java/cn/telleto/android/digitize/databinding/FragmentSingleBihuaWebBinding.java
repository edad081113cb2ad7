package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Data-binding base for fragment_single_bihua_web.
 */
public abstract class FragmentSingleBihuaWebBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout webviewContent;

  protected FragmentSingleBihuaWebBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static FragmentSingleBihuaWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleBihuaWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleBihuaWebBinding>inflateInternal(inflater, R.layout.fragment_single_bihua_web, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSingleBihuaWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSingleBihuaWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSingleBihuaWebBinding>inflateInternal(inflater, R.layout.fragment_single_bihua_web, null, false, component);
  }

  public static FragmentSingleBihuaWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSingleBihuaWebBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSingleBihuaWebBinding)bind(component, view, R.layout.fragment_single_bihua_web);
  }
}
