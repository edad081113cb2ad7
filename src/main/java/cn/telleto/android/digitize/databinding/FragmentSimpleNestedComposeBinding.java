/*
 * Holds the ComposeView of fragment_simple_nested_compose and provides factories that inflate or
 * bind that layout. Unlike the plain compose layout, the ComposeView here is a child of the root
 * rather than the root, though the public surface is the same single field. Shorter overloads
 * supply DataBindingUtil.getDefaultComponent() and delegate to the variants that take a component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class FragmentSimpleNestedComposeBinding extends ViewDataBinding {
  /**
   * Set once by the subclass from the bindings array and never reassigned.
   */
  @NonNull
  public final ComposeView composeRoot;

  public FragmentSimpleNestedComposeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeRoot = composeRoot;
  }

  @NonNull
  public static FragmentSimpleNestedComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSimpleNestedComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSimpleNestedComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Pins this binding to R.layout.fragment_simple_nested_compose.
    return ViewDataBinding.<FragmentSimpleNestedComposeBinding>inflateInternal(inflater, R.layout.fragment_simple_nested_compose, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSimpleNestedComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSimpleNestedComposeBinding>inflateInternal(inflater, R.layout.fragment_simple_nested_compose, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static FragmentSimpleNestedComposeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimpleNestedComposeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentSimpleNestedComposeBinding)bind(component, view, R.layout.fragment_simple_nested_compose);
  }
}
