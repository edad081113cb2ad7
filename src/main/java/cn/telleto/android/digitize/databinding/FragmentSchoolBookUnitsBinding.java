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
import com.google.android.material.button.MaterialButton;
import welderex.hub.BookViewModel;

/**
 * Data-binding base for fragment_school_book_units.
 */
public abstract class FragmentSchoolBookUnitsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnUnitsStart;

  @NonNull
  public final RecyclerView rvBookUnits;

  @Bindable
  protected BaseToolbarConfig mToolbarConfig;

  @Bindable
  protected BookViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected FragmentSchoolBookUnitsBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnUnitsStart, RecyclerView rvBookUnits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUnitsStart = btnUnitsStart;
    this.rvBookUnits = rvBookUnits;
  }

  public abstract void setToolbarConfig(@Nullable BaseToolbarConfig toolbarConfig);

  @Nullable
  public BaseToolbarConfig getToolbarConfig() {
    return mToolbarConfig;
  }

  public abstract void setVm(@Nullable BookViewModel vm);

  @Nullable
  public BookViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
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
