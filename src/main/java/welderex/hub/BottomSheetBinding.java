/*
 * Binds the views of the layout module_media_layout_dialog_media_queue into typed fields. inflate
 * builds the layout and hands its root to bind, which looks up each required child by id and fails
 * with the name of the first one not found. The constructor stores the views and points three
 * alias fields at the same objects.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class BottomSheetBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView tvReserver;

  @NonNull
  public final TextView tvTotal;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ImageView closeButton;
  @NonNull
  public final TextView reserverText;
  @NonNull
  public final TextView totalText;

  public BottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull NestedScrollView bottomSheet, @NonNull ImageView ivClose,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlHeader,
      @NonNull TextView tvReserver, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.ivClose = ivClose;
    this.recycleView = recycleView;
    this.rlHeader = rlHeader;
    this.tvReserver = tvReserver;
    this.tvTotal = tvTotal;
    // The alias fields hold the very same instances as ivClose, tvReserver and tvTotal, so a
    // change made through either name affects one view.
    this.closeButton = this.ivClose;
    this.reserverText = this.tvReserver;
    this.totalText = this.tvTotal;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller adds the root somewhere itself
    // if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand below; parent must
    // be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_media_layout_dialog_media_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before the null check, so after a break id still names the
    // view that was missing.
    missingId: {
      id = R.id.bottom_sheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // iv_menu must be present for bind to succeed, even though it is not passed to the
      // constructor.
      id = R.id.iv_menu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.tv_reserver;
      TextView tvReserver = ViewBindings.findChildViewById(rootView, id);
      if (tvReserver == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // The root view must itself be a CoordinatorLayout, or this cast throws ClassCastException.
      return new BottomSheetBinding((CoordinatorLayout) rootView, bottomSheet, ivClose,
          recycleView, rlHeader, tvReserver, tvTotal);
    }
    // Turns the numeric id into its resource name, so a missing tv_total makes the message end
    // with that entry's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
