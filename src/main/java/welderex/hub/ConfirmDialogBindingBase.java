package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Data-binding base for layout_confirm_dialog.
 */
public abstract class ConfirmDialogBindingBase extends ViewDataBinding {

  protected ConfirmDialogBindingBase(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static ConfirmDialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmDialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ConfirmDialogBindingBase>inflateInternal(inflater, R.layout.layout_confirm_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmDialogBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ConfirmDialogBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ConfirmDialogBindingBase>inflateInternal(inflater, R.layout.layout_confirm_dialog, null, false, component);
  }

  public static ConfirmDialogBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDialogBindingBase bind(@NonNull View view, @Nullable Object component) {
    return (ConfirmDialogBindingBase)bind(component, view, R.layout.layout_confirm_dialog);
  }
}
