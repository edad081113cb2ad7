/*
 * Declares the public view fields of a data-binding layout for a drop-down panel with chip filters
 * and two lists, plus the static entry points that create it. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.layout_tab_drop_popwindow, and the
 * library creates the concrete binding class for that layout id. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent().
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

/**
 * Abstract so that the library's concrete subclass fills the fields from its own binding slots and
 * supplies the rebinding logic.
 */
public abstract class LayoutTabDropPopwindowBinding extends ViewDataBinding {
  @NonNull
  public final Chip chipIndexFilterAll;

  @NonNull
  public final Chip chipIndexFilterMaster;

  @NonNull
  public final Chip chipIndexFilterUndone;

  @NonNull
  public final ImageView ivIndexSelectionSecondry;

  @NonNull
  public final LinearLayout llDropListBookList;

  @NonNull
  public final LinearLayout llDropListContent;

  /**
   * The concrete subclass fills this field from slot 0, the layout's root view.
   */
  @NonNull
  public final ConstraintLayout llDropPopRoot;

  @NonNull
  public final ChipGroup llIndexSelectionContent;

  @NonNull
  public final LinearLayout llIndexSelectionToggle;

  @NonNull
  public final ConstraintLayout rlDropdownTopContent;

  @NonNull
  public final RecyclerView rvDropBookList;

  @NonNull
  public final RecyclerView rvDropMainlist;

  @NonNull
  public final View seplineDropwindow;

  @NonNull
  public final TextView tvIndexFilterName;

  @NonNull
  public final TextView tvIndexShowingTitle;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the view arguments
   * are stored as given, in the same order as the fields.
   */
  public LayoutTabDropPopwindowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Chip chipIndexFilterAll, Chip chipIndexFilterMaster, Chip chipIndexFilterUndone,
      ImageView ivIndexSelectionSecondry, LinearLayout llDropListBookList,
      LinearLayout llDropListContent, ConstraintLayout llDropPopRoot,
      ChipGroup llIndexSelectionContent, LinearLayout llIndexSelectionToggle,
      ConstraintLayout rlDropdownTopContent, RecyclerView rvDropBookList,
      RecyclerView rvDropMainlist, View seplineDropwindow, TextView tvIndexFilterName,
      TextView tvIndexShowingTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chipIndexFilterAll = chipIndexFilterAll;
    this.chipIndexFilterMaster = chipIndexFilterMaster;
    this.chipIndexFilterUndone = chipIndexFilterUndone;
    this.ivIndexSelectionSecondry = ivIndexSelectionSecondry;
    this.llDropListBookList = llDropListBookList;
    this.llDropListContent = llDropListContent;
    this.llDropPopRoot = llDropPopRoot;
    this.llIndexSelectionContent = llIndexSelectionContent;
    this.llIndexSelectionToggle = llIndexSelectionToggle;
    this.rlDropdownTopContent = rlDropdownTopContent;
    this.rvDropBookList = rvDropBookList;
    this.rvDropMainlist = rvDropMainlist;
    this.seplineDropwindow = seplineDropwindow;
    this.tvIndexFilterName = tvIndexFilterName;
    this.tvIndexShowingTitle = tvIndexShowingTitle;
  }

  @NonNull
  public static LayoutTabDropPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument overload marked @Deprecated, so callers of this one need not
    // pass a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutTabDropPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view should come from layout_tab_drop_popwindow, because that layout id is what is passed
   * on for the library to pick the binding class.
   */
  public static LayoutTabDropPopwindowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutTabDropPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag and returns the
    // binding created for it.
    return ViewDataBinding.<LayoutTabDropPopwindowBinding>inflateInternal(inflater, R.layout.layout_tab_drop_popwindow, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutTabDropPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutTabDropPopwindowBinding>inflateInternal(inflater, R.layout.layout_tab_drop_popwindow, null, false, component);
  }

  @Deprecated
  public static LayoutTabDropPopwindowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the library's generic ViewDataBinding result to this type.
    return (LayoutTabDropPopwindowBinding)bind(component, view, R.layout.layout_tab_drop_popwindow);
  }
}
