/*
 * Base data-binding type for the fragment_bottom_index layout, exposing a FrameLayout, an
 * ImageView and a RelativeLayout. The inflate overloads route to ViewDataBinding.inflateInternal
 * with this layout id, and the bind overloads route to ViewDataBinding.bind; the library creates
 * the concrete subclass. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent(). The public constructor is for that subclass, which passes
 * the views it has already located.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class FragmentBottomIndexBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final RelativeLayout llSearchToobar;

  public FragmentBottomIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView ivBackHome, RelativeLayout llSearchToobar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivBackHome = ivBackHome;
    this.llSearchToobar = llSearchToobar;
  }

  @NonNull
  public static FragmentBottomIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and no attaching, the caller receives a detached root.
    return ViewDataBinding.<FragmentBottomIndexBinding>inflateInternal(inflater, R.layout.fragment_bottom_index, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentBottomIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Attaching is done by the library's inflate when attachToRoot is true, so there is no
    // explicit addView.
    return ViewDataBinding.<FragmentBottomIndexBinding>inflateInternal(inflater, R.layout.fragment_bottom_index, root, attachToRoot, bindingComponent);
  }

  public static FragmentBottomIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomIndexBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The binding found for this layout id is cast to this type.
    return (FragmentBottomIndexBinding)bind(bindingComponent, view, R.layout.fragment_bottom_index);
  }
}
