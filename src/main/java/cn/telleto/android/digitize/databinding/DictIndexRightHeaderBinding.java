/*
 * Holds typed references to the four child views of the dict_index_right_header layout: a
 * LinearLayout root with an ImageView and three TextViews. Both inflate overloads and direct calls
 * to bind on an already inflated view end in bind, which looks up each child by id and throws a
 * NullPointerException naming the first id it cannot find.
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

public final class DictIndexRightHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indexVerticalArrow;

  @NonNull
  public final TextView tvHeaderCount;

  @NonNull
  public final TextView tvHeaderKey;

  @NonNull
  public final TextView tvHeaderParentKey;

  private DictIndexRightHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView indexVerticalArrow, @NonNull TextView tvHeaderCount,
      @NonNull TextView tvHeaderKey, @NonNull TextView tvHeaderParentKey) {
    this.rootView = rootView;
    this.indexVerticalArrow = indexVerticalArrow;
    this.tvHeaderCount = tvHeaderCount;
    this.tvHeaderKey = tvHeaderKey;
    this.tvHeaderParentKey = tvHeaderParentKey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DictIndexRightHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DictIndexRightHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build matching layout params. Attaching is done by
    // addView below, so bind runs on the layout's own root and not on parent. attachToParent true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.dict_index_right_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DictIndexRightHeaderBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found. For
    // example, if tv_header_key is absent, the first two lookups succeed and the message names
    // tv_header_key.
    missingId: {
      id = R.id.index_vertical_arrow;
      ImageView indexVerticalArrow = ViewBindings.findChildViewById(rootView, id);
      if (indexVerticalArrow == null) {
        break missingId;
      }

      id = R.id.tv_header_count;
      TextView tvHeaderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderCount == null) {
        break missingId;
      }

      id = R.id.tv_header_key;
      TextView tvHeaderKey = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderKey == null) {
        break missingId;
      }

      id = R.id.tv_header_parent_key;
      TextView tvHeaderParentKey = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderParentKey == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new DictIndexRightHeaderBinding((LinearLayout) rootView, indexVerticalArrow,
          tvHeaderCount, tvHeaderKey, tvHeaderParentKey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
