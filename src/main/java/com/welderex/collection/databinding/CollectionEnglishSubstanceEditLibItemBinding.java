/*
 * Abstract binding for R.layout.collection_english_substance_edit_lib_item. The two inflate
 * overloads build it with the default component, and bind wraps a view already inflated from that
 * layout.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class CollectionEnglishSubstanceEditLibItemBinding extends ViewDataBinding {
  public CollectionEnglishSubstanceEditLibItemBinding(Object _bindingComponent, View _root) {
    // Zero observed local fields: this layout holds no nested bindings or observables to watch.
    super(_bindingComponent, _root, 0);
  }

  @NonNull
  public static CollectionEnglishSubstanceEditLibItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CollectionEnglishSubstanceEditLibItemBinding>inflateInternal(
        inflater, R.layout.collection_english_substance_edit_lib_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollectionEnglishSubstanceEditLibItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view comes back detached, and its root layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<CollectionEnglishSubstanceEditLibItemBinding>inflateInternal(inflater, R.layout.collection_english_substance_edit_lib_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static CollectionEnglishSubstanceEditLibItemBinding bind(@NonNull View view) {
    return (CollectionEnglishSubstanceEditLibItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.collection_english_substance_edit_lib_item);
  }
}
