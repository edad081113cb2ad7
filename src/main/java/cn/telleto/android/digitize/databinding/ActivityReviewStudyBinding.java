package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Data-binding base for activity_review_study.
 */
public abstract class ActivityReviewStudyBinding extends ViewDataBinding {

  protected ActivityReviewStudyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewStudyBinding>inflateInternal(inflater, R.layout.activity_review_study, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReviewStudyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityReviewStudyBinding>inflateInternal(inflater, R.layout.activity_review_study, null, false, component);
  }

  public static ActivityReviewStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReviewStudyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityReviewStudyBinding)bind(component, view, R.layout.activity_review_study);
  }
}
