/*
 * Holds typed references to the six child views of a menu-item row whose root is a
 * ConstraintLayout. Callers get an instance in one of two ways: they inflate the layout,
 * optionally adding it to a parent, or they bind a view that already exists. Both paths end in
 * bind. It looks up each child by ID and builds the object only when all six are found; otherwise
 * it throws, naming the first missing ID.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutBookDetailMenuItemBinding implements ViewBinding {
  /**
   * The root stays private and callers reach it only through getRoot, which returns the
   * ConstraintLayout type rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMenuRight;

  @NonNull
  public final ImageView ivMenuIcon;

  @NonNull
  public final ImageView ivMenuLock;

  @NonNull
  public final TextView tvMenuFreeTag;

  @NonNull
  public final TextView tvMenuSubtitle;

  @NonNull
  public final TextView tvMenuTitle;

  private LayoutBookDetailMenuItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flMenuRight, @NonNull ImageView ivMenuIcon,
      @NonNull ImageView ivMenuLock, @NonNull TextView tvMenuFreeTag,
      @NonNull TextView tvMenuSubtitle, @NonNull TextView tvMenuTitle) {
    this.rootView = rootView;
    this.flMenuRight = flMenuRight;
    this.ivMenuIcon = ivMenuIcon;
    this.ivMenuLock = ivMenuLock;
    this.tvMenuFreeTag = tvMenuFreeTag;
    this.tvMenuSubtitle = tvMenuSubtitle;
    this.tvMenuTitle = tvMenuTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookDetailMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated views get no layout params from a parent and the root
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookDetailMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns this layout's own root rather than the
    // parent. The addView below does the attaching. If attachToParent is true and parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.layout_book_detail_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookDetailMenuItemBinding bind(@NonNull View rootView) {
    // The id is declared outside the labelled block, so after a break it still holds the ID whose
    // lookup failed.
    int id;
    missingId: {
      // The lookups run in a fixed order and the first miss ends the search. Only one missing ID
      // is reported even when several views are absent.
      id = R.id.fl_menu_right;
      FrameLayout flMenuRight = ViewBindings.findChildViewById(rootView, id);
      if (flMenuRight == null) {
        break missingId;
      }

      id = R.id.iv_menu_icon;
      ImageView ivMenuIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuIcon == null) {
        break missingId;
      }

      id = R.id.iv_menu_lock;
      ImageView ivMenuLock = ViewBindings.findChildViewById(rootView, id);
      if (ivMenuLock == null) {
        break missingId;
      }

      id = R.id.tv_menu_free_tag;
      TextView tvMenuFreeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuFreeTag == null) {
        break missingId;
      }

      id = R.id.tv_menu_subtitle;
      TextView tvMenuSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_menu_title;
      TextView tvMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. Any other view type fails here
      // with a ClassCastException, after all six children were found.
      return new LayoutBookDetailMenuItemBinding((ConstraintLayout) rootView, flMenuRight, ivMenuIcon,
          ivMenuLock, tvMenuFreeTag, tvMenuSubtitle, tvMenuTitle);
    }
    // This is reached only by a break. getResourceName turns the int ID into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
