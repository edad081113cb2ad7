/*
 * Declares the binding for a history list item with a clear-all group, a delete-all button, a
 * per-item group with a delete icon, and word, symbol and paraphrase text views. It exposes no
 * bindable variables, only public view handles. Callers obtain an instance through inflate, for a
 * new view, or bind, for an existing one. Both delegate to ViewDataBinding with the item_history
 * layout and the default component unless one is given.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ItemHistoryBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clearGroup;

  @NonNull
  public final TextView deleteAllBtn;

  @NonNull
  public final ImageView deleteSingleIV;

  @NonNull
  public final TextView historyParaphraseTV;

  @NonNull
  public final TextView historySymbolTV;

  @NonNull
  public final TextView historyWordTV;

  @NonNull
  public final RelativeLayout itemGroup;

  /**
   * The subclass supplies each view after mapping the layout, and the fields never change
   * afterwards.
   */
  public ItemHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clearGroup, TextView deleteAllBtn, ImageView deleteSingleIV,
      TextView historyParaphraseTV, TextView historySymbolTV, TextView historyWordTV,
      RelativeLayout itemGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clearGroup = clearGroup;
    this.deleteAllBtn = deleteAllBtn;
    this.deleteSingleIV = deleteSingleIV;
    this.historyParaphraseTV = historyParaphraseTV;
    this.historySymbolTV = historySymbolTV;
    this.historyWordTV = historyWordTV;
    this.itemGroup = itemGroup;
  }

  /**
   * Delegates to the deprecated four-argument overload with the default component; attachToRoot
   * adds the view to root.
   */
  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates item_history and returns the matching binding subclass, cast to this
   * type.
   */
  @NonNull
  @Deprecated
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, R.layout.item_history, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHistoryBinding>inflateInternal(inflater, R.layout.item_history, null, false, component);
  }

  public static ItemHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_history, because the layout id is passed to select the binding
   * class.
   */
  @Deprecated
  public static ItemHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemHistoryBinding)bind(component, view, R.layout.item_history);
  }
}
