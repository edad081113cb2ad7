/*
 * Holds typed references for the search-history layout, whose root is a NestedScrollView holding
 * two RecyclerViews. bind looks up both lists by id and throws with the resource name of the first
 * one missing. inflate builds the tree unattached and adds it to the parent only when asked.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class FragmentWordSearchHistoryBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final RecyclerView historyRecycleView;

  @NonNull
  public final RecyclerView hotwordRecycleView;

  /**
   * The same object as rootView: the layout root itself, exposed under its id-derived name.
   */
  @NonNull
  public final NestedScrollView nestedScrollview;

  private FragmentWordSearchHistoryBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView historyRecycleView, @NonNull RecyclerView hotwordRecycleView,
      @NonNull NestedScrollView nestedScrollview) {
    this.rootView = rootView;
    this.historyRecycleView = historyRecycleView;
    this.hotwordRecycleView = hotwordRecycleView;
    this.nestedScrollview = nestedScrollview;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordSearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_word_search_history, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordSearchHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Reaching the return means both lists were found. Any break goes to the throw with id still
    // set to the missing one.
    missingId: {
      id = R.id.history_recycleView;
      RecyclerView historyRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycleView == null) {
        break missingId;
      }

      id = R.id.hotword_recycleView;
      RecyclerView hotwordRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (hotwordRecycleView == null) {
        break missingId;
      }

      // No lookup is needed because the root view is the scroll view. Binding any other kind of
      // root fails here with ClassCastException.
      NestedScrollView nestedScrollview = (NestedScrollView) rootView;

      return new FragmentWordSearchHistoryBinding((NestedScrollView) rootView, historyRecycleView,
          hotwordRecycleView, nestedScrollview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
