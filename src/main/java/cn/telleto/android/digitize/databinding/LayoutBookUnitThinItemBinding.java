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

/**
 * Data-binding base for layout_book_unit_thin_item.
 */
public abstract class LayoutBookUnitThinItemBinding extends ViewDataBinding {
  @Bindable
  protected Object mData;

  @Bindable
  protected Object mSelect;

  protected LayoutBookUnitThinItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable Object data);

  @Nullable
  public Object getData() {
    return mData;
  }

  public abstract void setSelect(@Nullable Object select);

  @Nullable
  public Object getSelect() {
    return mSelect;
  }

  @NonNull
  public static LayoutBookUnitThinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookUnitThinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookUnitThinItemBinding>inflateInternal(inflater, R.layout.layout_book_unit_thin_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBookUnitThinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBookUnitThinItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutBookUnitThinItemBinding>inflateInternal(inflater, R.layout.layout_book_unit_thin_item, null, false, component);
  }

  public static LayoutBookUnitThinItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBookUnitThinItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBookUnitThinItemBinding)bind(component, view, R.layout.layout_book_unit_thin_item);
  }
}
