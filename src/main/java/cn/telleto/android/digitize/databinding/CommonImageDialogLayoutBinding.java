/*
 * Declares the typed fields of a data-binding layout for a dialog that shows one image and a
 * confirm button. The static methods hand the layout id to ViewDataBinding, which builds the
 * concrete subclass and fills the two fields. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(), so each entry point ends in inflateInternal or in the
 * component-taking bind.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class CommonImageDialogLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView dialogConfirmBtn;

  @NonNull
  public final ImageView ivImage;

  /**
   * Called by the concrete subclass with views it has already cast; _localFieldCount is the number
   * of observable fields ViewDataBinding tracks.
   */
  public CommonImageDialogLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView dialogConfirmBtn, ImageView ivImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dialogConfirmBtn = dialogConfirmBtn;
    this.ivImage = ivImage;
  }

  @NonNull
  public static CommonImageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component-taking overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonImageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonImageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding, typed through the type argument.
    return ViewDataBinding.<CommonImageDialogLayoutBinding>inflateInternal(inflater, R.layout.common_image_dialog_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonImageDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonImageDialogLayoutBinding>inflateInternal(inflater, R.layout.common_image_dialog_layout, null, false, component);
  }

  /**
   * Binds an already inflated view using the default component.
   */
  public static CommonImageDialogLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonImageDialogLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from common_image_dialog_layout, since
    // ViewDataBinding.bind returns the base type.
    return (CommonImageDialogLayoutBinding)bind(component, view, R.layout.common_image_dialog_layout);
  }
}
