package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Data-binding base for layout_version_upgrade_dialog.
 */
public abstract class LayoutVersionUpgradeDialogBinding extends ViewDataBinding {

  protected LayoutVersionUpgradeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutVersionUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVersionUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVersionUpgradeDialogBinding>inflateInternal(inflater, R.layout.layout_version_upgrade_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVersionUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutVersionUpgradeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutVersionUpgradeDialogBinding>inflateInternal(inflater, R.layout.layout_version_upgrade_dialog, null, false, component);
  }

  public static LayoutVersionUpgradeDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVersionUpgradeDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVersionUpgradeDialogBinding)bind(component, view, R.layout.layout_version_upgrade_dialog);
  }
}
