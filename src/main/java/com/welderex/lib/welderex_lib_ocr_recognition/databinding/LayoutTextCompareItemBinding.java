/*
 * Declares the binding contract for layout_text_compare_item, which pairs an original text and a
 * translation. It exposes two TextViews, two AppAudioPlayView players and three LinearLayout rows.
 * The static factories inflate or bind the layout through the default DataBindingComponent, and
 * the concrete subclass supplies the views in the constructor's parameter order.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.widget.AppAudioPlayView;

public abstract class LayoutTextCompareItemBinding extends ViewDataBinding {
    @NonNull
  public final AppAudioPlayView audioContent;

    @NonNull
  public final AppAudioPlayView audioTranslate;

    @NonNull
  public final LinearLayout llOriginalContent;

    @NonNull
  public final LinearLayout llOriginalCopy;

    @NonNull
  public final LinearLayout llOriginalTranslate;

    @NonNull
  public final TextView tvContent;

    @NonNull
  public final TextView tvTranslate;


  /**
   * Parameters are in alphabetical order rather than layout order. The subclass must pass each
   * bindings slot in the matching position, because the parameters sharing a type could be swapped
   * without a compile error.
   */
  public LayoutTextCompareItemBinding(Object _bindingComponent, View _root,
      AppAudioPlayView audioContent, AppAudioPlayView audioTranslate,
      LinearLayout llOriginalContent, LinearLayout llOriginalCopy, LinearLayout llOriginalTranslate,
      TextView tvContent, TextView tvTranslate) {
    // 0 observable fields: the layout binds no data, so the binding only carries these view
    // references.
    super(_bindingComponent, _root, 0);
    this.audioContent = audioContent;
    this.audioTranslate = audioTranslate;
    this.llOriginalContent = llOriginalContent;
    this.llOriginalCopy = llOriginalCopy;
    this.llOriginalTranslate = llOriginalTranslate;
    this.tvContent = tvContent;
    this.tvTranslate = tvTranslate;
  }

  @NonNull
  public static LayoutTextCompareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, root must be non-null, because the inflated view is added to it.
    return ViewDataBinding.<LayoutTextCompareItemBinding>inflateInternal(inflater, R.layout.layout_text_compare_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutTextCompareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutTextCompareItemBinding>inflateInternal(inflater, R.layout.layout_text_compare_item, null, false, DataBindingUtil.getDefaultComponent());
  }
  public static LayoutTextCompareItemBinding bind(@NonNull View view) {
    return (LayoutTextCompareItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_text_compare_item);
  }
}
