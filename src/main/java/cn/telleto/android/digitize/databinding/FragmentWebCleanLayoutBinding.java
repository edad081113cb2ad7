/*
 * Declares the typed handle for the web-clean fragment layout: the toolbar include, the close
 * icon, the reload text, the web content container and a bindable view-model slot. The static
 * inflate and bind methods pass the fragment_web_clean_layout resource to ViewDataBinding's
 * inflateInternal or bind, and the library creates the concrete subclass from it. The subclass
 * implements setVm and does the actual view updates.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import welderex.hub.BianxiRepository;

public abstract class FragmentWebCleanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LayoutBindingToolbarBinding includeToolbarLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  /**
   * Holds the view model that the concrete binding reads on each rebind. It is set through setVm,
   * so getVm returns null until a view model has been supplied.
   */
  @Bindable
  protected BianxiRepository mVm;

  public FragmentWebCleanLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBindingToolbarBinding includeToolbarLayout, ImageView ivClose, TextView tvReload,
      FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeToolbarLayout = includeToolbarLayout;
    this.ivClose = ivClose;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  /**
   * The subclass stores the value, marks both LiveData-driven values dirty and schedules a rebind.
   */
  public abstract void setVm(@Nullable BianxiRepository vm);

  @Nullable
  public BianxiRepository getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's process-wide default
    // component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWebCleanLayoutBinding>inflateInternal(inflater, R.layout.fragment_web_clean_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentWebCleanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attach, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<FragmentWebCleanLayoutBinding>inflateInternal(inflater, R.layout.fragment_web_clean_layout, null, false, component);
  }

  public static FragmentWebCleanLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWebCleanLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The library uses the layout id to match the view's tag and pick the concrete binding. The
    // cast assumes the view was inflated from fragment_web_clean_layout.
    return (FragmentWebCleanLayoutBinding)bind(component, view, R.layout.fragment_web_clean_layout);
  }
}
