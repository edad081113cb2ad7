/*
 * Declares the binding for a plan-duration row. It holds two views directly, plus three bindable
 * variables: a selection info, a selected flag and a study view model. The setters for these
 * variables are abstract, so a subclass must push the values into the views. The static inflate
 * and bind methods delegate to ViewDataBinding's inflation and lookup. They use DataBindingUtil's
 * default component unless a component is passed in.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.BookPlanSelectionInfo;

import welderex.hub.StudyBookViewModel;

public abstract class LayoutBookPlanDurationItemBinding extends ViewDataBinding {
  @NonNull
  public final EditText etUserInput;

  @NonNull
  public final TextView tvReviewTime;

  /**
   * These fields are protected so that the implementing subclass can write them in its setters.
   * Each getter returns the last value set, which is null until a setter runs.
   */
  @Bindable
  protected BookPlanSelectionInfo mData;

  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected StudyBookViewModel mVm;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it as the number of
   * observable fields this binding can track.
   */
  public LayoutBookPlanDurationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etUserInput, TextView tvReviewTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etUserInput = etUserInput;
    this.tvReviewTime = tvReviewTime;
  }

  public abstract void setData(@Nullable BookPlanSelectionInfo data);

  @Nullable
  public BookPlanSelectionInfo getData() {
    return mData;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setVm(@Nullable StudyBookViewModel vm);

  @Nullable
  public StudyBookViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutBookPlanDurationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component forward to the deprecated component-taking forms,
    // supplying DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutBookPlanDurationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutBookPlanDurationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutBookPlanDurationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the plan-duration layout and returns its binding. It attaches the
    // view to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutBookPlanDurationItemBinding>inflateInternal(inflater, R.layout.layout_book_plan_duration_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutBookPlanDurationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This form inflates with no parent and no attaching, so the row's root stays detached.
    return ViewDataBinding.<LayoutBookPlanDurationItemBinding>inflateInternal(inflater, R.layout.layout_book_plan_duration_item, null, false, component);
  }

  @Deprecated
  public static LayoutBookPlanDurationItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The general bind resolves a binding for an existing view by layout ID, and the cast narrows
    // that result to this type.
    return (LayoutBookPlanDurationItemBinding)bind(component, view, R.layout.layout_book_plan_duration_item);
  }
}
