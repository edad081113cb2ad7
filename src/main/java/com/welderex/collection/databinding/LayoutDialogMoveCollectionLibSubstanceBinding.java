/*
 * Declares the typed view handles of the move-to-collection dialog layout and the three ways to
 * create them: two inflate overloads and a bind for an existing view. All three go through
 * ViewDataBinding with the default binding component, and the returned binding's constructor fills
 * the six final fields.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class LayoutDialogMoveCollectionLibSubstanceBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCollectionBtn;

  @NonNull
  public final ImageView addIcon;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final RecyclerView collectionList;

  @NonNull
  public final TextView noneOfCollection;

  @NonNull
  public final TextView sureBtn;

  public LayoutDialogMoveCollectionLibSubstanceBinding(Object _bindingComponent, View _root,
      TextView addCollectionBtn, ImageView addIcon, TextView cancelBtn,
      RecyclerView collectionList, TextView noneOfCollection, TextView sureBtn) {
    // The trailing 0 tells the base class that this binding observes no local fields.
    super(_bindingComponent, _root, 0);
    this.addCollectionBtn = addCollectionBtn;
    this.addIcon = addIcon;
    this.cancelBtn = cancelBtn;
    this.collectionList = collectionList;
    this.noneOfCollection = noneOfCollection;
    this.sureBtn = sureBtn;
  }

  @NonNull
  public static LayoutDialogMoveCollectionLibSubstanceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout into root, attaching it only when attachToRoot is true; the cast assumes
    // the layout resolves to this binding type.
    return (LayoutDialogMoveCollectionLibSubstanceBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_dialog_move_collection_lib_substance, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDialogMoveCollectionLibSubstanceBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, so the caller adds the
    // returned root view itself.
    return (LayoutDialogMoveCollectionLibSubstanceBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_dialog_move_collection_lib_substance, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static LayoutDialogMoveCollectionLibSubstanceBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return (LayoutDialogMoveCollectionLibSubstanceBinding) ViewDataBinding.bind(
        DataBindingUtil.getDefaultComponent(), view, R.layout.layout_dialog_move_collection_lib_substance);
  }
}
