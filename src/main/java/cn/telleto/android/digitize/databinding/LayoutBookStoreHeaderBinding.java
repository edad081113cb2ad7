/*
 * Holds typed references to a store header's two images and two texts under a RelativeLayout root.
 * Both inflate overloads end in bind. bind fetches each child by ID and constructs the holder only
 * when all four are present; otherwise it throws, naming the first missing ID.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutBookStoreHeaderBinding implements ViewBinding {
  /**
   * The root stays private and is exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBookHeadIcon;

  @NonNull
  public final ImageView ivHeaderArrow;

  @NonNull
  public final TextView tvHotWordHeader;

  @NonNull
  public final TextView tvHotWordNumber;

  private LayoutBookStoreHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBookHeadIcon, @NonNull ImageView ivHeaderArrow,
      @NonNull TextView tvHotWordHeader, @NonNull TextView tvHotWordNumber) {
    this.rootView = rootView;
    this.ivBookHeadIcon = ivBookHeadIcon;
    this.ivHeaderArrow = ivHeaderArrow;
    this.tvHotWordHeader = tvHotWordHeader;
    this.tvHotWordNumber = tvHotWordNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookStoreHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the header root is inflated without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookStoreHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the root is added by hand below. That step needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_book_store_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookStoreHeaderBinding bind(@NonNull View rootView) {
    // The id is declared before the labelled block so the failure path knows which of the four
    // lookups came back null.
    int id;
    missingId: {
      id = R.id.iv_book_head_icon;
      ImageView ivBookHeadIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBookHeadIcon == null) {
        break missingId;
      }

      id = R.id.iv_header_arrow;
      ImageView ivHeaderArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderArrow == null) {
        break missingId;
      }

      id = R.id.tv_hot_word_header;
      TextView tvHotWordHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHotWordHeader == null) {
        break missingId;
      }

      id = R.id.tv_hot_word_number;
      TextView tvHotWordNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvHotWordNumber == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout, or it throws a
      // ClassCastException.
      return new LayoutBookStoreHeaderBinding((RelativeLayout) rootView, ivBookHeadIcon,
          ivHeaderArrow, tvHotWordHeader, tvHotWordNumber);
    }
    // This is reached only after a break. It reports the single failing ID, even if later views
    // are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
