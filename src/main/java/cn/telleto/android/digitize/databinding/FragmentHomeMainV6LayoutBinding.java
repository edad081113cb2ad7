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
 * Data-binding base for fragment_home_main_v6_layout.
 */
public abstract class FragmentHomeMainV6LayoutBinding extends ViewDataBinding {

  protected FragmentHomeMainV6LayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentHomeMainV6LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMainV6LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeMainV6LayoutBinding>inflateInternal(inflater, R.layout.fragment_home_main_v6_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeMainV6LayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeMainV6LayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeMainV6LayoutBinding>inflateInternal(inflater, R.layout.fragment_home_main_v6_layout, null, false, component);
  }

  public static FragmentHomeMainV6LayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeMainV6LayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeMainV6LayoutBinding)bind(component, view, R.layout.fragment_home_main_v6_layout);
  }
}
