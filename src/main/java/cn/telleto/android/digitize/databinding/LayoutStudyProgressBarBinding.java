package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Data-binding base for layout_study_progress_bar.
 */
public abstract class LayoutStudyProgressBarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatRadioButton tvStudyTestProgressFirst;

  @NonNull
  public final AppCompatRadioButton tvStudyTestProgressFour;

  @NonNull
  public final AppCompatRadioButton tvStudyTestProgressSecond;

  @NonNull
  public final AppCompatRadioButton tvStudyTestProgressThird;

  @NonNull
  public final AppCompatRadioButton tvStudyTestProgressTitle;

  @Bindable
  protected Integer mLastPhase;

  @Bindable
  protected Integer mPhase;

  @Bindable
  protected Boolean mShowFive;

  @Bindable
  protected Boolean mShowFour;

  @Bindable
  protected Boolean mShowOne;

  @Bindable
  protected Boolean mShowThree;

  protected LayoutStudyProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatRadioButton tvStudyTestProgressFirst, AppCompatRadioButton tvStudyTestProgressFour, AppCompatRadioButton tvStudyTestProgressSecond, AppCompatRadioButton tvStudyTestProgressThird, AppCompatRadioButton tvStudyTestProgressTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvStudyTestProgressFirst = tvStudyTestProgressFirst;
    this.tvStudyTestProgressFour = tvStudyTestProgressFour;
    this.tvStudyTestProgressSecond = tvStudyTestProgressSecond;
    this.tvStudyTestProgressThird = tvStudyTestProgressThird;
    this.tvStudyTestProgressTitle = tvStudyTestProgressTitle;
  }

  public abstract void setLastPhase(@Nullable Integer lastPhase);

  @Nullable
  public Integer getLastPhase() {
    return mLastPhase;
  }

  public abstract void setPhase(@Nullable Integer phase);

  @Nullable
  public Integer getPhase() {
    return mPhase;
  }

  public abstract void setShowFive(@Nullable Boolean showFive);

  @Nullable
  public Boolean getShowFive() {
    return mShowFive;
  }

  public abstract void setShowFour(@Nullable Boolean showFour);

  @Nullable
  public Boolean getShowFour() {
    return mShowFour;
  }

  public abstract void setShowOne(@Nullable Boolean showOne);

  @Nullable
  public Boolean getShowOne() {
    return mShowOne;
  }

  public abstract void setShowThree(@Nullable Boolean showThree);

  @Nullable
  public Boolean getShowThree() {
    return mShowThree;
  }

  @NonNull
  public static LayoutStudyProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStudyProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutStudyProgressBarBinding>inflateInternal(inflater, R.layout.layout_study_progress_bar, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutStudyProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutStudyProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutStudyProgressBarBinding>inflateInternal(inflater, R.layout.layout_study_progress_bar, null, false, component);
  }

  public static LayoutStudyProgressBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutStudyProgressBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutStudyProgressBarBinding)bind(component, view, R.layout.layout_study_progress_bar);
  }
}
