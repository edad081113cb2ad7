/*
 * Declares the typed binding for the quiz setting dialog layout. It holds two bindable values: a
 * click handler from the dialog and a ToggleViewModel. It exposes no view fields, because the
 * subclass keeps all of its views private. The static factories inflate the layout or bind an
 * existing view, and use DataBindingUtil's default component when none is given.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.module.exam.popup.ExamQuizSettingDialog;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.ToggleViewModel;

public abstract class FragmentDialogQuizSelectSettingBinding extends ViewDataBinding {
  /**
   * Set through setClick and read only when a click arrives, so it may stay null until the host
   * assigns it.
   */
  @Bindable
  protected ExamQuizSettingDialog.ClickHandler mClick;

  /**
   * Supplies the three LiveData booleans that the checkboxes show and edit. The subclass re-reads
   * all three whenever this value is replaced.
   */
  @Bindable
  protected ToggleViewModel mVm;

  /**
   * The local field count comes from the subclass, which passes 3 for the LiveData it observes.
   */
  public FragmentDialogQuizSelectSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setClick(@Nullable ExamQuizSettingDialog.ClickHandler click);

  @Nullable
  public ExamQuizSettingDialog.ClickHandler getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable ToggleViewModel vm);

  @Nullable
  public ToggleViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers that have no custom component use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects the XML to inflate, and inflateInternal returns the binding type named
    // in the generic argument.
    return ViewDataBinding.<FragmentDialogQuizSelectSettingBinding>inflateInternal(inflater, R.layout.fragment_dialog_quiz_select_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogQuizSelectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return ViewDataBinding.<FragmentDialogQuizSelectSettingBinding>inflateInternal(inflater, R.layout.fragment_dialog_quiz_select_setting, null, false, component);
  }

  public static FragmentDialogQuizSelectSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogQuizSelectSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only for a view inflated from this same layout, because the lookup is keyed
    // by its id.
    return (FragmentDialogQuizSelectSettingBinding)bind(component, view, R.layout.fragment_dialog_quiz_select_setting);
  }
}
