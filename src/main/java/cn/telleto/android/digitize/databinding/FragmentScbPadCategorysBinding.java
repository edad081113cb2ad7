package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Data-binding base for fragment_scb_pad_categorys.
 */
public abstract class FragmentScbPadCategorysBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout tabScbPad;

  @NonNull
  public final ViewPager2 vpScbPad;

  @Bindable
  protected FragmentStateAdapter mAdapter;

  protected FragmentScbPadCategorysBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabScbPad, ViewPager2 vpScbPad) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabScbPad = tabScbPad;
    this.vpScbPad = vpScbPad;
  }

  public abstract void setAdapter(@Nullable FragmentStateAdapter adapter);

  @Nullable
  public FragmentStateAdapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScbPadCategorysBinding>inflateInternal(inflater, R.layout.fragment_scb_pad_categorys, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScbPadCategorysBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentScbPadCategorysBinding>inflateInternal(inflater, R.layout.fragment_scb_pad_categorys, null, false, component);
  }

  public static FragmentScbPadCategorysBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScbPadCategorysBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentScbPadCategorysBinding)bind(component, view, R.layout.fragment_scb_pad_categorys);
  }
}
