/*
 * Declares the binding contract for layout_image_head: a TextView plus a bindable text string
 * whose setter the subclass supplies. Each factory method inflates or binds that one layout
 * through the default DataBindingComponent. Callers should set the text through setText, because
 * writing mText directly marks nothing dirty and requests no rebind.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class LayoutImageHeadBinding extends ViewDataBinding {
    @NonNull
  public final TextView textView;

    @Bindable
  public String mText;


  public LayoutImageHeadBinding(Object _bindingComponent, View _root, TextView textView) {
    // The 0 tells ViewDataBinding that this binding tracks no observable fields, so onFieldChange
    // is never given a local field id.
    super(_bindingComponent, _root, 0);
    this.textView = textView;
  }
  public abstract void setText(@Nullable String text);

  @NonNull
  public static LayoutImageHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root, so root must then be
    // non-null.
    return ViewDataBinding.<LayoutImageHeadBinding>inflateInternal(inflater, R.layout.layout_image_head, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static LayoutImageHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<LayoutImageHeadBinding>inflateInternal(inflater, R.layout.layout_image_head, null, false, DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps a view that was already inflated from layout_image_head instead of inflating a new one.
   */
  public static LayoutImageHeadBinding bind(@NonNull View view) {
    return (LayoutImageHeadBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_image_head);
  }
}
