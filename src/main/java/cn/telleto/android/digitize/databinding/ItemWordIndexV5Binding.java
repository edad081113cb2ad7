/*
 * Abstract data-binding type for item_word_index_v5 that exposes five child views, including a
 * SwipeMenuLayout, plus three bindable variables: a WordIndexV5Info and two click listeners. The
 * setters are abstract and left to a concrete subclass. The getters return the protected fields.
 * The static factories pass R.layout.item_word_index_v5 to ViewDataBinding.inflateInternal or
 * bind, using DataBindingUtil's default component when none is given.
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
import cn.telleto.android.digitize.pojo.WordIndexV5Info;
import cn.telleto.android.digitize.widgets.SwipeMenuLayout;

public abstract class ItemWordIndexV5Binding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPoint;

  /**
   * The row's swipe container from the layout, of the app's own SwipeMenuLayout type.
   */
  @NonNull
  public final SwipeMenuLayout swipeIndexItem;

  @NonNull
  public final AppCompatTextView tvKey;

  @NonNull
  public final AppCompatTextView tvParentKey;

  @NonNull
  public final AppCompatTextView tvPos;

  /**
   * Bindable variables are stored here by the subclass setters. Each starts null until set, so the
   * getters can return null.
   */
  @Bindable
  protected WordIndexV5Info mInfo;

  @Bindable
  protected View.OnClickListener mItemClick;

  @Bindable
  protected View.OnClickListener mMarkClick;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass will track.
   */
  public ItemWordIndexV5Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPoint, SwipeMenuLayout swipeIndexItem, AppCompatTextView tvKey,
      AppCompatTextView tvParentKey, AppCompatTextView tvPos) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPoint = ivPoint;
    this.swipeIndexItem = swipeIndexItem;
    this.tvKey = tvKey;
    this.tvParentKey = tvParentKey;
    this.tvPos = tvPos;
  }

  /**
   * Abstract; the implementing class must store the value in mInfo for getInfo to return it.
   */
  public abstract void setInfo(@Nullable WordIndexV5Info Info);

  @Nullable
  public WordIndexV5Info getInfo() {
    return mInfo;
  }

  public abstract void setItemClick(@Nullable View.OnClickListener ItemClick);

  @Nullable
  public View.OnClickListener getItemClick() {
    return mItemClick;
  }

  public abstract void setMarkClick(@Nullable View.OnClickListener MarkClick);

  @Nullable
  public View.OnClickListener getMarkClick() {
    return mMarkClick;
  }

  /**
   * Inflates detached, with no parent, using the default binding component.
   */
  @NonNull
  public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ItemWordIndexV5Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching it to root only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ItemWordIndexV5Binding>inflateInternal(inflater, R.layout.item_word_index_v5, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemWordIndexV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemWordIndexV5Binding>inflateInternal(inflater, R.layout.item_word_index_v5, null, false, component);
  }

  @Deprecated
  public static ItemWordIndexV5Binding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding from the layout id. The cast assumes the view came from
    // item_word_index_v5.
    return (ItemWordIndexV5Binding)bind(component, view, R.layout.item_word_index_v5);
  }
}
