/*
 * Wraps the item_shufa_word_body layout, a LinearLayout root with one required image view, in a
 * typed holder. inflate creates the tree, attaches it only when attachToParent is true, and calls
 * bind, which throws naming iv_shufa_img if that view is absent.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ItemShufaWordBodyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Set once from bind's lookup and never reassigned.
   */
  @NonNull
  public final ImageView ivShufaImg;

  private ItemShufaWordBodyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivShufaImg) {
    this.rootView = rootView;
    this.ivShufaImg = ivShufaImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShufaWordBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShufaWordBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shufa_word_body, parent, false);
    if (attachToParent) {
      // attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShufaWordBodyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_shufa_img;
      // The lookup covers the descendants of rootView; a null result leaves id at iv_shufa_img for
      // the message below.
      ImageView ivShufaImg = ViewBindings.findChildViewById(rootView, id);
      if (ivShufaImg == null) {
        break missingId;
      }

      return new ItemShufaWordBodyBinding((LinearLayout) rootView, ivShufaImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
