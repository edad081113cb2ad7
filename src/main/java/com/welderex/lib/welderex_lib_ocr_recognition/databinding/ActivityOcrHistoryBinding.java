/*
 * Exposes ten views of the activity_ocr_history layout as final fields for screen code. They cover
 * the toolbar icons, the selection controls, the empty state, the image list and the auto-save
 * switch. The concrete subclass maps the inflated tree and passes each view to the constructor.
 * The static inflate and bind methods reach that subclass through ViewDataBinding, using the
 * layout id and the default binding component.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class ActivityOcrHistoryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivToolbarClear;

  @NonNull
  public final LinearLayout llEmptyContent;

  @NonNull
  public final LinearLayout llSelectionArea;

  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final SwitchMaterial switchAutoSave;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final TextView tvSelectCancel;

  /**
   * The parameter order is not the order of the mapped slots, and the subclass supplies each view
   * by its slot index.
   */
  public ActivityOcrHistoryBinding(Object _bindingComponent, View _root,
      FrameLayout rootLayout, ImageView ivBack, ImageView ivToolbarClear,
      LinearLayout llEmptyContent, LinearLayout llSelectionArea, RecyclerView rvImages,
      SwitchMaterial switchAutoSave, TextView tvDelete, TextView tvSelectAll,
      TextView tvSelectCancel) {
    // There are no observed local fields, so the binding never reacts to data changes.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.ivBack = ivBack;
    this.ivToolbarClear = ivToolbarClear;
    this.llEmptyContent = llEmptyContent;
    this.llSelectionArea = llSelectionArea;
    this.rvImages = rvImages;
    this.switchAutoSave = switchAutoSave;
    this.tvDelete = tvDelete;
    this.tvSelectAll = tvSelectAll;
    this.tvSelectCancel = tvSelectCancel;
  }

  @NonNull
  public static ActivityOcrHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityOcrHistoryBinding>inflateInternal(inflater, R.layout.activity_ocr_history, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOcrHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityOcrHistoryBinding>inflateInternal(inflater, R.layout.activity_ocr_history, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOcrHistoryBinding bind(@NonNull View view) {
    return (ActivityOcrHistoryBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ocr_history);
  }
}
