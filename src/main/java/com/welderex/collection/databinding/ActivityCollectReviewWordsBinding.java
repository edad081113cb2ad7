/*
 * Typed view binding for the review-words layout: it holds the included toolbar binding and the
 * root LinearLayout. Its static factories either bind an already inflated view or inflate the
 * layout, always with the default binding component.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ActivityCollectReviewWordsBinding extends ViewDataBinding {
  @NonNull
  public final LayoutToolbarCollectBinding toolbar;

  @NonNull
  public final LinearLayout rootLayout;

  public ActivityCollectReviewWordsBinding(Object _bindingComponent, View _root,
      LayoutToolbarCollectBinding toolbar, LinearLayout rootLayout) {
    // The 1 is the number of observable local fields; the included toolbar is local field 0 in the
    // implementation's onFieldChange.
    super(_bindingComponent, _root, 1);
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ActivityCollectReviewWordsBinding bind(@NonNull View view) {
    // Looks up the binding for a view inflated from this layout; the cast holds only for that
    // layout.
    return (ActivityCollectReviewWordsBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_collect_review_words);
  }

  @NonNull
  public static ActivityCollectReviewWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return (ActivityCollectReviewWordsBinding)inflateInternal(inflater, R.layout.activity_collect_review_words, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCollectReviewWordsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return (ActivityCollectReviewWordsBinding)inflateInternal(inflater, R.layout.activity_collect_review_words, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
