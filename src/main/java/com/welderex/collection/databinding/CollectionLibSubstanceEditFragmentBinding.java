/*
 * Abstract binding for R.layout.collection_lib_substance_edit_fragment. It holds the RecyclerView,
 * the root LinearLayout and the nested toolbar and footer bindings, and exposes each one under a
 * second field name. inflate builds it with the default component, and bind wraps an existing view
 * of that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class CollectionLibSubstanceEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final LayoutFooterCollectionActionsBinding footerActions;

  @NonNull
  public final LayoutToolbarCollectBinding toolbar;

  @NonNull
  public final LinearLayout rootLayout;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final LayoutFooterCollectionActionsBinding includeFooterAction;
  /**
   * Points at the same toolbar binding object as toolbar; both fields are final, so they cannot
   * diverge.
   */
  @NonNull
  public final LayoutToolbarCollectBinding includeToolbarLayout;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final LinearLayout contentLayout;
  /**
   * Same RecyclerView instance as contentRv.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public CollectionLibSubstanceEditFragmentBinding(Object _bindingComponent, View _root,
      RecyclerView contentRv, LayoutFooterCollectionActionsBinding footerActions,
      LayoutToolbarCollectBinding toolbar, LinearLayout rootLayout) {
    // two local fields: the included footer and toolbar bindings
    super(_bindingComponent, _root, 2);
    this.contentRv = contentRv;
    this.footerActions = footerActions;
    this.toolbar = toolbar;
    this.rootLayout = rootLayout;
    // These aliases read the fields assigned just above, so the lines must stay after them; moved
    // earlier, they would copy null into final fields.
    this.includeFooterAction = this.footerActions;
    this.includeToolbarLayout = this.toolbar;
    this.contentLayout = this.rootLayout;
    this.recyclerView = this.contentRv;
  }

  @NonNull
  public static CollectionLibSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CollectionLibSubstanceEditFragmentBinding>inflateInternal(
        inflater, R.layout.collection_lib_substance_edit_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionLibSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the result is detached and the root's layout
    // parameters are not applied against a container.
    return ViewDataBinding.<CollectionLibSubstanceEditFragmentBinding>inflateInternal(inflater, R.layout.collection_lib_substance_edit_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CollectionLibSubstanceEditFragmentBinding bind(@NonNull View view) {
    return (CollectionLibSubstanceEditFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.collection_lib_substance_edit_fragment);
  }
}
