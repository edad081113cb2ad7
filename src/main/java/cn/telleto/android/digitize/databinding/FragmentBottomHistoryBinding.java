/*
 * Declares the data-binding base type for the fragment_bottom_history layout, with fields for a
 * FrameLayout, an ImageView and a RelativeLayout. Every inflate and bind overload ends in
 * ViewDataBinding's inflateInternal or bind helper for this layout id, and the library picks the
 * concrete subclass. Overloads without a component argument pass DataBindingUtil's default
 * component. A subclass hands the child views to the public constructor, which stores them after
 * the superclass has recorded the component, the root and the observed-field count.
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

public abstract class FragmentBottomHistoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivBackHome;

  @NonNull
  public final RelativeLayout llSearchToobar;

  public FragmentBottomHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, ImageView ivBackHome, RelativeLayout llSearchToobar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.ivBackHome = ivBackHome;
    this.llSearchToobar = llSearchToobar;
  }

  @NonNull
  public static FragmentBottomHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and without attaching, so the root is returned detached.
    return ViewDataBinding.<FragmentBottomHistoryBinding>inflateInternal(inflater, R.layout.fragment_bottom_history, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentBottomHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentBottomHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot goes straight to the library's inflate, which attaches to root itself; no
    // separate addView is needed.
    return ViewDataBinding.<FragmentBottomHistoryBinding>inflateInternal(inflater, R.layout.fragment_bottom_history, root, attachToRoot, bindingComponent);
  }

  public static FragmentBottomHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentBottomHistoryBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The helper returns the binding registered for this layout id, which is then cast to this
    // type.
    return (FragmentBottomHistoryBinding)bind(bindingComponent, view, R.layout.fragment_bottom_history);
  }
}
