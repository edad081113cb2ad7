/*
 * Holds the views of one search history list item under a LinearLayout root: three text views, an
 * inner LinearLayout, two image views and a SwipeMenuLayout. bind looks each up by id below the
 * root and stops at the first one missing, throwing an exception that names it. Only when all
 * seven are found does it call the private constructor. Both inflate overloads end in bind, so a
 * binding built either way has every field set.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.SwipeMenuLayout;

public final class SearchHistoryItemAdapterBinding implements ViewBinding {
  /**
   * Root of the item as returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentSysmbol;

  @NonNull
  public final TextView contentTime;

  @NonNull
  public final TextView contentWord;

  @NonNull
  public final LinearLayout historyItemLl;

  @NonNull
  public final ImageView searchHistoryCollection;

  @NonNull
  public final ImageView searchHistorySelector;

  @NonNull
  public final SwipeMenuLayout swipeLayout;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   */
  private SearchHistoryItemAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentSysmbol, @NonNull TextView contentTime,
      @NonNull TextView contentWord, @NonNull LinearLayout historyItemLl,
      @NonNull ImageView searchHistoryCollection, @NonNull ImageView searchHistorySelector,
      @NonNull SwipeMenuLayout swipeLayout) {
    this.rootView = rootView;
    this.contentSysmbol = contentSysmbol;
    this.contentTime = contentTime;
    this.contentWord = contentWord;
    this.historyItemLl = historyItemLl;
    this.searchHistoryCollection = searchHistoryCollection;
    this.searchHistorySelector = searchHistorySelector;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, content_sysmbol, content_time, content_word, history_item_ll,
    // search_history_collection, search_history_selector, swipe_layout, and id is updated before
    // each one. If content_word is missing, the break leaves id at R.id.content_word and the four
    // later lookups are skipped.
    missingId: {
      id = R.id.content_sysmbol;
      TextView contentSysmbol = ViewBindings.findChildViewById(rootView, id);
      if (contentSysmbol == null) {
        break missingId;
      }

      id = R.id.content_time;
      TextView contentTime = ViewBindings.findChildViewById(rootView, id);
      if (contentTime == null) {
        break missingId;
      }

      id = R.id.content_word;
      TextView contentWord = ViewBindings.findChildViewById(rootView, id);
      if (contentWord == null) {
        break missingId;
      }

      id = R.id.history_item_ll;
      LinearLayout historyItemLl = ViewBindings.findChildViewById(rootView, id);
      if (historyItemLl == null) {
        break missingId;
      }

      id = R.id.search_history_collection;
      ImageView searchHistoryCollection = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryCollection == null) {
        break missingId;
      }

      id = R.id.search_history_selector;
      ImageView searchHistorySelector = ViewBindings.findChildViewById(rootView, id);
      if (searchHistorySelector == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      // The generic lookup is cast to the variable's type, so a view with this id that is not a
      // SwipeMenuLayout fails with a ClassCastException rather than giving null.
      SwipeMenuLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new SearchHistoryItemAdapterBinding((LinearLayout) rootView, contentSysmbol,
          contentTime, contentWord, historyItemLl, searchHistoryCollection, searchHistorySelector,
          swipeLayout);
    }
    // Reached only through a break, so id holds the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchHistoryItemAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. The root is added to it afterwards only when
    // attachToParent is true, then bound.
    View root = inflater.inflate(R.layout.search_history_item_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
