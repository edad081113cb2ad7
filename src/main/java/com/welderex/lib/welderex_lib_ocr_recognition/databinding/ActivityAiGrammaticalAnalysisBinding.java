/*
 * Holds the views of the activity_ai_grammatical_analysis layout, which are the binding of the
 * included toolbar layout and a ViewPager2. The static inflate and bind methods pass the layout id
 * and the default binding component to ViewDataBinding, which returns the concrete subclass. That
 * subclass's constructor stores the two views and gives the toolbar binding a second name.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ActivityAiGrammaticalAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarOcrBinding layoutToolbarOcr;

  @NonNull
  public final ViewPager2 viewPager;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final LayoutToolbarOcrBinding includeToolbarLayout;

  public ActivityAiGrammaticalAnalysisBinding(Object _bindingComponent, View _root,
      LayoutToolbarOcrBinding layoutToolbarOcr, ViewPager2 viewPager) {
    // The 1 is the count of observed local fields. Slot 0 is the included toolbar binding, and its
    // changes come back through onFieldChange.
    super(_bindingComponent, _root, 1);
    this.layoutToolbarOcr = layoutToolbarOcr;
    this.viewPager = viewPager;
    // Both names refer to one object, so a call through either name reaches the same toolbar
    // binding.
    this.includeToolbarLayout = this.layoutToolbarOcr;
  }

  @NonNull
  public static ActivityAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityAiGrammaticalAnalysisBinding>inflateInternal(inflater, R.layout.activity_ai_grammatical_analysis, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAiGrammaticalAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityAiGrammaticalAnalysisBinding>inflateInternal(inflater, R.layout.activity_ai_grammatical_analysis, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAiGrammaticalAnalysisBinding bind(@NonNull View view) {
    return (ActivityAiGrammaticalAnalysisBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_ai_grammatical_analysis);
  }
}
