/*
 * Declares the view fields and the SearchViewModel variable for the fragment_search_pad layout,
 * plus static factories that inflate or bind it. Each shorter inflate or bind overload fills in
 * DataBindingUtil.getDefaultComponent() and delegates to the variant that takes a component, which
 * hands the layout id to ViewDataBinding. setVm is abstract, so a subclass decides how a new vm is
 * stored and rebound.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.SearchViewModel;

public abstract class FragmentSearchPadBinding extends ViewDataBinding {
  @NonNull
  public final EditText baseActivityMiddleSearch;

  @NonNull
  public final LinearLayout baseActivityMiddleSearchParent;

  @NonNull
  public final ImageView ivEditDel;

  @NonNull
  public final FrameLayout keyboardContent;

  @NonNull
  public final FrameLayout listContent;

  /**
   * Written by the subclass in setVm; it stays null until a vm is set, and getVm returns it as is.
   */
  @Bindable
  protected SearchViewModel mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass registers; the views arrive
   * already looked up from the inflated layout.
   */
  public FragmentSearchPadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText baseActivityMiddleSearch, LinearLayout baseActivityMiddleSearchParent,
      ImageView ivEditDel, FrameLayout keyboardContent, FrameLayout listContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.baseActivityMiddleSearch = baseActivityMiddleSearch;
    this.baseActivityMiddleSearchParent = baseActivityMiddleSearchParent;
    this.ivEditDel = ivEditDel;
    this.keyboardContent = keyboardContent;
    this.listContent = listContent;
  }

  public abstract void setVm(@Nullable SearchViewModel vm);

  @Nullable
  public SearchViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing R.layout.fragment_search_pad ties every factory of this class to that one layout.
    return ViewDataBinding.<FragmentSearchPadBinding>inflateInternal(inflater, R.layout.fragment_search_pad, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentSearchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSearchPadBinding>inflateInternal(inflater, R.layout.fragment_search_pad, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one.
   */
  public static FragmentSearchPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSearchPadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSearchPadBinding)bind(component, view, R.layout.fragment_search_pad);
  }
}
