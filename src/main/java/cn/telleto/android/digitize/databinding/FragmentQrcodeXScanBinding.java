/*
 * Holds the CameraX-based QR scan screen's view tree, whose root is a RelativeLayout, and exposes
 * nine required child views as final fields, including a PreviewView for the camera feed. inflate
 * builds the tree from its layout resource and passes it to bind. bind looks up each child by ID
 * in a fixed order and either builds the holder or throws a NullPointerException naming the first
 * ID it could not find.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.qrcodereader.view.QRCoverView;

public final class FragmentQrcodeXScanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final LinearLayout llHistoryAll;

  @NonNull
  public final QRCoverView qrCovorView;

  @NonNull
  public final TextView tvHistoryLast;

  @NonNull
  public final TextView tvTouchLight;

  @NonNull
  public final View viewCenter;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * The constructor is private, so every field comes from a non-null lookup in bind.
   */
  private FragmentQrcodeXScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFlashlight, @NonNull ImageView ivHelp,
      @NonNull LinearLayout llHistoryAll, @NonNull QRCoverView qrCovorView,
      @NonNull TextView tvHistoryLast, @NonNull TextView tvTouchLight, @NonNull View viewCenter,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivHelp = ivHelp;
    this.llHistoryAll = llHistoryAll;
    this.qrCovorView = qrCovorView;
    this.tvHistoryLast = tvHistoryLast;
    this.tvTouchLight = tvTouchLight;
    this.viewCenter = viewCenter;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodeXScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeXScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, but the parent still supplies layout params. Attaching happens below,
    // and it fails on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_qrcode_x_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeXScanBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it identifies the missing view.
    int id;
    // A failed lookup breaks out of this labeled block to the throw. Only a full run of the block
    // returns a binding.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_help;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.ll_history_all;
      LinearLayout llHistoryAll = ViewBindings.findChildViewById(rootView, id);
      if (llHistoryAll == null) {
        break missingId;
      }

      id = R.id.qr_covor_view;
      QRCoverView qrCovorView = ViewBindings.findChildViewById(rootView, id);
      if (qrCovorView == null) {
        break missingId;
      }

      id = R.id.tv_history_last;
      TextView tvHistoryLast = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryLast == null) {
        break missingId;
      }

      id = R.id.tv_touch_light;
      TextView tvTouchLight = ViewBindings.findChildViewById(rootView, id);
      if (tvTouchLight == null) {
        break missingId;
      }

      id = R.id.view_center;
      View viewCenter = ViewBindings.findChildViewById(rootView, id);
      if (viewCenter == null) {
        break missingId;
      }

      id = R.id.view_finder;
      // viewFinder is looked up last, so it is reported only when all the earlier views exist.
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragmentQrcodeXScanBinding((RelativeLayout) rootView, ivBack, ivFlashlight, ivHelp,
          llHistoryAll, qrCovorView, tvHistoryLast, tvTouchLight, viewCenter, viewFinder);
    }
    // The numeric ID is turned into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
