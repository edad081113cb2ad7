/*
 * Gives typed access to the item_robot_chat_user layout: a RelativeLayout root holding an image
 * view, a CardView and a text view. inflate creates the tree detached, attaches it only on
 * request, and delegates to bind, which checks the three child ids in order and throws naming the
 * first one it cannot find. A returned binding therefore always has all four fields set.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ItemRobotChatUserBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivItemUserIcon;

  @NonNull
  public final CardView llUserIcon;

  /**
   * The root itself, not a separate child; bind assigns it by casting rootView.
   */
  @NonNull
  public final RelativeLayout rlItemUserMain;

  @NonNull
  public final TextView tvItemUserText;

  private ItemRobotChatUserBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivItemUserIcon, @NonNull CardView llUserIcon,
      @NonNull RelativeLayout rlItemUserMain, @NonNull TextView tvItemUserText) {
    this.rootView = rootView;
    this.ivItemUserIcon = ivItemUserIcon;
    this.llUserIcon = llUserIcon;
    this.rlItemUserMain = rlItemUserMain;
    this.tvItemUserText = tvItemUserText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRobotChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRobotChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_robot_chat_user, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRobotChatUserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_item_user_icon;
      // Searched among the descendants of rootView, so how deeply the view is nested does not
      // matter.
      ImageView ivItemUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivItemUserIcon == null) {
        break missingId;
      }

      id = R.id.ll_user_icon;
      CardView llUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (llUserIcon == null) {
        break missingId;
      }

      // Assigned before the text lookup but needs no null check, because it is the root that was
      // passed in.
      RelativeLayout rlItemUserMain = (RelativeLayout) rootView;

      id = R.id.tv_item_user_text;
      TextView tvItemUserText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemUserText == null) {
        break missingId;
      }

      return new ItemRobotChatUserBinding((RelativeLayout) rootView, ivItemUserIcon, llUserIcon,
          rlItemUserMain, tvItemUserText);
    }
    // Example: if tv_item_user_text is absent, id still holds its value and the message ends with
    // package:id/tv_item_user_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
