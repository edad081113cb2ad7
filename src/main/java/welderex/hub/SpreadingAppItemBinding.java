/*
 * Holds the views of the spreading-app list item layout in final fields that are looked up once by
 * ID. inflate builds the view tree and passes it to bind. bind checks each required child in turn
 * and stops at the first missing one with a NullPointerException that names its resource. The
 * appIcon, newBadge, subTitle and title fields refer to the same view objects as the iv and tv
 * fields.
 */
package welderex.hub;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import co.mobiwise.library.ProgressLayout;

public final class SpreadingAppItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final ProgressLayout progressLayout;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ImageView appIcon;
  @NonNull
  public final ImageView newBadge;
  @NonNull
  public final TextView subTitle;
  @NonNull
  public final TextView title;

  public SpreadingAppItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAppIcon,
      @NonNull ImageView ivNew, @NonNull ProgressLayout progressLayout,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAppIcon = ivAppIcon;
    this.ivNew = ivNew;
    this.progressLayout = progressLayout;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.appIcon = this.ivAppIcon;
    this.newBadge = this.ivNew;
    this.subTitle = this.tvSubTitle;
    this.title = this.tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreadingAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreadingAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false, so bind receives the item root itself; attaching
    // is done separately, and attachToParent with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.base_layout_item_spreading_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreadingAppItemBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block and leaves its ID in id; reaching the
    // return means every view was found.
    missingId: {
      id = R.id.iv_app_icon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      // The layout must contain iv_more for binding to succeed, even though no field keeps it.
      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      ProgressLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout; any other root type throws ClassCastException.
      return new SpreadingAppItemBinding((FrameLayout) rootView, ivAppIcon, ivNew, progressLayout,
          tvSubTitle, tvTitle);
    }
    // id still holds the first lookup that failed, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
