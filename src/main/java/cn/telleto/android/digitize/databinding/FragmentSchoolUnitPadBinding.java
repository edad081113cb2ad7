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
import com.google.android.material.button.MaterialButton;
import welderex.hub.BookViewModel;

/**
 * Data-binding base for fragment_school_unit_pad.
 */
public abstract class FragmentSchoolUnitPadBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBookChange;

  @NonNull
  public final RecyclerView rvBookUnits;

  @Bindable
  protected BookViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected FragmentSchoolUnitPadBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnBookChange, RecyclerView rvBookUnits) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBookChange = btnBookChange;
    this.rvBookUnits = rvBookUnits;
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
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolUnitPadBinding>inflateInternal(inflater, R.layout.fragment_school_unit_pad, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolUnitPadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolUnitPadBinding>inflateInternal(inflater, R.layout.fragment_school_unit_pad, null, false, component);
  }

  public static FragmentSchoolUnitPadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolUnitPadBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSchoolUnitPadBinding)bind(component, view, R.layout.fragment_school_unit_pad);
  }
}
