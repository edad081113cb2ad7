package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

/**
 * Data-binding base for fragment_school_book_units.
 */
public abstract class FragmentSchoolBookUnitsBinding extends ViewDataBinding {
  @Bindable
  protected BaseToolbarConfig mToolbarConfig;

  protected FragmentSchoolBookUnitsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setToolbarConfig(@Nullable BaseToolbarConfig toolbarConfig);

  @Nullable
  public BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  @NonNull
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookUnitsBinding>inflateInternal(inflater, R.layout.fragment_school_book_units, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookUnitsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookUnitsBinding>inflateInternal(inflater, R.layout.fragment_school_book_units, null, false, component);
  }

  public static FragmentSchoolBookUnitsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolBookUnitsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSchoolBookUnitsBinding)bind(component, view, R.layout.fragment_school_book_units);
  }
}
