/*
 * Inflates or wraps the item_word_index layout, keeping its LinearLayout root and six children:
 * two ImageViews, an inner LinearLayout and three AppCompatTextViews. Both inflate overloads
 * inflate the layout detached, add it to the parent only when asked, and pass the root to bind.
 * bind looks up the children in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ItemWordIndexBinding implements ViewBinding {
  /**
   * Root view. bind casts its argument to LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final LinearLayout llKeyContent;

  @NonNull
  public final AppCompatTextView tvKey;

  @NonNull
  public final AppCompatTextView tvParentKey;

  @NonNull
  public final AppCompatTextView tvPos;

  /**
   * Private, so construction happens only in bind, after every child has been found.
   */
  private ItemWordIndexBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLock,
      @NonNull ImageView ivPoint, @NonNull LinearLayout llKeyContent,
      @NonNull AppCompatTextView tvKey, @NonNull AppCompatTextView tvParentKey,
      @NonNull AppCompatTextView tvPos) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivPoint = ivPoint;
    this.llKeyContent = llKeyContent;
    this.tvKey = tvKey;
    this.tvParentKey = tvParentKey;
    this.tvPos = tvPos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWordIndexBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWordIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the item root and not the parent. A parent
    // is still passed so the root gets matching LayoutParams.
    View root = inflater.inflate(R.layout.item_word_index, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWordIndexBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      // The order iv_lock, iv_point, ll_key_content, tv_key, tv_parent_key, tv_pos fixes which id
      // is reported. For example, if only tv_key and tv_pos are missing, the message names tv_key.
      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.ll_key_content;
      LinearLayout llKeyContent = ViewBindings.findChildViewById(rootView, id);
      if (llKeyContent == null) {
        break missingId;
      }

      id = R.id.tv_key;
      AppCompatTextView tvKey = ViewBindings.findChildViewById(rootView, id);
      if (tvKey == null) {
        break missingId;
      }

      id = R.id.tv_parent_key;
      AppCompatTextView tvParentKey = ViewBindings.findChildViewById(rootView, id);
      if (tvParentKey == null) {
        break missingId;
      }

      id = R.id.tv_pos;
      AppCompatTextView tvPos = ViewBindings.findChildViewById(rootView, id);
      if (tvPos == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ItemWordIndexBinding((LinearLayout) rootView, ivLock, ivPoint, llKeyContent, tvKey,
          tvParentKey, tvPos);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
