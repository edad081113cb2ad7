/*
 * Holds the views of search_history_hot_word_header_layout: a LinearLayout root and the
 * tv_hot_word_header text view. inflate creates the layout and hands its root to bind. bind looks
 * up the text view and throws when it is absent, so every instance has both views set.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class SearchHistoryHotWordHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvHotWordHeader;

  private SearchHistoryHotWordHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvHotWordHeader) {
    this.rootView = rootView;
    this.tvHotWordHeader = tvHotWordHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryHotWordHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: a failed lookup breaks out to the throw below, with id still holding the view
    // that was not found.
    missingId: {
      id = R.id.tv_hot_word_header;
      TextView tvHotWordHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHotWordHeader == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so bind fails with a ClassCastException for any other
      // root type.
      return new SearchHistoryHotWordHeaderLayoutBinding((LinearLayout) rootView, tvHotWordHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchHistoryHotWordHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryHotWordHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root gets layout params from it. Attaching is left to the check
    // below, so bind always receives the inflated root itself.
    View root = inflater.inflate(R.layout.search_history_hot_word_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
