package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Data-binding base for fragment_school_book_words.
 */
public abstract class FragmentSchoolBookWordsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvBookUnits;

  @NonNull
  public final LayoutBindingToolbarBinding toolBar;

  protected FragmentSchoolBookWordsBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvBookUnits, LayoutBindingToolbarBinding toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvBookUnits = rvBookUnits;
    this.toolBar = toolBar;
  }

  @NonNull
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookWordsBinding>inflateInternal(inflater, R.layout.fragment_school_book_words, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookWordsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookWordsBinding>inflateInternal(inflater, R.layout.fragment_school_book_words, null, false, component);
  }

  public static FragmentSchoolBookWordsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolBookWordsBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSchoolBookWordsBinding)bind(component, view, R.layout.fragment_school_book_words);
  }
}
