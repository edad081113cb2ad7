package cn.telleto.android.digitize.databinding;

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
import cn.telleto.android.digitize.pojo.ExamExampleEntity;

/**
 * Data-binding base for layout_exam_example_single.
 */
public abstract class LayoutExamExampleSingleBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvExampleSetence;

  @Bindable
  protected ExamExampleEntity mData;

  protected LayoutExamExampleSingleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvExampleSetence) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvExampleSetence = tvExampleSetence;
  }

  public abstract void setData(@Nullable ExamExampleEntity data);

  @Nullable
  public ExamExampleEntity getData() {
    return mData;
  }

  @NonNull
  public static LayoutExamExampleSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExamExampleSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutExamExampleSingleBinding>inflateInternal(inflater, R.layout.layout_exam_example_single, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExamExampleSingleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExamExampleSingleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutExamExampleSingleBinding>inflateInternal(inflater, R.layout.layout_exam_example_single, null, false, component);
  }

  public static LayoutExamExampleSingleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExamExampleSingleBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutExamExampleSingleBinding)bind(component, view, R.layout.layout_exam_example_single);
  }
}
