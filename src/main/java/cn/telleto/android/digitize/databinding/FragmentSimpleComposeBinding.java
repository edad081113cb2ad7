/*
 * Holds the single ComposeView of the fragment_simple_compose layout and provides static factories
 * to inflate or bind it. The layout declares no variables, so the binding has no setters or
 * getters beyond the view field. Shorter overloads supply DataBindingUtil.getDefaultComponent()
 * and delegate to the variants that take a component, which pass this layout's id to
 * ViewDataBinding.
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

public abstract class FragmentSimpleComposeBinding extends ViewDataBinding {
  /**
   * Handed in by the subclass from the bindings array; it is final and stays the same view for the
   * binding's lifetime.
   */
  @NonNull
  public final ComposeView composeRoot;

  public FragmentSimpleComposeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeRoot) {
    // The local field count is the number of observed slots; the subclass in this document passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeRoot = composeRoot;
  }

  @NonNull
  public static FragmentSimpleComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed straight through, so attachToRoot true adds the inflated
    // view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSimpleComposeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSimpleComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSimpleComposeBinding>inflateInternal(inflater, R.layout.fragment_simple_compose, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSimpleComposeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSimpleComposeBinding>inflateInternal(inflater, R.layout.fragment_simple_compose, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static FragmentSimpleComposeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimpleComposeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSimpleComposeBinding)bind(component, view, R.layout.fragment_simple_compose);
  }
}
