package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Data-binding base for layout_dialog_web_bihua.
 */
public abstract class LayoutDialogWebBihuaBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final RecyclerView rvBihuaTexts;

  @NonNull
  public final TextView tvReload;

  @NonNull
  public final FrameLayout webviewContent;

  protected LayoutDialogWebBihuaBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fabClose, RecyclerView rvBihuaTexts, TextView tvReload, FrameLayout webviewContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.rvBihuaTexts = rvBihuaTexts;
    this.tvReload = tvReload;
    this.webviewContent = webviewContent;
  }

  @NonNull
  public static LayoutDialogWebBihuaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWebBihuaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogWebBihuaBinding>inflateInternal(inflater, R.layout.layout_dialog_web_bihua, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogWebBihuaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWebBihuaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogWebBihuaBinding>inflateInternal(inflater, R.layout.layout_dialog_web_bihua, null, false, component);
  }

  public static LayoutDialogWebBihuaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogWebBihuaBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogWebBihuaBinding)bind(component, view, R.layout.layout_dialog_web_bihua);
  }
}
