/*
 * Typed binding for fragment_home_column_layout, whose only exposed view is the RecyclerView
 * rvHomeColumn. It declares no variables or view model. The constructor stores the view handed
 * over by a subclass. The static inflate and bind overloads all route to inflateInternal or the
 * base bind with this layout's id, using DataBindingUtil's default component when none is passed.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class FragmentHomeColumnLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvHomeColumn;

  /**
   * Receives the RecyclerView already resolved by the subclass; the local field count is passed
   * through unchanged.
   */
  public FragmentHomeColumnLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvHomeColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvHomeColumn = rvHomeColumn;
  }

  @NonNull
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeColumnLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into the given parent, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentHomeColumnLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_column_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentHomeColumnLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the binding's root is returned detached.
    return ViewDataBinding.<FragmentHomeColumnLayoutBinding>inflateInternal(inflater, R.layout.fragment_home_column_layout, null, false, component);
  }

  @Deprecated
  public static FragmentHomeColumnLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base bind result for a view already inflated from this layout.
    return (FragmentHomeColumnLayoutBinding)bind(component, view, R.layout.fragment_home_column_layout);
  }
}
