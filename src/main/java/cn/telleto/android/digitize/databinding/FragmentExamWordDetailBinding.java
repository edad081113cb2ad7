/*
 * Declares the typed handle for the exam word detail layout. It holds final references to the
 * word, pronunciation and definition views, plus three bindable variables: an example adapter, a
 * pronunciation adapter and a FavoritesViewModel. Only a concrete subclass can assign these
 * variables, through the abstract setters. The static inflate and bind methods build an instance
 * from the layout resource; the overloads without a component argument use DataBindingUtil's
 * default component. Callers inflate or bind first and then set the variables, and each getter
 * returns the value last set, or null before that.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.FavoritesViewModel;

/**
 * Subclasses implement the three setters so that storing a variable also schedules the views to
 * refresh. Assigning the protected fields directly stores the value but records no change for the
 * next bind.
 */
public abstract class FragmentExamWordDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linearLayout2;

  @Bindable
  protected RecyclerView.Adapter mExampleAdapter;

  @Bindable
  protected RecyclerView.Adapter mPronAdapter;

  @Bindable
  protected FavoritesViewModel mVm;

  @NonNull
  public final RecyclerView rvWordPron;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvExamDetail;

  @NonNull
  public final TextView tvPosWord;

  @NonNull
  public final TextView tvWordEndef;

  @NonNull
  public final TextView tvWordKey;

  @NonNull
  public final TextView tvWordPhrase;

  @NonNull
  public final TextView tvWordProp;

  @NonNull
  public final TextView tvWordSymbol;

  /**
   * _localFieldCount is the number of observable slots the subclass watches. Every view argument
   * is stored unchanged, and the constructor does no view lookup of its own.
   */
  public FragmentExamWordDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linearLayout2, RecyclerView rvWordPron, TextView textView2,
      TextView tvExamDetail, TextView tvPosWord, TextView tvWordEndef, TextView tvWordKey,
      TextView tvWordPhrase, TextView tvWordProp, TextView tvWordSymbol) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linearLayout2 = linearLayout2;
    this.rvWordPron = rvWordPron;
    this.textView2 = textView2;
    this.tvExamDetail = tvExamDetail;
    this.tvPosWord = tvPosWord;
    this.tvWordEndef = tvWordEndef;
    this.tvWordKey = tvWordKey;
    this.tvWordPhrase = tvWordPhrase;
    this.tvWordProp = tvWordProp;
    this.tvWordSymbol = tvWordSymbol;
  }

  public abstract void setExampleAdapter(@Nullable RecyclerView.Adapter exampleAdapter);

  @Nullable
  public RecyclerView.Adapter getExampleAdapter() {
    return mExampleAdapter;
  }

  public abstract void setPronAdapter(@Nullable RecyclerView.Adapter pronAdapter);

  @Nullable
  public RecyclerView.Adapter getPronAdapter() {
    return mPronAdapter;
  }

  public abstract void setVm(@Nullable FavoritesViewModel vm);

  @Nullable
  public FavoritesViewModel getVm() {
    return mVm;
  }

  /**
   * Inflates fragment_exam_word_detail with the default binding component. When attachToRoot is
   * true, the inflated tree is added to root.
   */
  @NonNull
  public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExamWordDetailBinding>inflateInternal(inflater, R.layout.fragment_exam_word_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * itself.
   */
  @NonNull
  public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExamWordDetailBinding>inflateInternal(inflater, R.layout.fragment_exam_word_detail, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from fragment_exam_word_detail instead of inflating a new
   * one.
   */
  public static FragmentExamWordDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamWordDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentExamWordDetailBinding)bind(component, view, R.layout.fragment_exam_word_detail);
  }
}
