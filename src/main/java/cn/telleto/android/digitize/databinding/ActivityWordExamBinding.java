/*
 * Declares the data binding for the word exam screen: eight view fields, three bindable variables
 * (a LearningSession, an ExamQuizPagerAdapter and a WordExamActivity.ClickHandler) with getters,
 * and static factories for the activity_word_exam layout. The setters are abstract, and
 * ActivityWordExamBindingImpl implements them. Every factory goes through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the layout id, which build the
 * matching binding object and return it cast to this type.
 */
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
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.module.exam.activity.WordExamActivity;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.ExamQuizPagerAdapter;
import welderex.hub.LearningSession;

public abstract class ActivityWordExamBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flExamGuideContent;

  @NonNull
  public final FrameLayout flExamNightCover;

  @NonNull
  public final FrameLayout flExamTop;

  @NonNull
  public final ImageView ivExamExit;

  @NonNull
  public final ImageView ivExamGuide;

  @NonNull
  public final ImageView ivExamSetting;

  @NonNull
  public final TextView tvExamPage;

  @NonNull
  public final ViewPager2 vpExamPages;

  /**
   * The setters in ActivityWordExamBindingImpl write these fields and also mark the binding dirty,
   * so assigning a field directly would skip the rebind.
   */
  @Bindable
  protected LearningSession mVm;

  @Bindable
  protected ExamQuizPagerAdapter mAdapter;

  @Bindable
  protected WordExamActivity.ClickHandler mClick;

  /**
   * _localFieldCount is the number of observable slots the subclass can register, and the view
   * arguments are taken from its mapped bindings array in a fixed order.
   */
  public ActivityWordExamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flExamGuideContent, FrameLayout flExamNightCover, FrameLayout flExamTop,
      ImageView ivExamExit, ImageView ivExamGuide, ImageView ivExamSetting, TextView tvExamPage,
      ViewPager2 vpExamPages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flExamGuideContent = flExamGuideContent;
    this.flExamNightCover = flExamNightCover;
    this.flExamTop = flExamTop;
    this.ivExamExit = ivExamExit;
    this.ivExamGuide = ivExamGuide;
    this.ivExamSetting = ivExamSetting;
    this.tvExamPage = tvExamPage;
    this.vpExamPages = vpExamPages;
  }

  /**
   * null is accepted, and the implementation then binds the default values it derives for an
   * absent session.
   */
  public abstract void setVm(@Nullable LearningSession vm);

  @Nullable
  public LearningSession getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable ExamQuizPagerAdapter adapter);

  @Nullable
  public ExamQuizPagerAdapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClick(@Nullable WordExamActivity.ClickHandler click);

  @Nullable
  public WordExamActivity.ClickHandler getClick() {
    return mClick;
  }

  @NonNull
  public static ActivityWordExamBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component comes from DataBindingUtil and may be null when the app has not set
    // one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWordExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWordExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the exam layout into root and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<ActivityWordExamBinding>inflateInternal(inflater, R.layout.activity_word_exam, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWordExamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching, so the caller adds the root
    // view to the hierarchy.
    return ViewDataBinding.<ActivityWordExamBinding>inflateInternal(inflater, R.layout.activity_word_exam, null, false, component);
  }

  public static ActivityWordExamBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWordExamBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type for the given
    // layout id.
    return (ActivityWordExamBinding)ViewDataBinding.bind(component, view, R.layout.activity_word_exam);
  }
}
