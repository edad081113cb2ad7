/*
 * Declares the view fields of the search history header layout and the static entry points that
 * create a binding for it. A binding comes either from an existing view or from inflating
 * search_history_header_layout. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads that take one. Those end in
 * ViewDataBinding's bind or inflateInternal with this layout's resource id.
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

public abstract class SearchHistoryHeaderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSearchHistory;

  @NonNull
  public final TextView lookAllSearchHistory;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the two views come from the subclass
   * that maps them.
   */
  public SearchHistoryHeaderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llSearchHistory, TextView lookAllSearchHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSearchHistory = llSearchHistory;
    this.lookAllSearchHistory = lookAllSearchHistory;
  }

  public static SearchHistoryHeaderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SearchHistoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchHistoryHeaderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds view against the search_history_header_layout resource id and casts the result to this
    // type.
    return (SearchHistoryHeaderLayoutBinding)bind(component, view, R.layout.search_history_header_layout);
  }

  @Deprecated
  @NonNull
  public static SearchHistoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot decides whether the inflated layout is added to it.
    return (SearchHistoryHeaderLayoutBinding)ViewDataBinding.<SearchHistoryHeaderLayoutBinding>inflateInternal(inflater, R.layout.search_history_header_layout, root, attachToRoot, component);
  }

  @NonNull
  public static SearchHistoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchHistoryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return (SearchHistoryHeaderLayoutBinding)ViewDataBinding.<SearchHistoryHeaderLayoutBinding>inflateInternal(inflater, R.layout.search_history_header_layout, null, false, component);
  }
}
