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
 * Data-binding base for collection_substance_edit_fragment.
 */
public abstract class CollectionSubstanceEditFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView contentRv;

  @NonNull
  public final LayoutBindingToolbarBinding includeToolbarLayout;

  protected CollectionSubstanceEditFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView contentRv, LayoutBindingToolbarBinding includeToolbarLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRv = contentRv;
    this.includeToolbarLayout = includeToolbarLayout;
  }

  @NonNull
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceEditFragmentBinding>inflateInternal(inflater, R.layout.collection_substance_edit_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollectionSubstanceEditFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollectionSubstanceEditFragmentBinding>inflateInternal(inflater, R.layout.collection_substance_edit_fragment, null, false, component);
  }

  public static CollectionSubstanceEditFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollectionSubstanceEditFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CollectionSubstanceEditFragmentBinding)bind(component, view, R.layout.collection_substance_edit_fragment);
  }
}
