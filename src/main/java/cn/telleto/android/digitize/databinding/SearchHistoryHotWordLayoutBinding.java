/*
 * Holds the three text views of one hot word row, tv_word_key, tv_word_pinyin and tv_word_rank,
 * under a LinearLayout root. bind looks them up in that order and builds the binding only when all
 * three exist. inflate creates search_history_hot_word_layout and passes its root to bind.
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

public final class SearchHistoryHotWordLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvWordKey;

  @NonNull
  public final TextView tvWordPinyin;

  @NonNull
  public final TextView tvWordRank;

  private SearchHistoryHotWordLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvWordKey, @NonNull TextView tvWordPinyin, @NonNull TextView tvWordRank) {
    this.rootView = rootView;
    this.tvWordKey = tvWordKey;
    this.tvWordPinyin = tvWordPinyin;
    this.tvWordRank = tvWordRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryHotWordLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so the exception names the first missing view. If
    // tv_word_pinyin is absent, id holds R.id.tv_word_pinyin at the break and tv_word_rank is
    // never looked up.
    missingId: {
      id = R.id.tv_word_key;
      TextView tvWordKey = ViewBindings.findChildViewById(rootView, id);
      if (tvWordKey == null) {
        break missingId;
      }

      id = R.id.tv_word_pinyin;
      TextView tvWordPinyin = ViewBindings.findChildViewById(rootView, id);
      if (tvWordPinyin == null) {
        break missingId;
      }

      id = R.id.tv_word_rank;
      TextView tvWordRank = ViewBindings.findChildViewById(rootView, id);
      if (tvWordRank == null) {
        break missingId;
      }

      return new SearchHistoryHotWordLayoutBinding((LinearLayout) rootView, tvWordKey, tvWordPinyin,
          tvWordRank);
    }
    // getResourceName turns the stored id into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SearchHistoryHotWordLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryHotWordLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view to parent only when attachToParent is
    // true; parent still supplies the layout params.
    View root = inflater.inflate(R.layout.search_history_hot_word_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
