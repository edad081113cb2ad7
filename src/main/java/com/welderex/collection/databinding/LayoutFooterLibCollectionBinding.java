/*
 * Declares the handles of the library collection footer: the add button and two hint rows, one for
 * the word tab and one for the sentence tab. They are set once through the constructor. The
 * inflate and bind helpers create the binding from the footer layout with the default component.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class LayoutFooterLibCollectionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addCollectionBtn;

  @NonNull
  public final LinearLayout llTabSentenceHint;

  @NonNull
  public final LinearLayout llTabWordHint;

  public LayoutFooterLibCollectionBinding(Object _bindingComponent, View _root,
      LinearLayout addCollectionBtn, LinearLayout llTabSentenceHint,
      LinearLayout llTabWordHint) {
    // Zero local fields means this binding observes nothing.
    super(_bindingComponent, _root, 0);
    this.addCollectionBtn = addCollectionBtn;
    this.llTabSentenceHint = llTabSentenceHint;
    this.llTabWordHint = llTabWordHint;
  }

  @NonNull
  public static LayoutFooterLibCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root, attaching only when attachToRoot is true; the cast assumes the layout
    // resolves to this type.
    return (LayoutFooterLibCollectionBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_footer_lib_collection, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFooterLibCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller adds the root view.
    return (LayoutFooterLibCollectionBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_footer_lib_collection, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutFooterLibCollectionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout.
    return (LayoutFooterLibCollectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_footer_lib_collection);
  }
}
