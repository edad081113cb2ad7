/*
 * Declares the data binding class for layout_index_fulu_header. It exposes an image view
 * ivHeaderVip, two text views for a hot word header and its number, and one bindable FuluIndexInfo
 * variable. setInfo is abstract, so the concrete subclass decides which views the info drives. The
 * inflate and bind overloads hand the layout id and binding component to ViewDataBinding, which
 * creates that subclass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.FuluIndexInfo;

public abstract class LayoutIndexFuluHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivHeaderVip;

  @NonNull
  public final TextView tvHotWordHeader;

  @NonNull
  public final TextView tvHotWordNumber;

  /**
   * getInfo returns this field unchanged, and it is null until assigned.
   */
  @Bindable
  protected FuluIndexInfo mInfo;

  public LayoutIndexFuluHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivHeaderVip, TextView tvHotWordHeader,
      TextView tvHotWordNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivHeaderVip = ivHeaderVip;
    this.tvHotWordHeader = tvHotWordHeader;
    this.tvHotWordNumber = tvHotWordNumber;
  }

  public abstract void setInfo(@Nullable FuluIndexInfo info);

  @Nullable
  public FuluIndexInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both short overloads fall back to DataBindingUtil's default component. With attachToRoot
    // true, the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexFuluHeaderBinding>inflateInternal(inflater, R.layout.layout_index_fulu_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutIndexFuluHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexFuluHeaderBinding>inflateInternal(inflater, R.layout.layout_index_fulu_header, null, false, component);
  }

  public static LayoutIndexFuluHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexFuluHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that ViewDataBinding.bind returns, for this layout id, a subclass of this
    // type.
    return (LayoutIndexFuluHeaderBinding)bind(component, view, R.layout.layout_index_fulu_header);
  }
}
