/*
 * Declares the typed handle for a list layout. It holds a RecyclerView, a QuickIndexBar, a tip
 * text view and two ViewStubProxy wrappers for stubs that are inflated only on demand. It also
 * holds two bindable variables, an adapter and a DictionaryViewModel. A concrete subclass
 * implements setAdapter and setVm and decides how they reach the views, while the getters return
 * the last values set, or null until then. The static inflate and bind methods create an instance
 * from fragment_fulu_ckxx_list; the overloads without a component use DataBindingUtil's default
 * component.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.QuickIndexBar;

import welderex.hub.DictionaryViewModel;

public abstract class FragmentFuluCkxxListBinding extends ViewDataBinding {
  /**
   * Until the stub is inflated, the proxy holds only the ViewStub, so the inflated view is not
   * available before then.
   */
  @NonNull
  public final ViewStubProxy guideImageStub;

  @NonNull
  public final ViewStubProxy loadingViewStub;

  @NonNull
  public final QuickIndexBar qibIndexScroller;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final AppCompatTextView tvIndexScrollerTip;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  @Bindable
  protected DictionaryViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass tracks; the view
   * arguments are stored unchanged.
   */
  public FragmentFuluCkxxListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy guideImageStub, ViewStubProxy loadingViewStub,
      QuickIndexBar qibIndexScroller, RecyclerView recycleView,
      AppCompatTextView tvIndexScrollerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideImageStub = guideImageStub;
    this.loadingViewStub = loadingViewStub;
    this.qibIndexScroller = qibIndexScroller;
    this.recycleView = recycleView;
    this.tvIndexScrollerTip = tvIndexScrollerTip;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setVm(@Nullable DictionaryViewModel vm);

  @Nullable
  public DictionaryViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentFuluCkxxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFuluCkxxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated tree is added to root before the binding is
    // returned.
    return ViewDataBinding.<FragmentFuluCkxxListBinding>inflateInternal(inflater, R.layout.fragment_fulu_ckxx_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFuluCkxxListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentFuluCkxxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container itself.
    return ViewDataBinding.<FragmentFuluCkxxListBinding>inflateInternal(inflater, R.layout.fragment_fulu_ckxx_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of creating a new tree.
   */
  public static FragmentFuluCkxxListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuluCkxxListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFuluCkxxListBinding)bind(component, view, R.layout.fragment_fulu_ckxx_list);
  }
}
