/*
 * Binds layout_hot_word_item, a RelativeLayout row holding three text views for a word key, its
 * pinyin and a rank. Both inflate paths end in bind, which checks all three children before
 * constructing the binding and otherwise throws, naming the first one missing.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutHotWordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvWordKey;

  @NonNull
  public final TextView tvWordPinyin;

  @NonNull
  public final TextView tvWordRank;

  private LayoutHotWordItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvWordKey,
      @NonNull TextView tvWordPinyin, @NonNull TextView tvWordRank) {
    this.rootView = rootView;
    this.tvWordKey = tvWordKey;
    this.tvWordPinyin = tvWordPinyin;
    this.tvWordRank = tvWordRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHotWordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHotWordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params without attaching. When attachToParent is true the view is
    // added afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_hot_word_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHotWordItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, and a null result breaks to the throw below. A row lacking
    // tv_word_pinyin therefore fails with that id even when tv_word_rank is missing too.
    int id;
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

      // rootView is cast only here, so a root that is not a RelativeLayout throws
      // ClassCastException after the lookups succeed.
      return new LayoutHotWordItemBinding((RelativeLayout) rootView, tvWordKey, tvWordPinyin,
          tvWordRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
