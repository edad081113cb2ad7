/*
 * Declares the data binding class for layout_index_category_item: one image view field plus two
 * bindable variables, a Boolean check and a String name. The setters are abstract, so the concrete
 * subclass decides how they refresh the views. The static inflate and bind methods go through
 * ViewDataBinding, which builds that subclass for the layout id using either the given binding
 * component or the default one.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class LayoutIndexCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView indexCategoryImageView;

  /**
   * Null until a value is stored, and getCheck returns it unchanged, so callers must handle null.
   */
  @Bindable
  protected Boolean mCheck;

  @Bindable
  protected String mName;

  public LayoutIndexCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView indexCategoryImageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indexCategoryImageView = indexCategoryImageView;
  }

  public abstract void setCheck(@Nullable Boolean check);

  @Nullable
  public Boolean getCheck() {
    return mCheck;
  }

  public abstract void setName(@Nullable String name);

  @Nullable
  public String getName() {
    return mName;
  }

  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component take DataBindingUtil's default one and then reach
    // inflateInternal with this layout id.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexCategoryItemBinding>inflateInternal(inflater, R.layout.layout_index_category_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutIndexCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutIndexCategoryItemBinding>inflateInternal(inflater, R.layout.layout_index_category_item, null, false, component);
  }

  public static LayoutIndexCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutIndexCategoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id and view, and the cast relies
    // on that id mapping to a subclass of this type.
    return (LayoutIndexCategoryItemBinding)bind(component, view, R.layout.layout_index_category_item);
  }
}
