/*
 * Defines the data-binding contract for one input item: three child views plus five bindable
 * variables (click handler, last-item flag, position, underline flag and word). Each getter
 * returns its protected field, and the abstract setters leave it to a concrete subclass to store
 * the value and refresh the views. The static inflate and bind overloads pass the item layout
 * resource to ViewDataBinding's helpers. When no component is given, they fall back to
 * DataBindingUtil's default component.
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

import welderex.hub.InputChipAdapter;

public abstract class LayoutInputUnderlineItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivInputBackspace;

  @NonNull
  public final AppCompatTextView tvInputText;

  @NonNull
  public final View tvInputUnderline;

  /**
   * The click handler is read when a tap arrives, not when views are bound. A null handler
   * therefore turns taps into no-ops rather than errors.
   */
  @Bindable
  protected InputChipAdapter.ClickHandler mClick;

  /**
   * The type is a boxed Boolean, so null is accepted. The subclass unboxes null to false when it
   * updates visibility.
   */
  @Bindable
  protected Boolean mIsLast;

  @Bindable
  protected Integer mPos;

  @Bindable
  protected Boolean mUnderLine;

  @Bindable
  protected String mWord;

  /**
   * _localFieldCount is the number of observable fields the binding tracks. The concrete subclass
   * passes 0.
   */
  public LayoutInputUnderlineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivInputBackspace, AppCompatTextView tvInputText, View tvInputUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivInputBackspace = ivInputBackspace;
    this.tvInputText = tvInputText;
    this.tvInputUnderline = tvInputUnderline;
  }

  /**
   * Every setter is abstract, so a subclass must record the change as well as storing the value,
   * or the views will not update.
   */
  public abstract void setClick(@Nullable InputChipAdapter.ClickHandler click);

  @Nullable
  public InputChipAdapter.ClickHandler getClick() {
    return mClick;
  }

  public abstract void setIsLast(@Nullable Boolean isLast);

  @Nullable
  public Boolean getIsLast() {
    return mIsLast;
  }

  public abstract void setPos(@Nullable Integer pos);

  @Nullable
  public Integer getPos() {
    return mPos;
  }

  public abstract void setUnderLine(@Nullable Boolean underLine);

  @Nullable
  public Boolean getUnderLine() {
    return mUnderLine;
  }

  public abstract void setWord(@Nullable String word);

  @Nullable
  public String getWord() {
    return mWord;
  }

  @NonNull
  public static LayoutInputUnderlineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutInputUnderlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutInputUnderlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the concrete binding registered for it. The
    // generic type only fixes the static return type.
    return ViewDataBinding.<LayoutInputUnderlineItemBinding>inflateInternal(inflater, R.layout.layout_input_underline_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutInputUnderlineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutInputUnderlineItemBinding>inflateInternal(inflater, R.layout.layout_input_underline_item, null, false, component);
  }

  public static LayoutInputUnderlineItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutInputUnderlineItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This calls ViewDataBinding's protected static bind, which creates a binding for an already
    // inflated view of this layout. The result is cast to this type.
    return (LayoutInputUnderlineItemBinding)bind(component, view, R.layout.layout_input_underline_item);
  }
}
