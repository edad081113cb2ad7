/*
 * Declares the data-binding holder for the item_fulu_ckxx_layout row: an ImageView, four
 * AppCompatTextViews and two bindable inputs, an auth flag and a FuluCkxxInfo record. The setters
 * are left to a subclass, while the getters return the stored fields. The inflate and bind
 * overloads without a component pass DataBindingUtil's default component to the deprecated
 * overloads, which delegate to ViewDataBinding and return the binding for this layout id.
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
import cn.telleto.android.digitize.pojo.FuluCkxxInfo;

public abstract class ItemFuluCkxxLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final AppCompatTextView tvDefine;

  @NonNull
  public final AppCompatTextView tvKey;

  @NonNull
  public final AppCompatTextView tvSymbol;

  @NonNull
  public final AppCompatTextView tvVariant;

  /**
   * Backing fields for the bindable inputs, written by the subclass setters and read by the
   * getters and by the subclass's binding pass.
   */
  @Bindable
  protected Boolean mAuth;

  @Bindable
  protected FuluCkxxInfo mInfo;

  /**
   * The views arrive already resolved by the subclass; _localFieldCount tells ViewDataBinding how
   * many observable fields it must track.
   */
  public ItemFuluCkxxLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoint, AppCompatTextView tvDefine, AppCompatTextView tvKey,
      AppCompatTextView tvSymbol, AppCompatTextView tvVariant) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoint = ivPoint;
    this.tvDefine = tvDefine;
    this.tvKey = tvKey;
    this.tvSymbol = tvSymbol;
    this.tvVariant = tvVariant;
  }

  public abstract void setAuth(@Nullable Boolean auth);

  @Nullable
  public Boolean getAuth() {
    return mAuth;
  }

  public abstract void setInfo(@Nullable FuluCkxxInfo info);

  @Nullable
  public FuluCkxxInfo getInfo() {
    return mInfo;
  }

  @NonNull
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemFuluCkxxLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through DataBindingUtil and returns the binding for that
    // layout id, so the declared result type must match it.
    return ViewDataBinding.<ItemFuluCkxxLayoutBinding>inflateInternal(inflater, R.layout.item_fulu_ckxx_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFuluCkxxLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with no parent and no attaching.
    return ViewDataBinding.<ItemFuluCkxxLayoutBinding>inflateInternal(inflater, R.layout.item_fulu_ckxx_layout, null, false, component);
  }

  @Deprecated
  public static ItemFuluCkxxLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for an already inflated view; the cast is needed because the
    // base bind returns ViewDataBinding.
    return (ItemFuluCkxxLayoutBinding)bind(component, view, R.layout.item_fulu_ckxx_layout);
  }
}
