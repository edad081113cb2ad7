package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import welderex.hub.StudyBookViewModel;

/**
 * Data-binding base for fragment_create_book_plan.
 */
public abstract class FragmentCreateBookPlanBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnPlanCommit;

  @NonNull
  public final MaterialButton btnPlanDelete;

  @NonNull
  public final TextView btnPlanRandom;

  @NonNull
  public final ChipGroup cgPlanUnits;

  @NonNull
  public final TextInputEditText etJoinClassInput;

  @NonNull
  public final TextInputLayout inputAreaUnitStart;

  @NonNull
  public final LinearLayout llPlanCommitContent;

  @NonNull
  public final NestedScrollView nsvPlanContentScroller;

  @NonNull
  public final RecyclerView rvPlanTime;

  @NonNull
  public final TextView spacer;

  @NonNull
  public final TextView tvPlanDurationHint;

  @NonNull
  public final TextView tvPlanSortTitle;

  @Bindable
  protected StudyBookViewModel mVm;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected FragmentCreateBookPlanBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton btnPlanCommit, MaterialButton btnPlanDelete, TextView btnPlanRandom, ChipGroup cgPlanUnits, TextInputEditText etJoinClassInput, TextInputLayout inputAreaUnitStart, LinearLayout llPlanCommitContent, NestedScrollView nsvPlanContentScroller, RecyclerView rvPlanTime, TextView spacer, TextView tvPlanDurationHint, TextView tvPlanSortTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlanCommit = btnPlanCommit;
    this.btnPlanDelete = btnPlanDelete;
    this.btnPlanRandom = btnPlanRandom;
    this.cgPlanUnits = cgPlanUnits;
    this.etJoinClassInput = etJoinClassInput;
    this.inputAreaUnitStart = inputAreaUnitStart;
    this.llPlanCommitContent = llPlanCommitContent;
    this.nsvPlanContentScroller = nsvPlanContentScroller;
    this.rvPlanTime = rvPlanTime;
    this.spacer = spacer;
    this.tvPlanDurationHint = tvPlanDurationHint;
    this.tvPlanSortTitle = tvPlanSortTitle;
  }

  public abstract void setVm(@Nullable StudyBookViewModel vm);

  @Nullable
  public StudyBookViewModel getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateBookPlanBinding>inflateInternal(inflater, R.layout.fragment_create_book_plan, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCreateBookPlanBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateBookPlanBinding>inflateInternal(inflater, R.layout.fragment_create_book_plan, null, false, component);
  }

  public static FragmentCreateBookPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCreateBookPlanBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCreateBookPlanBinding)bind(component, view, R.layout.fragment_create_book_plan);
  }
}
