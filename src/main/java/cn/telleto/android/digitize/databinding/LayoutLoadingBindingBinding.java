/*
 * Declares the two typed view fields of the layout_loading_binding layout, a LinearLayout and a
 * TextView, plus static factories. Every inflate and bind overload supplies the default
 * DataBindingComponent when none is passed and forwards the layout id to ViewDataBinding, which
 * builds the concrete subclass. The fields are fixed once in the constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class LayoutLoadingBindingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final TextView tvLoading;

  public LayoutLoadingBindingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llLoading, TextView tvLoading) {
    // _localFieldCount sets how many observable slots the base class tracks; the subclass in this
    // document passes 0, so nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.llLoading = llLoading;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static LayoutLoadingBindingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is not attached and gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutLoadingBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingBindingBinding>inflateInternal(inflater, R.layout.layout_loading_binding, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutLoadingBindingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoadingBindingBinding>inflateInternal(inflater, R.layout.layout_loading_binding, null, false, component);
  }

  /**
   * Wraps an existing view tree instead of inflating a new one, using the default component.
   */
  public static LayoutLoadingBindingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutLoadingBindingBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLoadingBindingBinding)bind(component, view, R.layout.layout_loading_binding);
  }
}
