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
import welderex.hub.FuluSearchViewModel;

/**
 * Data-binding base for fragment_fulu_index.
 */
public abstract class FragmentFuluIndexBinding extends ViewDataBinding {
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
  protected FuluSearchViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected FragmentFuluIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewStubProxy guideImageStub, ViewStubProxy loadingViewStub, QuickIndexBar qibIndexScroller, RecyclerView recycleView, AppCompatTextView tvIndexScrollerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideImageStub = guideImageStub;
    this.loadingViewStub = loadingViewStub;
    this.qibIndexScroller = qibIndexScroller;
    this.recycleView = recycleView;
    this.tvIndexScrollerTip = tvIndexScrollerTip;
  }

  public abstract void setVm(@Nullable FuluSearchViewModel vm);

  @Nullable
  public FuluSearchViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentFuluIndexBinding>inflateInternal(inflater, R.layout.fragment_fulu_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentFuluIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentFuluIndexBinding>inflateInternal(inflater, R.layout.fragment_fulu_index, null, false, component);
  }

  public static FragmentFuluIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentFuluIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentFuluIndexBinding)bind(component, view, R.layout.fragment_fulu_index);
  }
}
