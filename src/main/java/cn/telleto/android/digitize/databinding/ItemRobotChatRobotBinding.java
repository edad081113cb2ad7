/*
 * Builds a typed holder for the item_robot_chat_robot row layout, whose root is a RelativeLayout
 * holding ten required child views. inflate creates the view tree without attaching it, optionally
 * adds it to the parent, then hands it to bind, which looks up each child by id in a fixed order.
 * bind either returns a fully populated binding or throws on the first id that is absent, so every
 * public field is non-null once an instance exists. The fields are final and point at the same
 * views for the life of the binding, so callers can keep one binding per row.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.caverock.androidsvg.SVGImageView;

public final class ItemRobotChatRobotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flItemRobotBs;

  @NonNull
  public final LinearLayout flItemRobotContent;

  @NonNull
  public final ImageView ivItemRobotBsPlay;

  @NonNull
  public final ImageView ivItemRobotHead;

  @NonNull
  public final ImageView ivItemRobotMoreArrow;

  @NonNull
  public final LinearLayout llItemRobotMore;

  @NonNull
  public final SVGImageView pvItemRobotBs;

  /**
   * Not found by id: bind fills it with the root itself, cast to RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlItemRobotMain;

  @NonNull
  public final RecyclerView rvItemRobotList;

  @NonNull
  public final TextView tvItemRobotMoreText;

  @NonNull
  public final TextView tvItemRobotText;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemRobotChatRobotBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flItemRobotBs, @NonNull LinearLayout flItemRobotContent,
      @NonNull ImageView ivItemRobotBsPlay, @NonNull ImageView ivItemRobotHead,
      @NonNull ImageView ivItemRobotMoreArrow, @NonNull LinearLayout llItemRobotMore,
      @NonNull SVGImageView pvItemRobotBs, @NonNull RelativeLayout rlItemRobotMain,
      @NonNull RecyclerView rvItemRobotList, @NonNull TextView tvItemRobotMoreText,
      @NonNull TextView tvItemRobotText) {
    this.rootView = rootView;
    this.flItemRobotBs = flItemRobotBs;
    this.flItemRobotContent = flItemRobotContent;
    this.ivItemRobotBsPlay = ivItemRobotBsPlay;
    this.ivItemRobotHead = ivItemRobotHead;
    this.ivItemRobotMoreArrow = ivItemRobotMoreArrow;
    this.llItemRobotMore = llItemRobotMore;
    this.pvItemRobotBs = pvItemRobotBs;
    this.rlItemRobotMain = rlItemRobotMain;
    this.rvItemRobotList = rvItemRobotList;
    this.tvItemRobotMoreText = tvItemRobotMoreText;
    this.tvItemRobotText = tvItemRobotText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRobotChatRobotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRobotChatRobotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from the parent
    // while leaving the attach to the next step; parent must be non-null when attachToParent is
    // true, since addView is then called on it.
    View root = inflater.inflate(R.layout.item_robot_chat_robot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRobotChatRobotBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, and the first null ends the block with id still set to
    // that view's id, so only that one is reported even if several are missing.
    missingId: {
      id = R.id.fl_item_robot_bs;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when the id is absent.
      FrameLayout flItemRobotBs = ViewBindings.findChildViewById(rootView, id);
      if (flItemRobotBs == null) {
        break missingId;
      }

      id = R.id.fl_item_robot_content;
      LinearLayout flItemRobotContent = ViewBindings.findChildViewById(rootView, id);
      if (flItemRobotContent == null) {
        break missingId;
      }

      id = R.id.iv_item_robot_bs_play;
      ImageView ivItemRobotBsPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRobotBsPlay == null) {
        break missingId;
      }

      id = R.id.iv_item_robot_head;
      ImageView ivItemRobotHead = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRobotHead == null) {
        break missingId;
      }

      id = R.id.iv_item_robot_more_arrow;
      ImageView ivItemRobotMoreArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivItemRobotMoreArrow == null) {
        break missingId;
      }

      id = R.id.ll_item_robot_more;
      LinearLayout llItemRobotMore = ViewBindings.findChildViewById(rootView, id);
      if (llItemRobotMore == null) {
        break missingId;
      }

      id = R.id.pv_item_robot_bs;
      SVGImageView pvItemRobotBs = ViewBindings.findChildViewById(rootView, id);
      if (pvItemRobotBs == null) {
        break missingId;
      }

      // The root carries this id itself, so it is cast rather than looked up; a root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-view error.
      RelativeLayout rlItemRobotMain = (RelativeLayout) rootView;

      id = R.id.rv_item_robot_list;
      RecyclerView rvItemRobotList = ViewBindings.findChildViewById(rootView, id);
      if (rvItemRobotList == null) {
        break missingId;
      }

      id = R.id.tv_item_robot_more_text;
      TextView tvItemRobotMoreText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRobotMoreText == null) {
        break missingId;
      }

      id = R.id.tv_item_robot_text;
      TextView tvItemRobotText = ViewBindings.findChildViewById(rootView, id);
      if (tvItemRobotText == null) {
        break missingId;
      }

      return new ItemRobotChatRobotBinding((RelativeLayout) rootView, flItemRobotBs,
          flItemRobotContent, ivItemRobotBsPlay, ivItemRobotHead, ivItemRobotMoreArrow,
          llItemRobotMore, pvItemRobotBs, rlItemRobotMain, rvItemRobotList, tvItemRobotMoreText,
          tvItemRobotText);
    }
    // getResourceName gives the full name, for example package:id/rv_item_robot_list when the list
    // is absent, so the message names the layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
