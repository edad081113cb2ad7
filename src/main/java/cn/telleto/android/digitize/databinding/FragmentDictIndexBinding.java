package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.QuickIndexBar;

/**
 * Data-binding base for fragment_dict_index.
 */
public abstract class FragmentDictIndexBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy guideImageStub;

  @NonNull
  public final ViewStubProxy loadingViewStub;

  @NonNull
  public final QuickIndexBar qibIndexScroller;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvIndexScrollerTip;

  protected FragmentDictIndexBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewStubProxy guideImageStub, ViewStubProxy loadingViewStub, QuickIndexBar qibIndexScroller, RecyclerView recycleView, TextView tvIndexScrollerTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideImageStub = guideImageStub;
    this.loadingViewStub = loadingViewStub;
    this.qibIndexScroller = qibIndexScroller;
    this.recycleView = recycleView;
    this.tvIndexScrollerTip = tvIndexScrollerTip;
  }

  @NonNull
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictIndexBinding>inflateInternal(inflater, R.layout.fragment_dict_index, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDictIndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentDictIndexBinding>inflateInternal(inflater, R.layout.fragment_dict_index, null, false, component);
  }

  public static FragmentDictIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDictIndexBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDictIndexBinding)bind(component, view, R.layout.fragment_dict_index);
  }
}
