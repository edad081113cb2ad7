/*
 * Holds typed references to the views of the dialog_collection_sort_setting_lib_layout resource: a
 * LinearLayout group, seven RadioButtons, two divider Views and a cancel TextView. The inflate and
 * bind factories resolve that layout through the default binding component. The concrete subclass
 * passes the views in constructor parameter order. cancelBtn is a second name for cancelButton,
 * set in the constructor.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class DialogCollectionSortSettingLibLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout sortGroup;

  @NonNull
  public final RadioButton sortByMaster;

  @NonNull
  public final View sortByMasterLine;

  @NonNull
  public final RadioButton sortByPinyinAToZ;

  @NonNull
  public final RadioButton sortByPinyinZToA;

  @NonNull
  public final RadioButton sortByRandom;

  @NonNull
  public final RadioButton sortByTimeDistant;

  @NonNull
  public final RadioButton sortByTimeNear;

  @NonNull
  public final RadioButton sortByUnmaster;

  @NonNull
  public final View sortByUnmasterLine;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final TextView cancelBtn;

  /**
   * Seven of these parameters are RadioButtons, so a mismatch in argument order still compiles but
   * changes which button a field refers to.
   */
  public DialogCollectionSortSettingLibLayoutBinding(Object _bindingComponent, View _root,
      TextView cancelButton, LinearLayout sortGroup,
      RadioButton sortByMaster, View sortByMasterLine, RadioButton sortByPinyinAToZ,
      RadioButton sortByPinyinZToA, RadioButton sortByRandom, RadioButton sortByTimeDistant,
      RadioButton sortByTimeNear, RadioButton sortByUnmaster, View sortByUnmasterLine) {
    // The 0 tells the base class there are no observable fields to watch.
    super(_bindingComponent, _root, 0);
    this.cancelButton = cancelButton;
    this.sortGroup = sortGroup;
    this.sortByMaster = sortByMaster;
    this.sortByMasterLine = sortByMasterLine;
    this.sortByPinyinAToZ = sortByPinyinAToZ;
    this.sortByPinyinZToA = sortByPinyinZToA;
    this.sortByRandom = sortByRandom;
    this.sortByTimeDistant = sortByTimeDistant;
    this.sortByTimeNear = sortByTimeNear;
    this.sortByUnmaster = sortByUnmaster;
    this.sortByUnmasterLine = sortByUnmasterLine;
    // Must follow the cancelButton assignment, because a final field cannot be read before it is
    // set.
    this.cancelBtn = this.cancelButton;
  }

  @NonNull
  public static DialogCollectionSortSettingLibLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogCollectionSortSettingLibLayoutBinding>inflateInternal(inflater, R.layout.dialog_collection_sort_setting_lib_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, as the three-argument form does with null and
   * false.
   */
  @NonNull
  public static DialogCollectionSortSettingLibLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogCollectionSortSettingLibLayoutBinding>inflateInternal(inflater, R.layout.dialog_collection_sort_setting_lib_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static DialogCollectionSortSettingLibLayoutBinding bind(@NonNull View view) {
    return (DialogCollectionSortSettingLibLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_collection_sort_setting_lib_layout);
  }
}
