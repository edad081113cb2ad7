package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Data-binding base for item_layout_translation_pager.
 */
public abstract class ItemLayoutTranslationPagerBinding extends ViewDataBinding {

  protected ItemLayoutTranslationPagerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemLayoutTranslationPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutTranslationPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutTranslationPagerBinding>inflateInternal(inflater, R.layout.item_layout_translation_pager, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLayoutTranslationPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLayoutTranslationPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemLayoutTranslationPagerBinding>inflateInternal(inflater, R.layout.item_layout_translation_pager, null, false, component);
  }

  public static ItemLayoutTranslationPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLayoutTranslationPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLayoutTranslationPagerBinding)bind(component, view, R.layout.item_layout_translation_pager);
  }
}
