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

/**
 * Data-binding base for layout_exam_all_done_dialog.
 */
public abstract class LayoutExamAllDoneDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnResultNext;

  @NonNull
  public final TextView btnResultShare;

  @Bindable
  protected int mStars;

  protected LayoutExamAllDoneDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnResultNext, TextView btnResultShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnResultNext = btnResultNext;
    this.btnResultShare = btnResultShare;
  }

  public abstract void setStars(int stars);

  public int getStars() {
    return mStars;
  }

  @NonNull
  public static LayoutExamAllDoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExamAllDoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutExamAllDoneDialogBinding>inflateInternal(inflater, R.layout.layout_exam_all_done_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutExamAllDoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutExamAllDoneDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutExamAllDoneDialogBinding>inflateInternal(inflater, R.layout.layout_exam_all_done_dialog, null, false, component);
  }

  public static LayoutExamAllDoneDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutExamAllDoneDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutExamAllDoneDialogBinding)bind(component, view, R.layout.layout_exam_all_done_dialog);
  }
}
