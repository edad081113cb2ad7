/*
 * Gives typed, non-null references to the views of the fragment_exam_multi_input layout, together
 * with four bindable variables: a click handler, a parent LearningSession, a FavoritesViewModel
 * and a word-list adapter. Callers get an instance only through the static inflate or bind
 * factories, which pass the layout id to ViewDataBinding and return the concrete binding it builds
 * for that layout. The view fields are fixed when the binding is constructed. The bindable
 * variables start null and change only through the abstract setters, which a concrete subclass
 * implements. The matching getters just read back whatever those setters stored.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.module.exam.fragment.ExamTestMultiInputFragment;
import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.DictTestKeyboard;
import cn.telleto.android.digitize.widgets.NoChildAutoScrollView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.welderex.ocr.widget.AppHandWritingBoardView;

import welderex.hub.FavoritesViewModel;
import welderex.hub.LearningSession;

/**
 * Abstract, so it is never constructed directly: the factories below obtain the concrete subclass
 * that ViewDataBinding maps to R.layout.fragment_exam_multi_input, and callers use it through this
 * type.
 */
public abstract class FragmentExamMultiInputBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnExamInputCommit;

  @NonNull
  public final MaterialButton btnExamInputHint;

  @NonNull
  public final ChipGroup cgExamInputLanguage;

  @NonNull
  public final Chip chipExamLangCn;

  @NonNull
  public final Chip chipExamLangEn;

  @NonNull
  public final CardView flBottomKeyboard;

  @NonNull
  public final FrameLayout flExamInputWeb;

  @NonNull
  public final FrameLayout flExamLang;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppHandWritingBoardView handWritingView;

  @NonNull
  public final ImageView ivMultiResultIcon;

  @NonNull
  public final FrameLayout keyboardExamHandwrite;

  @NonNull
  public final DictTestKeyboard keyboardExamInput;

  @NonNull
  public final LinearLayout llExamInputDefContent;

  @NonNull
  public final LinearLayout llExamInputDetailBottom;

  @NonNull
  public final LinearLayout llExamMainWord;

  @NonNull
  public final LinearLayout llExamScrollRoot;

  @NonNull
  public final LinearLayout llExamSelectionInputArrow;

  @NonNull
  public final LinearLayout llExamSelectionInputToparea;

  @NonNull
  public final RecyclerView rvExamInputList;

  @NonNull
  public final NoChildAutoScrollView svExamInputScroller;

  @NonNull
  public final TextView tvExamDef;

  @NonNull
  public final TextView tvExamDefCn;

  @NonNull
  public final TextView tvExamInputHint;

  @NonNull
  public final TextView tvExamInputPage;

  @NonNull
  public final AppCompatTextView tvExamMainWord;

  @NonNull
  public final TextView tvExamSelectionMasterish;

  @NonNull
  public final TextView tvMultiInputAnswer;

  @Bindable
  protected ExamTestMultiInputFragment.ClickHandler mClick;

  @Bindable
  protected LearningSession mParentVm;

  @Bindable
  protected FavoritesViewModel mVm;

  /**
   * Declared with the raw RecyclerView.Adapter type, so an adapter of any item or ViewHolder type
   * can be stored here.
   */
  @Bindable
  protected RecyclerView.Adapter mWordAdapter;

  public FragmentExamMultiInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnExamInputCommit, MaterialButton btnExamInputHint,
      ChipGroup cgExamInputLanguage, Chip chipExamLangCn, Chip chipExamLangEn,
      CardView flBottomKeyboard, FrameLayout flExamInputWeb, FrameLayout flExamLang,
      FrameLayout frameLayout, AppHandWritingBoardView handWritingView, ImageView ivMultiResultIcon,
      FrameLayout keyboardExamHandwrite, DictTestKeyboard keyboardExamInput,
      LinearLayout llExamInputDefContent, LinearLayout llExamInputDetailBottom,
      LinearLayout llExamMainWord, LinearLayout llExamScrollRoot,
      LinearLayout llExamSelectionInputArrow, LinearLayout llExamSelectionInputToparea,
      RecyclerView rvExamInputList, NoChildAutoScrollView svExamInputScroller, TextView tvExamDef,
      TextView tvExamDefCn, TextView tvExamInputHint, TextView tvExamInputPage,
      AppCompatTextView tvExamMainWord, TextView tvExamSelectionMasterish,
      TextView tvMultiInputAnswer) {
    // The base class receives the binding component, the layout's root view and the local field
    // count; the assignments that follow then keep each view reference in a final field for the
    // life of the binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnExamInputCommit = btnExamInputCommit;
    this.btnExamInputHint = btnExamInputHint;
    this.cgExamInputLanguage = cgExamInputLanguage;
    this.chipExamLangCn = chipExamLangCn;
    this.chipExamLangEn = chipExamLangEn;
    this.flBottomKeyboard = flBottomKeyboard;
    this.flExamInputWeb = flExamInputWeb;
    this.flExamLang = flExamLang;
    this.frameLayout = frameLayout;
    this.handWritingView = handWritingView;
    this.ivMultiResultIcon = ivMultiResultIcon;
    this.keyboardExamHandwrite = keyboardExamHandwrite;
    this.keyboardExamInput = keyboardExamInput;
    this.llExamInputDefContent = llExamInputDefContent;
    this.llExamInputDetailBottom = llExamInputDetailBottom;
    this.llExamMainWord = llExamMainWord;
    this.llExamScrollRoot = llExamScrollRoot;
    this.llExamSelectionInputArrow = llExamSelectionInputArrow;
    this.llExamSelectionInputToparea = llExamSelectionInputToparea;
    this.rvExamInputList = rvExamInputList;
    this.svExamInputScroller = svExamInputScroller;
    this.tvExamDef = tvExamDef;
    this.tvExamDefCn = tvExamDefCn;
    this.tvExamInputHint = tvExamInputHint;
    this.tvExamInputPage = tvExamInputPage;
    this.tvExamMainWord = tvExamMainWord;
    this.tvExamSelectionMasterish = tvExamSelectionMasterish;
    this.tvMultiInputAnswer = tvMultiInputAnswer;
  }

  /**
   * Declared without a body here; the subclass's implementation is what stores the handler into
   * mClick, which getClick then reports.
   */
  public abstract void setClick(@Nullable ExamTestMultiInputFragment.ClickHandler click);

  @Nullable
  public ExamTestMultiInputFragment.ClickHandler getClick() {
    return mClick;
  }

  /**
   * As with setClick, the subclass supplies the behaviour; getParentVm returns null until a
   * LearningSession has been set.
   */
  public abstract void setParentVm(@Nullable LearningSession parentVm);

  @Nullable
  public LearningSession getParentVm() {
    return mParentVm;
  }

  public abstract void setVm(@Nullable FavoritesViewModel vm);

  @Nullable
  public FavoritesViewModel getVm() {
    return mVm;
  }

  /**
   * Accepts null, in which case getWordAdapter returns null as well.
   */
  public abstract void setWordAdapter(@Nullable RecyclerView.Adapter wordAdapter);

  @Nullable
  public RecyclerView.Adapter getWordAdapter() {
    return mWordAdapter;
  }

  @NonNull
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so callers without a custom binding component
    // never need the deprecated four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by id into root through inflateInternal; by LayoutInflater rules,
    // attachToRoot true adds the new view to root, while false uses root only for layout
    // parameters, and a null root leaves the view parentless.
    return ViewDataBinding.<FragmentExamMultiInputBinding>inflateInternal(inflater, R.layout.fragment_exam_multi_input, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the result chains to the overload below, which inflates with a null
    // root and attachToRoot false; the caller must attach binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentExamMultiInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the inflated root view gets no layout parameters from a parent until it is
    // added to one.
    return ViewDataBinding.<FragmentExamMultiInputBinding>inflateInternal(inflater, R.layout.fragment_exam_multi_input, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view is expected to
   * be the root of fragment_exam_multi_input.
   */
  public static FragmentExamMultiInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExamMultiInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind returns the base type, so the result is cast to this class, whose
    // subclass is the one registered for this layout id.
    return (FragmentExamMultiInputBinding)bind(component, view, R.layout.fragment_exam_multi_input);
  }
}
