/*
 * Abstract data-binding type for the item_word_detail_pos layout that exposes two child views as
 * final fields. Every static factory resolves to ViewDataBinding.inflateInternal or bind with the
 * layout id. The overloads without a component use DataBindingUtil's default component. The
 * concrete subclass, ItemWordDetailPosBindingImpl, maps the views and supplies them through this
 * constructor.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ItemWordDetailPosBinding extends ViewDataBinding {
  @NonNull
  public final View defineDivider;

  @NonNull
  public final TextView tvWordPos;

  /**
   * _localFieldCount is the number of observable fields tracked by the subclass. The two views
   * come from that subclass's bindings array.
   */
  public ItemWordDetailPosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View defineDivider, TextView tvWordPos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defineDivider = defineDivider;
    this.tvWordPos = tvWordPos;
  }

  @NonNull
  public static ItemWordDetailPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWordDetailPosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemWordDetailPosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWordDetailPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, attaching it to
    // root only when attachToRoot is true.
    return ViewDataBinding.<ItemWordDetailPosBinding>inflateInternal(inflater, R.layout.item_word_detail_pos, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWordDetailPosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWordDetailPosBinding>inflateInternal(inflater, R.layout.item_word_detail_pos, null, false, component);
  }

  @Deprecated
  public static ItemWordDetailPosBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding by layout id, and the cast assumes the view was inflated from
    // item_word_detail_pos.
    return (ItemWordDetailPosBinding)bind(component, view, R.layout.item_word_detail_pos);
  }
}
