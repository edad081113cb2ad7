package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Data-binding base for activity_clean_webview.
 */
public abstract class ActivityCleanWebviewBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBindingToolbarBinding includeToolbarLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LayoutLoadingBindingBinding layoutLlLoading;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  protected ActivityCleanWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, LayoutBindingToolbarBinding includeToolbarLayout, ImageView ivClose, LayoutLoadingBindingBinding layoutLlLoading, TextView tvReload, FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.ivClose = ivClose;
    this.layoutLlLoading = layoutLlLoading;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static ActivityCleanWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanWebviewBinding>inflateInternal(inflater, R.layout.activity_clean_webview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCleanWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCleanWebviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCleanWebviewBinding>inflateInternal(inflater, R.layout.activity_clean_webview, null, false, component);
  }

  public static ActivityCleanWebviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCleanWebviewBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCleanWebviewBinding)bind(component, view, R.layout.activity_clean_webview);
  }
}
