/*
 * Declares the view handles of the collection footer. Four action rows are set once through the
 * constructor, and four edit-mode text views are left assignable. Creation goes through the
 * inflate and bind helpers, which route through ViewDataBinding with the default component.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class LayoutFooterCollectionActionsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llActionAi;

  @NonNull
  public final LinearLayout llActionAutoplay;

  @NonNull
  public final LinearLayout llActionDictation;

  @NonNull
  public final LinearLayout llActionMemorize;

  // 编辑模式的四个操作（全选 / 删除 / 移动 / 复制），由 Impl 在构造后赋值
  @NonNull
  public TextView tvSelectAll;

  /**
   * Like the other edit-mode fields, this stays null until the subclass constructor assigns it
   * after the base constructor returns, so code in the base constructor cannot use it.
   */
  @NonNull
  public TextView tvDelete;

  @NonNull
  public TextView tvMove;

  @NonNull
  public TextView tvCopy;

  public LayoutFooterCollectionActionsBinding(Object _bindingComponent, View _root,
      LinearLayout llActionAi, LinearLayout llActionAutoplay,
      LinearLayout llActionDictation, LinearLayout llActionMemorize) {
    // Only the four rows are passed in; the edit-mode fields are not constructor parameters.
    super(_bindingComponent, _root, 0);
    this.llActionAi = llActionAi;
    this.llActionAutoplay = llActionAutoplay;
    this.llActionDictation = llActionDictation;
    this.llActionMemorize = llActionMemorize;
  }

  @NonNull
  public static LayoutFooterCollectionActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The cast assumes the footer layout resolves to this binding type.
    return (LayoutFooterCollectionActionsBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_footer_collection_actions, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutFooterCollectionActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root.
    return (LayoutFooterCollectionActionsBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.layout_footer_collection_actions, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutFooterCollectionActionsBinding bind(@NonNull View view) {
    // Binds to a view already inflated from the footer layout.
    return (LayoutFooterCollectionActionsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
        R.layout.layout_footer_collection_actions);
  }
}
