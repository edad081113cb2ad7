/*
 * Declares the typed binding for the plain-text dialog layout. It holds two views found by id and
 * one bindable text value. Its static factories either inflate the layout or attach to a view that
 * is already inflated. Each factory without a component argument forwards to its deprecated twin
 * with DataBindingUtil's default component. Those pass the layout id to the ViewDataBinding
 * helpers, which return the concrete subclass.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentDialogPlainTextDisplayBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvTextContent;

  @NonNull
  public final FloatingActionButton fabClose;

  /**
   * Holds the last string passed to the subclass's setText, and is null until then; getText simply
   * reads it back.
   */
  @Bindable
  protected String mText;

  /**
   * Receives the card and the close button already resolved by the subclass, so these final fields
   * are set before any binding pass runs.
   */
  public FragmentDialogPlainTextDisplayBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvTextContent, FloatingActionButton fabClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvTextContent = cvTextContent;
    this.fabClose = fabClose;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static FragmentDialogPlainTextDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so callers that have no custom component use this
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogPlainTextDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the generic type tells inflateInternal which
    // binding type to return.
    return ViewDataBinding.<FragmentDialogPlainTextDisplayBinding>inflateInternal(inflater, R.layout.fragment_dialog_plain_text_display, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDialogPlainTextDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDialogPlainTextDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent container, so the root view gets no layout params from one and is
    // not attached anywhere.
    return ViewDataBinding.<FragmentDialogPlainTextDisplayBinding>inflateInternal(inflater, R.layout.fragment_dialog_plain_text_display, null, false, component);
  }

  public static FragmentDialogPlainTextDisplayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogPlainTextDisplayBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from this same layout, because the lookup is
    // keyed by that layout id.
    return (FragmentDialogPlainTextDisplayBinding)bind(component, view, R.layout.fragment_dialog_plain_text_display);
  }
}
