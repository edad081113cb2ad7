package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Data-binding base for layout_dialog_web_bihua_pager.
 */
public abstract class LayoutDialogWebBihuaPagerBinding extends ViewDataBinding {
  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final TabLayout tabBihuaKeys;

  @NonNull
  public final ViewPager2 vpBihuaPages;

  protected LayoutDialogWebBihuaPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, FloatingActionButton fabClose, TabLayout tabBihuaKeys, ViewPager2 vpBihuaPages) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fabClose = fabClose;
    this.tabBihuaKeys = tabBihuaKeys;
    this.vpBihuaPages = vpBihuaPages;
  }

  @NonNull
  public static LayoutDialogWebBihuaPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWebBihuaPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogWebBihuaPagerBinding>inflateInternal(inflater, R.layout.layout_dialog_web_bihua_pager, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDialogWebBihuaPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDialogWebBihuaPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutDialogWebBihuaPagerBinding>inflateInternal(inflater, R.layout.layout_dialog_web_bihua_pager, null, false, component);
  }

  public static LayoutDialogWebBihuaPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDialogWebBihuaPagerBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutDialogWebBihuaPagerBinding)bind(component, view, R.layout.layout_dialog_web_bihua_pager);
  }
}
