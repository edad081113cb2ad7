/*
 * Holds references to the search_history_fragment views, including a nested binding for an
 * included header layout, and adds a bindable HotWordAdapter variable on top of ViewDataBinding.
 * Every inflate overload ends in ViewDataBinding.inflateInternal with this layout id. Both bind
 * overloads go through ViewDataBinding.bind, using the default component unless one is given. The
 * class is abstract: subclasses implement setAdapter, while getAdapter only reads the protected
 * mAdapter field.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.dict.adapter.HotWordAdapter;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * A data binding class for the layout file {@code search_history_fragment.xml}.
 */
public abstract class SearchHistoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView historyRecycleView;

  /**
   * A binding for the included header layout, not a plain view; its own fields reach the header's
   * children.
   */
  @NonNull
  public final SearchHistoryHeaderLayoutBinding includeHistoryHead;

  @NonNull
  public final ImageView ivHistoryClose;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView searchRecommendRecyclerIew;

  @NonNull
  public final TextView tvIndexTitle;

  /**
   * Read by getAdapter, which returns null until an adapter has been assigned here.
   */
  @Bindable
  protected HotWordAdapter mAdapter;

  public SearchHistoryFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView historyRecycleView, SearchHistoryHeaderLayoutBinding includeHistoryHead,
      ImageView ivHistoryClose, NestedScrollView nestedScrollview,
      RecyclerView searchRecommendRecyclerIew, TextView tvIndexTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.historyRecycleView = historyRecycleView;
    this.includeHistoryHead = includeHistoryHead;
    this.ivHistoryClose = ivHistoryClose;
    this.nestedScrollview = nestedScrollview;
    this.searchRecommendRecyclerIew = searchRecommendRecyclerIew;
    this.tvIndexTitle = tvIndexTitle;
  }

  public abstract void setAdapter(@Nullable HotWordAdapter adapter);

  @Nullable
  public HotWordAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout inflates detached and uses the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Data binding's inflateInternal does the inflation and binding for this layout id; unlike the
    // plain view bindings, attachToRoot is passed straight through rather than handled by a
    // separate addView.
    return ViewDataBinding.<SearchHistoryFragmentBinding>inflateInternal(inflater, R.layout.search_history_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SearchHistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchHistoryFragmentBinding>inflateInternal(inflater, R.layout.search_history_fragment, null, false, component);
  }

  public static SearchHistoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout id and casts the returned binding to this
    // type.
    return (SearchHistoryFragmentBinding)bind(component, view, R.layout.search_history_fragment);
  }
}
