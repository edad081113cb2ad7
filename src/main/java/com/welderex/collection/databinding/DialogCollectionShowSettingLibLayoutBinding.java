/*
 * Holds typed references to the views of the dialog_collection_show_setting_lib_layout resource:
 * ImageView toggles with their TextView labels, RelativeLayout rows, divider Views and a confirm
 * TextView. The static inflate and bind methods resolve that layout through the default binding
 * component. The concrete subclass supplies each view in constructor parameter order. Five
 * RelativeLayout fields are second names for the row layouts, set in the constructor so callers
 * can use either name.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class DialogCollectionShowSettingLibLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ameToggle;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final View defineDivider;

  @NonNull
  public final RelativeLayout defineLayout;

  @NonNull
  public final ImageView defineToggle;

  @NonNull
  public final TextView defineWord;

  @NonNull
  public final View fantiDivider;

  @NonNull
  public final RelativeLayout fantiLayout;

  @NonNull
  public final ImageView fantiToggle;

  @NonNull
  public final View pinyinDivider;

  @NonNull
  public final RelativeLayout pinyinLayout;

  @NonNull
  public final ImageView pinyinToggle;

  @NonNull
  public final TextView pinyinWord;

  @NonNull
  public final RelativeLayout posAmeLayout;

  @NonNull
  public final RelativeLayout ziciLayout;

  @NonNull
  public final ImageView ziciToggle;

  @NonNull
  public final TextView ziciWord;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final RelativeLayout defineLl;
  @NonNull
  public final RelativeLayout fantiLl;
  @NonNull
  public final RelativeLayout pinyinLl;
  @NonNull
  public final RelativeLayout posAmeLl;
  @NonNull
  public final RelativeLayout ziciLl;

  /**
   * Parameters must match the order the subclass passes them in. Swapping two of the same type,
   * such as two RelativeLayouts, would still compile but bind the wrong view to a field.
   */
  public DialogCollectionShowSettingLibLayoutBinding(Object _bindingComponent, View _root,
      ImageView ameToggle, TextView confirmButton, View defineDivider,
      RelativeLayout defineLayout, ImageView defineToggle, TextView defineWord, View fantiDivider,
      RelativeLayout fantiLayout, ImageView fantiToggle, View pinyinDivider,
      RelativeLayout pinyinLayout, ImageView pinyinToggle, TextView pinyinWord,
      RelativeLayout posAmeLayout, RelativeLayout ziciLayout, ImageView ziciToggle,
      TextView ziciWord) {
    // The 0 tells the base class there are no observable fields to watch.
    super(_bindingComponent, _root, 0);
    this.ameToggle = ameToggle;
    this.confirmButton = confirmButton;
    this.defineDivider = defineDivider;
    this.defineLayout = defineLayout;
    this.defineToggle = defineToggle;
    this.defineWord = defineWord;
    this.fantiDivider = fantiDivider;
    this.fantiLayout = fantiLayout;
    this.fantiToggle = fantiToggle;
    this.pinyinDivider = pinyinDivider;
    this.pinyinLayout = pinyinLayout;
    this.pinyinToggle = pinyinToggle;
    this.pinyinWord = pinyinWord;
    this.posAmeLayout = posAmeLayout;
    this.ziciLayout = ziciLayout;
    this.ziciToggle = ziciToggle;
    this.ziciWord = ziciWord;
    // Each alias points at the same view object as its source field, so defineLl and defineLayout
    // are one RelativeLayout. These lines must come after the assignments they copy, because a
    // final field cannot be read before it is set.
    this.defineLl = this.defineLayout;
    this.fantiLl = this.fantiLayout;
    this.pinyinLl = this.pinyinLayout;
    this.posAmeLl = this.posAmeLayout;
    this.ziciLl = this.ziciLayout;
  }

  /**
   * Passing a parent lets the inflater apply its layout params even when attachToRoot is false.
   * With attachToRoot true, the new view is also added to root.
   */
  @NonNull
  public static DialogCollectionShowSettingLibLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<DialogCollectionShowSettingLibLayoutBinding>inflateInternal(inflater, R.layout.dialog_collection_show_setting_lib_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and false, so the returned root view is
   * detached.
   */
  @NonNull
  public static DialogCollectionShowSettingLibLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return ViewDataBinding.<DialogCollectionShowSettingLibLayoutBinding>inflateInternal(inflater, R.layout.dialog_collection_show_setting_lib_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static DialogCollectionShowSettingLibLayoutBinding bind(@NonNull View view) {
    return (DialogCollectionShowSettingLibLayoutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_collection_show_setting_lib_layout);
  }
}
