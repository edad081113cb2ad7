package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * Data-binding base for home_study_columns_item_daily_tikuzhan_layout.
 */
public abstract class HomeStudyColumnsItemDailyTikuzhanLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView contentCompose;

  protected HomeStudyColumnsItemDailyTikuzhanLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ComposeView contentCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentCompose = contentCompose;
  }

  @NonNull
  public static HomeStudyColumnsItemDailyTikuzhanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeStudyColumnsItemDailyTikuzhanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeStudyColumnsItemDailyTikuzhanLayoutBinding>inflateInternal(inflater, R.layout.home_study_columns_item_daily_tikuzhan_layout, root, attachToRoot, component);
  }

  @NonNull
  public static HomeStudyColumnsItemDailyTikuzhanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeStudyColumnsItemDailyTikuzhanLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeStudyColumnsItemDailyTikuzhanLayoutBinding>inflateInternal(inflater, R.layout.home_study_columns_item_daily_tikuzhan_layout, null, false, component);
  }

  public static HomeStudyColumnsItemDailyTikuzhanLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeStudyColumnsItemDailyTikuzhanLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (HomeStudyColumnsItemDailyTikuzhanLayoutBinding)bind(component, view, R.layout.home_study_columns_item_daily_tikuzhan_layout);
  }
}
