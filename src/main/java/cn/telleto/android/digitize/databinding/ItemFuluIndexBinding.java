/*
 * Declares the data-binding holder for the item_fulu_index layout, whose only exposed view is an
 * included ItemFuluIndexLayoutBinding. It carries three bindable inputs: a FuluIndexInfo, an auth
 * flag and a show-definition flag. The setters are left to the subclass, and the getters return
 * the stored fields. The inflate and bind overloads without a component pass DataBindingUtil's
 * default component to the deprecated ones, which delegate to ViewDataBinding for the
 * item_fulu_index layout id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.FuluIndexInfo;

public abstract class ItemFuluIndexBinding extends ViewDataBinding {
  /**
   * Binding of the included child layout; the subclass forwards its inputs to this object and runs
   * its bindings.
   */
  @NonNull
  public final ItemFuluIndexLayoutBinding includeItemLayout;

  /**
   * Backing fields for the three bindable inputs, written by the subclass setters and read by the
   * getters.
   */
  @Bindable
  protected FuluIndexInfo mFulu;

  @Bindable
  protected Boolean mAuth;

  @Bindable
  protected Boolean mShowDef;

  /**
   * _localFieldCount is the number of observed fields; the subclass passes 1, covering the
   * included binding.
   */
  public ItemFuluIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemFuluIndexLayoutBinding includeItemLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeItemLayout = includeItemLayout;
  }

  public abstract void setFulu(@Nullable FuluIndexInfo fulu);

  @Nullable
  public FuluIndexInfo getFulu() {
    return mFulu;
  }

  public abstract void setAuth(@Nullable Boolean auth);

  @Nullable
  public Boolean getAuth() {
    return mAuth;
  }

  public abstract void setShowDef(@Nullable Boolean showDef);

  @Nullable
  public Boolean getShowDef() {
    return mShowDef;
  }

  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFuluIndexBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; otherwise root only
    // supplies layout params.
    return ViewDataBinding.<ItemFuluIndexBinding>inflateInternal(inflater, R.layout.item_fulu_index, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFuluIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with no parent and no attaching.
    return ViewDataBinding.<ItemFuluIndexBinding>inflateInternal(inflater, R.layout.item_fulu_index, null, false, component);
  }

  @Deprecated
  public static ItemFuluIndexBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (ItemFuluIndexBinding)bind(component, view, R.layout.item_fulu_index);
  }
}
