package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.module.exam.fragment.ExamTestDetailCardFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import welderex.hub.FavoritesViewModel;

/**
 * Data-binding base for fragment_exam_detail_card.
 */
public abstract class FragmentExamDetailCardBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flExamSelectionWeb;

  @NonNull
  public final ImageView ivDetailCardCollection;

  @NonNull
  public final TextView tvExamSelectionMasterish;

  @Bindable
  protected FavoritesViewModel mVm;

  @Bindable
  protected ExamTestDetailCardFragment.ClickHandler mClick;

  protected FragmentExamDetailCardBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flExamSelectionWeb, ImageView ivDetailCardCollection, TextView tvExamSelectionMasterish) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flExamSelectionWeb = flExamSelectionWeb;
    this.ivDetailCardCollection = ivDetailCardCollection;
    this.tvExamSelectionMasterish = tvExamSelectionMasterish;
  }

  public abstract void setVm(@Nullable FavoritesViewModel vm);

  @Nullable
  public FavoritesViewModel getVm() {
    return mVm;
  }

  public abstract void setClick(@Nullable ExamTestDetailCardFragment.ClickHandler click);

  @Nullable
  public ExamTestDetailCardFragment.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static FragmentExamDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamDetailCardBinding>inflateInternal(inflater, R.layout.fragment_exam_detail_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExamDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamDetailCardBinding>inflateInternal(inflater, R.layout.fragment_exam_detail_card, null, false, component);
  }

  public static FragmentExamDetailCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamDetailCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExamDetailCardBinding)bind(component, view, R.layout.fragment_exam_detail_card);
  }
}
