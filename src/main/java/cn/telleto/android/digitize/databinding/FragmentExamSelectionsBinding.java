/*
 * Exposes typed references to the views of the fragment_exam_selections layout, along with three
 * bindable variables: an options adapter, a click handler and a FavoritesViewModel. Instances come
 * only from the static inflate and bind factories, which hand the layout id to ViewDataBinding and
 * return the concrete binding for it. The view fields are assigned once when the binding is
 * constructed. The bindable variables stay null until the abstract setters, implemented by a
 * concrete subclass, store values that the getters then return.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.exam.fragment.ExamTestSelectionFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.NoChildAutoScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.welderex.widget.AppAudioPlayView;

import welderex.hub.FavoritesViewModel;

/**
 * Abstract: callers obtain the concrete subclass that ViewDataBinding pairs with
 * R.layout.fragment_exam_selections through the static factories, never by direct construction.
 */
public abstract class FragmentExamSelectionsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnExamSelectionHint;

  @NonNull
  public final ChipGroup cgExamSelectionLanguage;

  @NonNull
  public final Chip chipExamLangCn;

  @NonNull
  public final Chip chipExamLangEn;

  @NonNull
  public final FrameLayout flExamHintConetnt;

  @NonNull
  public final FrameLayout flExamLang;

  @NonNull
  public final FrameLayout flExamSelectionWeb;

  @NonNull
  public final AppAudioPlayView ivExamInputSound;

  @NonNull
  public final LinearLayout llExamScrollRoot;

  @NonNull
  public final LinearLayout llExamSelectionDetailArrow;

  @NonNull
  public final LinearLayout llExamSelectionDetailBottom;

  @NonNull
  public final LinearLayout llExamSelectionDetailToparea;

  @NonNull
  public final LinearLayout llExamSelectionLastwrong;

  @NonNull
  public final LinearLayout rlExamSelectionRoot;

  @NonNull
  public final RecyclerView rvExamSelectionOption;

  @NonNull
  public final NoChildAutoScrollView svExamScroller;

  @NonNull
  public final TextView tvExamHint;

  @NonNull
  public final AppCompatTextView tvExamMainWord;

  @NonNull
  public final TextView tvExamPage;

  @NonNull
  public final AppCompatTextView tvExamSelectionExample;

  @NonNull
  public final TextView tvExamSelectionMasterish;

  @NonNull
  public final TextView tvExamSelectionWrongs;

  /**
   * Raw RecyclerView.Adapter type, so any adapter can be stored; like the other bindable fields,
   * it stays null until setAdapter runs in the subclass.
   */
  @Bindable
  protected RecyclerView.Adapter mAdapter;

  /**
   * Protected rather than private so the subclass's setClick can assign it; getClick only reads
   * it.
   */
  @Bindable
  protected ExamTestSelectionFragment.ClickHandler mClick;

  @Bindable
  protected FavoritesViewModel mVm;

  public FragmentExamSelectionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnExamSelectionHint, ChipGroup cgExamSelectionLanguage,
      Chip chipExamLangCn, Chip chipExamLangEn, FrameLayout flExamHintConetnt,
      FrameLayout flExamLang, FrameLayout flExamSelectionWeb, AppAudioPlayView ivExamInputSound,
      LinearLayout llExamScrollRoot, LinearLayout llExamSelectionDetailArrow,
      LinearLayout llExamSelectionDetailBottom, LinearLayout llExamSelectionDetailToparea,
      LinearLayout llExamSelectionLastwrong, LinearLayout rlExamSelectionRoot,
      RecyclerView rvExamSelectionOption, NoChildAutoScrollView svExamScroller, TextView tvExamHint,
      AppCompatTextView tvExamMainWord, TextView tvExamPage,
      AppCompatTextView tvExamSelectionExample, TextView tvExamSelectionMasterish,
      TextView tvExamSelectionWrongs) {
    // The base class takes the component, root view and local field count before each view
    // argument is copied into its final field, so the view references never change after
    // construction.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExamSelectionHint = btnExamSelectionHint;
    this.cgExamSelectionLanguage = cgExamSelectionLanguage;
    this.chipExamLangCn = chipExamLangCn;
    this.chipExamLangEn = chipExamLangEn;
    this.flExamHintConetnt = flExamHintConetnt;
    this.flExamLang = flExamLang;
    this.flExamSelectionWeb = flExamSelectionWeb;
    this.ivExamInputSound = ivExamInputSound;
    this.llExamScrollRoot = llExamScrollRoot;
    this.llExamSelectionDetailArrow = llExamSelectionDetailArrow;
    this.llExamSelectionDetailBottom = llExamSelectionDetailBottom;
    this.llExamSelectionDetailToparea = llExamSelectionDetailToparea;
    this.llExamSelectionLastwrong = llExamSelectionLastwrong;
    this.rlExamSelectionRoot = rlExamSelectionRoot;
    this.rvExamSelectionOption = rvExamSelectionOption;
    this.svExamScroller = svExamScroller;
    this.tvExamHint = tvExamHint;
    this.tvExamMainWord = tvExamMainWord;
    this.tvExamPage = tvExamPage;
    this.tvExamSelectionExample = tvExamSelectionExample;
    this.tvExamSelectionMasterish = tvExamSelectionMasterish;
    this.tvExamSelectionWrongs = tvExamSelectionWrongs;
  }

  /**
   * No body here; the subclass decides what setting the adapter does, and getAdapter reports the
   * stored value or null.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  public abstract void setClick(@Nullable ExamTestSelectionFragment.ClickHandler click);

  @Nullable
  public ExamTestSelectionFragment.ClickHandler getClick() {
    return mClick;
  }

  /**
   * Accepts null; getVm then returns null as well.
   */
  public abstract void setVm(@Nullable FavoritesViewModel vm);

  @Nullable
  public FavoritesViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component and delegates to the deprecated overload that
    // takes a component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by id under root; attachToRoot true adds the view to
    // root, false only borrows root's layout parameters, and a null root leaves the view detached.
    return ViewDataBinding.<FragmentExamSelectionsBinding>inflateInternal(inflater, R.layout.fragment_exam_selections, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Chains to the overload below with the default component, which inflates with a null root and
    // attachToRoot false, so the caller must add getRoot() to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamSelectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExamSelectionsBinding>inflateInternal(inflater, R.layout.fragment_exam_selections, null, false, component);
  }

  /**
   * Binds a view that is already inflated, which should be the root of fragment_exam_selections,
   * instead of inflating a new one.
   */
  public static FragmentExamSelectionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamSelectionsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call returns a ViewDataBinding, so the result is cast to this type, matching
    // the subclass registered for this layout id.
    return (FragmentExamSelectionsBinding)bind(component, view, R.layout.fragment_exam_selections);
  }
}
