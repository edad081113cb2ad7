/*
 * Declares the data-binding holder for item_search_result, exposing four text views and one image
 * view as public fields. Every inflate and bind overload ends in ViewDataBinding's inflateInternal
 * or bind with this layout id, which hand back the generated subclass instance. The overloads
 * without a component argument supply DataBindingUtil's default component and forward to the ones
 * that take it.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class ItemSearchResultBinding extends ViewDataBinding {
  @NonNull
  public final TextView searchChnDefTV;

  @NonNull
  public final TextView searchEnDefTV;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView searchPosTV;

  @NonNull
  public final TextView searchWordTV;

  /**
   * Called by the generated subclass with views it has already located; _localFieldCount is the
   * number of observable fields the binding tracks.
   */
  public ItemSearchResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView searchChnDefTV, TextView searchEnDefTV, ImageView searchIcon, TextView searchPosTV,
      TextView searchWordTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchChnDefTV = searchChnDefTV;
    this.searchEnDefTV = searchEnDefTV;
    this.searchIcon = searchIcon;
    this.searchPosTV = searchPosTV;
    this.searchWordTV = searchWordTV;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent, not attached, default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root receives no layout params from a container.
    return ViewDataBinding.<ItemSearchResultBinding>inflateInternal(inflater, R.layout.item_search_result, null, false, component);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here selects which generated binding class is instantiated.
    return ViewDataBinding.<ItemSearchResultBinding>inflateInternal(inflater, R.layout.item_search_result, root, attachToRoot, component);
  }

  public static ItemSearchResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchResultBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding from the layout id, so the view must come from item_search_result
    // for this cast to hold.
    return (ItemSearchResultBinding)bind(component, view, R.layout.item_search_result);
  }
}
