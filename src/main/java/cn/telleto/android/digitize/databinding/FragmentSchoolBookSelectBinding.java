package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.BaseToolbarConfig;

/**
 * Data-binding base for fragment_school_book_select.
 */
public abstract class FragmentSchoolBookSelectBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvSchoolBooksOthers;

  @NonNull
  public final RecyclerView rvSchoolBooksSync;

  @Bindable
  protected BaseToolbarConfig mToolbarConfig;

  protected FragmentSchoolBookSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvSchoolBooksOthers, RecyclerView rvSchoolBooksSync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvSchoolBooksOthers = rvSchoolBooksOthers;
    this.rvSchoolBooksSync = rvSchoolBooksSync;
  }

  public abstract void setToolbarConfig(@Nullable BaseToolbarConfig toolbarConfig);

  @Nullable
  public BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  @NonNull
  public static FragmentSchoolBookSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookSelectBinding>inflateInternal(inflater, R.layout.fragment_school_book_select, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolBookSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookSelectBinding>inflateInternal(inflater, R.layout.fragment_school_book_select, null, false, component);
  }

  public static FragmentSchoolBookSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolBookSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSchoolBookSelectBinding)bind(component, view, R.layout.fragment_school_book_select);
  }
}
