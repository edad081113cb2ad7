package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.module.auth.ui.ActivateCodeActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import welderex.hub.ToolbarViewModel;

/**
 * Data-binding base for activity_activate_by_code.
 */
public abstract class ActivityActivateByCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnActivateCodeCommit;

  @NonNull
  public final EditText etActivateCodeId;

  @NonNull
  public final TextView tvInfo;

  @Bindable
  protected ActivateCodeActivity.ClickHandler mClick;

  @Bindable
  protected ToolbarViewModel mVm;

  protected ActivityActivateByCodeBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnActivateCodeCommit, EditText etActivateCodeId, TextView tvInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnActivateCodeCommit = btnActivateCodeCommit;
    this.etActivateCodeId = etActivateCodeId;
    this.tvInfo = tvInfo;
  }

  public abstract void setClick(@Nullable ActivateCodeActivity.ClickHandler click);

  @Nullable
  public ActivateCodeActivity.ClickHandler getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable ToolbarViewModel vm);

  @Nullable
  public ToolbarViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityActivateByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivateByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityActivateByCodeBinding>inflateInternal(inflater, R.layout.activity_activate_by_code, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityActivateByCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityActivateByCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityActivateByCodeBinding>inflateInternal(inflater, R.layout.activity_activate_by_code, null, false, component);
  }

  public static ActivityActivateByCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityActivateByCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityActivateByCodeBinding)bind(component, view, R.layout.activity_activate_by_code);
  }
}
