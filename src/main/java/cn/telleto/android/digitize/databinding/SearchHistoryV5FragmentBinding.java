/*
 * Declares the views of the search_history_v5_fragment layout, clearGroup, deleteAllBtn,
 * historyRecycleView and nestedScrollview, and the static methods that build a binding for it.
 * Calls without a component use DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated overloads. Those bind an existing view or inflate the layout through ViewDataBinding,
 * and cast the result to this type.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class SearchHistoryV5FragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clearGroup;

  @NonNull
  public final TextView deleteAllBtn;

  @NonNull
  public final RecyclerView historyRecycleView;

  @NonNull
  public final NestedScrollView nestedScrollview;

  /**
   * The subclass supplies these views from its mapped slots; _localFieldCount goes to
   * ViewDataBinding unchanged.
   */
  public SearchHistoryV5FragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clearGroup, TextView deleteAllBtn,
      RecyclerView historyRecycleView, NestedScrollView nestedScrollview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearGroup = clearGroup;
    this.deleteAllBtn = deleteAllBtn;
    this.historyRecycleView = historyRecycleView;
    this.nestedScrollview = nestedScrollview;
  }

  public static SearchHistoryV5FragmentBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot says whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryV5FragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds view against the search_history_v5_fragment resource id and casts the result.
    return (SearchHistoryV5FragmentBinding)bind(component, view, R.layout.search_history_v5_fragment);
  }

  @Deprecated
  @NonNull
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates search_history_v5_fragment through inflateInternal with the given parent and attach
    // choice, then casts the binding.
    return (SearchHistoryV5FragmentBinding)ViewDataBinding.<SearchHistoryV5FragmentBinding>inflateInternal(inflater, R.layout.search_history_v5_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryV5FragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (SearchHistoryV5FragmentBinding)ViewDataBinding.<SearchHistoryV5FragmentBinding>inflateInternal(inflater, R.layout.search_history_v5_fragment, null, false, component);
  }
}
