/*
 * Declares the data-binding contract for a dictionary index row, with an icon, key word, parent
 * word, definition and part-of-speech view, plus three bindable values: info, auth and showDef.
 * Callers inflate or bind through the static factories and then assign values through the abstract
 * setters. The concrete subclass turns those values into view state. The getters only return what
 * was last stored in the protected fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.pojo.BianxiWordInfo;

public abstract class ItemFuluIndexLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final AppCompatTextView tvDefine;

  @NonNull
  public final AppCompatTextView tvKey;

  @NonNull
  public final AppCompatTextView tvParentKey;

  @NonNull
  public final AppCompatTextView tvPos;

  /**
   * Holds the row's word record as last set; null until a caller assigns one, and read back
   * unchanged by getInfo.
   */
  @Bindable
  protected BianxiWordInfo mInfo;

  @Bindable
  protected Boolean mAuth;

  @Bindable
  protected Boolean mShowDef;

  /**
   * Receives views already located by the subclass constructor and keeps them as public final
   * handles; the local field count is passed straight to ViewDataBinding.
   */
  public ItemFuluIndexLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoint, AppCompatTextView tvDefine, AppCompatTextView tvKey,
      AppCompatTextView tvParentKey, AppCompatTextView tvPos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoint = ivPoint;
    this.tvDefine = tvDefine;
    this.tvKey = tvKey;
    this.tvParentKey = tvParentKey;
    this.tvPos = tvPos;
  }

  /**
   * Implementations store the value and decide whether the change triggers a rebind of the views.
   */
  public abstract void setInfo(@Nullable BianxiWordInfo info);

  @Nullable
  public BianxiWordInfo getInfo() {
    return mInfo;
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

  /**
   * Uses the default binding component; the deprecated overload below does the actual inflation
   * against item_fulu_index_layout.
   */
  @NonNull
  public static ItemFuluIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFuluIndexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; the result is cast to this type by
   * ViewDataBinding.
   */
  @NonNull
  @Deprecated
  public static ItemFuluIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemFuluIndexLayoutBinding>inflateInternal(inflater, R.layout.item_fulu_index_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemFuluIndexLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemFuluIndexLayoutBinding>inflateInternal(inflater, R.layout.item_fulu_index_layout, null, false, component);
  }

  /**
   * Binds an existing view that was inflated from item_fulu_index_layout, using the default
   * component.
   */
  public static ItemFuluIndexLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFuluIndexLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFuluIndexLayoutBinding)bind(component, view, R.layout.item_fulu_index_layout);
  }
}
