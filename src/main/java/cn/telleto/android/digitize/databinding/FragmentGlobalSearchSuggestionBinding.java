/*
 * Declares the typed fields for the fragment_global_search_suggestion layout and a SearchViewModel
 * slot. The fields are a root RelativeLayout, two FrameLayout containers and the binding of an
 * input-panel layout. Subclasses resolve the views and pass them to the constructor, which only
 * stores them. The static inflate and bind overloads all end in inflateInternal or the base bind
 * with this layout's id, supplying DataBindingUtil's default component when none is given.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.SearchViewModel;

public abstract class FragmentGlobalSearchSuggestionBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout clGlobalRoot;

  @NonNull
  public final FrameLayout globalSearchContainer;

  /**
   * Typed binding for the input panel, which the subclass builds from the panel's view with
   * LayoutHomeTitleInputGlobalBinding.bind.
   */
  @NonNull
  public final LayoutHomeTitleInputGlobalBinding includeInputPanel;

  @NonNull
  public final FrameLayout keyboardContent;

  /**
   * Holds whatever the subclass's setVm stores; getVm returns it, and it is null until then.
   */
  @Bindable
  protected SearchViewModel mVm;

  public FragmentGlobalSearchSuggestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout clGlobalRoot, FrameLayout globalSearchContainer,
      LayoutHomeTitleInputGlobalBinding includeInputPanel, FrameLayout keyboardContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clGlobalRoot = clGlobalRoot;
    this.globalSearchContainer = globalSearchContainer;
    this.includeInputPanel = includeInputPanel;
    this.keyboardContent = keyboardContent;
  }

  public abstract void setVm(@Nullable SearchViewModel vm);

  @Nullable
  public SearchViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentGlobalSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGlobalSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentGlobalSearchSuggestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGlobalSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout into the given parent, attaching it only when attachToRoot is true.
    return ViewDataBinding.<FragmentGlobalSearchSuggestionBinding>inflateInternal(inflater, R.layout.fragment_global_search_suggestion, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentGlobalSearchSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated tree is returned unattached.
    return ViewDataBinding.<FragmentGlobalSearchSuggestionBinding>inflateInternal(inflater, R.layout.fragment_global_search_suggestion, null, false, component);
  }

  @Deprecated
  public static FragmentGlobalSearchSuggestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of the base bind for a view already inflated from this layout.
    return (FragmentGlobalSearchSuggestionBinding)bind(component, view, R.layout.fragment_global_search_suggestion);
  }
}
