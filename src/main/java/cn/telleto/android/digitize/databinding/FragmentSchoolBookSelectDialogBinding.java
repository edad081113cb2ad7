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
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Data-binding base for fragment_school_book_select_dialog.
 */
public abstract class FragmentSchoolBookSelectDialogBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final RecyclerView rvSchoolBooksOthers;

  @NonNull
  public final RecyclerView rvSchoolBooksSync;

  protected FragmentSchoolBookSelectDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fabClose, RecyclerView rvSchoolBooksOthers, RecyclerView rvSchoolBooksSync) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.rvSchoolBooksOthers = rvSchoolBooksOthers;
    this.rvSchoolBooksSync = rvSchoolBooksSync;
  }

  @NonNull
  public static FragmentSchoolBookSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookSelectDialogBinding>inflateInternal(inflater, R.layout.fragment_school_book_select_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSchoolBookSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSchoolBookSelectDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentSchoolBookSelectDialogBinding>inflateInternal(inflater, R.layout.fragment_school_book_select_dialog, null, false, component);
  }

  public static FragmentSchoolBookSelectDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSchoolBookSelectDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentSchoolBookSelectDialogBinding)bind(component, view, R.layout.fragment_school_book_select_dialog);
  }
}
