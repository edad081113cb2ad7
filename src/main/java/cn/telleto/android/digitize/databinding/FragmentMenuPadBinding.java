/*
 * Abstract data binding for the pad menu layout. It holds a NavController variable, and its static
 * inflate and bind factories route to the data binding library with the default binding component
 * unless one is supplied.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavController;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class FragmentMenuPadBinding extends ViewDataBinding {

  @NonNull
  public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component, so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_menu_pad and returns the binding the library creates for
    // that layout. The overloads differ only in parent, attach flag and component.
    return ViewDataBinding.<FragmentMenuPadBinding>inflateInternal(inflater, R.layout.fragment_menu_pad, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMenuPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMenuPadBinding>inflateInternal(inflater, R.layout.fragment_menu_pad, null, false, component);
  }

  public static FragmentMenuPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMenuPadBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the library check that the view was inflated from
    // fragment_menu_pad before returning a binding for it.
    return (FragmentMenuPadBinding)bind(component, view, R.layout.fragment_menu_pad);
  }

  @Bindable
  protected NavController mNav;

  /**
   * _localFieldCount is the number of observable slots the concrete binding uses; it is passed
   * straight to ViewDataBinding.
   */
  public FragmentMenuPadBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setNav(@Nullable NavController nav);

  @Nullable
  public NavController getNav() {
    return mNav;
  }
}
