/*
 * Abstract binding for R.layout.collection_substance_item_lib_setting. It holds the label, master
 * and delete rows as LinearLayouts, together with their ImageView and TextView parts. The inflate
 * overloads build it with the default component, and bind wraps a view already inflated from that
 * layout.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class CollectionSubstanceItemLibSettingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout deleteLl;

  @NonNull
  public final ImageView labelIv;

  @NonNull
  public final LinearLayout labelLl;

  @NonNull
  public final TextView labelTv;

  @NonNull
  public final ImageView masterIv;

  @NonNull
  public final LinearLayout masterLl;

  @NonNull
  public final TextView masterTv;

  @NonNull
  public final TextView moreDeleteTv;

  /**
   * The eight views arrive in alphabetical order of field name. Callers must pass them in exactly
   * this order, because several share a type and a swap would still compile.
   */
  public CollectionSubstanceItemLibSettingBinding(Object _bindingComponent, View _root,
      LinearLayout deleteLl, ImageView labelIv, LinearLayout labelLl,
      TextView labelTv, ImageView masterIv, LinearLayout masterLl, TextView masterTv,
      TextView moreDeleteTv) {
    // Zero local fields: the layout has no nested bindings or observables.
    super(_bindingComponent, _root, 0);
    this.deleteLl = deleteLl;
    this.labelIv = labelIv;
    this.labelLl = labelLl;
    this.labelTv = labelTv;
    this.masterIv = masterIv;
    this.masterLl = masterLl;
    this.masterTv = masterTv;
    this.moreDeleteTv = moreDeleteTv;
  }

  @NonNull
  public static CollectionSubstanceItemLibSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CollectionSubstanceItemLibSettingBinding>inflateInternal(
        inflater, R.layout.collection_substance_item_lib_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionSubstanceItemLibSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached: with a null parent, the root's layout parameters are not applied.
    return ViewDataBinding.<CollectionSubstanceItemLibSettingBinding>inflateInternal(inflater, R.layout.collection_substance_item_lib_setting, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CollectionSubstanceItemLibSettingBinding bind(@NonNull View view) {
    return (CollectionSubstanceItemLibSettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.collection_substance_item_lib_setting);
  }
}
