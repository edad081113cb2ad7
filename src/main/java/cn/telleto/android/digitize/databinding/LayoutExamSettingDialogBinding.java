/*
 * Declares the views and the bindable info variable for the exam settings dialog layout, plus
 * static factories that inflate or bind it. Views arrive through the constructor and stay in final
 * fields. setInfo is left to the concrete subclass, which turns mInfo into switch states. The
 * overloads without a component pass DataBindingUtil's default component to the ones that call
 * ViewDataBinding with R.layout.layout_exam_setting_dialog.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.ExamSettingInfo;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public abstract class LayoutExamSettingDialogBinding extends ViewDataBinding {
  /**
   * This field is protected so the subclass setter can store into it, and getInfo returns it.
   * Bindable gives the property an id that notifyPropertyChanged can report.
   */
  @Bindable
  protected ExamSettingInfo mInfo;

  @NonNull
  public final ChipGroup cgExamSettingLanguage;

  @NonNull
  public final Chip chipExamLangCn;

  @NonNull
  public final Chip chipExamLangEn;

  @NonNull
  public final SwitchCompat switchExamAutosound;

  @NonNull
  public final SwitchCompat switchExamNight;

  @NonNull
  public final SwitchCompat switchExamRetry;

  @NonNull
  public final SwitchCompat switchExamSkip;

  @NonNull
  public final SwitchCompat switchExamWrongdetail;

  @NonNull
  public final SwitchCompat switchExamWrongset;

  @NonNull
  public final TextView tvExamSettingFinish;

  /**
   * Subclasses must pass the views in exactly this parameter order, because each argument lands in
   * the field of the same position.
   */
  public LayoutExamSettingDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ChipGroup cgExamSettingLanguage, Chip chipExamLangCn, Chip chipExamLangEn,
      SwitchCompat switchExamAutosound, SwitchCompat switchExamNight, SwitchCompat switchExamRetry,
      SwitchCompat switchExamSkip, SwitchCompat switchExamWrongdetail,
      SwitchCompat switchExamWrongset, TextView tvExamSettingFinish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cgExamSettingLanguage = cgExamSettingLanguage;
    this.chipExamLangCn = chipExamLangCn;
    this.chipExamLangEn = chipExamLangEn;
    this.switchExamAutosound = switchExamAutosound;
    this.switchExamNight = switchExamNight;
    this.switchExamRetry = switchExamRetry;
    this.switchExamSkip = switchExamSkip;
    this.switchExamWrongdetail = switchExamWrongdetail;
    this.switchExamWrongset = switchExamWrongset;
    this.tvExamSettingFinish = tvExamSettingFinish;
  }

  /**
   * Implementations store the value, mark it dirty and schedule a rebind so the switches follow
   * it.
   */
  public abstract void setInfo(@Nullable ExamSettingInfo Info);

  @Nullable
  public ExamSettingInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate, but the result has no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding machinery, so the returned
    // object is the binding matching R.layout.layout_exam_setting_dialog.
    return ViewDataBinding.<LayoutExamSettingDialogBinding>inflateInternal(inflater, R.layout.layout_exam_setting_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutExamSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, LayoutInflater applies no parent layout parameters to the inflated root.
    return ViewDataBinding.<LayoutExamSettingDialogBinding>inflateInternal(inflater, R.layout.layout_exam_setting_dialog, null, false, component);
  }

  public static LayoutExamSettingDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExamSettingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutExamSettingDialogBinding)bind(component, view, R.layout.layout_exam_setting_dialog);
  }
}
