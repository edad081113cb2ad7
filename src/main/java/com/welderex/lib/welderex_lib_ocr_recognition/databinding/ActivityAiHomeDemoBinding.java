/*
 * Gives typed access to the activity_ai_home_demo layout, which exposes no views as fields and has
 * no variable setters. The inflate overloads and bind pass the layout id and the default binding
 * component to ViewDataBinding, which returns the concrete subclass.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ActivityAiHomeDemoBinding extends ViewDataBinding {

  public ActivityAiHomeDemoBinding(Object _bindingComponent, View _root) {
    // With zero observed local fields, nothing in this binding reacts to observable changes.
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static ActivityAiHomeDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent set to false leaves the root unattached, so the caller can
    // add it.
    return ViewDataBinding.<ActivityAiHomeDemoBinding>inflateInternal(inflater, R.layout.activity_ai_home_demo, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiHomeDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAiHomeDemoBinding>inflateInternal(inflater, R.layout.activity_ai_home_demo, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAiHomeDemoBinding bind(@NonNull View view) {
    return (ActivityAiHomeDemoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ai_home_demo);
  }
}
