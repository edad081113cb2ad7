/*
 * Abstract binding for R.layout.collection_substance_item_lib_manager, holding seven LinearLayout
 * rows. The two inflate overloads build it with the default component, and bind wraps a view
 * already inflated from that layout.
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

public abstract class CollectionSubstanceItemLibManagerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout copyLl;

  @NonNull
  public final LinearLayout deleteLl;

  @NonNull
  public final LinearLayout importLl;

  @NonNull
  public final LinearLayout moveLl;

  @NonNull
  public final LinearLayout qrscanLl;

  @NonNull
  public final LinearLayout showLl;

  @NonNull
  public final LinearLayout sortLl;

  /**
   * Parameters come in alphabetical order of field name, not layout order. Callers must match this
   * order, as the subclass does by picking array slots by id.
   */
  public CollectionSubstanceItemLibManagerBinding(Object _bindingComponent, View _root,
      LinearLayout copyLl, LinearLayout deleteLl, LinearLayout importLl,
      LinearLayout moveLl, LinearLayout qrscanLl, LinearLayout showLl, LinearLayout sortLl) {
    // No nested bindings or observables, so zero local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.copyLl = copyLl;
    this.deleteLl = deleteLl;
    this.importLl = importLl;
    this.moveLl = moveLl;
    this.qrscanLl = qrscanLl;
    this.showLl = showLl;
    this.sortLl = sortLl;
  }

  @NonNull
  public static CollectionSubstanceItemLibManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CollectionSubstanceItemLibManagerBinding>inflateInternal(
        inflater, R.layout.collection_substance_item_lib_manager, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionSubstanceItemLibManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view comes back detached, and its root layout
    // parameters are not resolved against a container.
    return ViewDataBinding.<CollectionSubstanceItemLibManagerBinding>inflateInternal(inflater, R.layout.collection_substance_item_lib_manager, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CollectionSubstanceItemLibManagerBinding bind(@NonNull View view) {
    return (CollectionSubstanceItemLibManagerBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.collection_substance_item_lib_manager);
  }
}
