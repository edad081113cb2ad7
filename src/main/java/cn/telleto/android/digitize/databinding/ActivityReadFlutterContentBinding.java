/*
 * Declares the data-binding base for the flutter content reading screen, exposing its four views
 * as final fields set once in the constructor. All inflate overloads funnel into
 * ViewDataBinding.inflateInternal with R.layout.activity_read_flutter_content. bind goes through
 * ViewDataBinding.bind with the same layout id. Overloads without a component argument fill it
 * with DataBindingUtil.getDefaultComponent(). The subclass ActivityReadFlutterContentBindingImpl
 * supplies the actual views and the rebinding logic.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ActivityReadFlutterContentBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flReadRoot;

  @NonNull
  public final FrameLayout flReadTopbar;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivClose;

  /**
   * Forwards the local field count to the superclass unchanged and stores the four views as given,
   * with no null checks.
   */
  public ActivityReadFlutterContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flReadRoot, FrameLayout flReadTopbar, FrameLayout fragmentContainer,
      ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flReadRoot = flReadRoot;
    this.flReadTopbar = flReadTopbar;
    this.fragmentContainer = fragmentContainer;
    this.ivClose = ivClose;
  }

  @NonNull
  public static ActivityReadFlutterContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the default component, so it behaves like the deprecated four-argument overload called
   * with DataBindingUtil.getDefaultComponent().
   */
  @NonNull
  public static ActivityReadFlutterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityReadFlutterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReadFlutterContentBinding>inflateInternal(inflater, R.layout.activity_read_flutter_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityReadFlutterContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReadFlutterContentBinding>inflateInternal(inflater, R.layout.activity_read_flutter_content, null, false, component);
  }

  /**
   * Uses the default component, matching the deprecated two-argument overload when that is given
   * DataBindingUtil.getDefaultComponent().
   */
  public static ActivityReadFlutterContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityReadFlutterContentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The superclass bind returns a general ViewDataBinding keyed by the layout id, and the cast
    // narrows it to this type.
    return (ActivityReadFlutterContentBinding)bind(component, view, R.layout.activity_read_flutter_content);
  }
}
