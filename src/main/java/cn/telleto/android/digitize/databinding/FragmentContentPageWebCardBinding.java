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
 * Data-binding base for fragment_content_page_web_card.
 */
public abstract class FragmentContentPageWebCardBinding extends ViewDataBinding {

  protected FragmentContentPageWebCardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentContentPageWebCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentPageWebCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentPageWebCardBinding>inflateInternal(inflater, R.layout.fragment_content_page_web_card, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContentPageWebCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentPageWebCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentPageWebCardBinding>inflateInternal(inflater, R.layout.fragment_content_page_web_card, null, false, component);
  }

  public static FragmentContentPageWebCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentPageWebCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContentPageWebCardBinding)bind(component, view, R.layout.fragment_content_page_web_card);
  }
}
