/*
 * Holds the QR scan screen's view tree, whose root is a RelativeLayout, and exposes its ten
 * required child views as final fields. inflate builds the tree from the layout resource and
 * passes it to bind. bind looks up each child by ID in a fixed order and creates the holder only
 * when all are found. Otherwise it throws a NullPointerException naming the first missing ID. The
 * constructor is private, so every instance comes from bind and every field is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.qrcodereader.view.PointsOverlayView;
import cn.telleto.android.digitize.widgets.qrcodereader.view.QRCodeReaderView;
import cn.telleto.android.digitize.widgets.qrcodereader.view.QRCoverView;

public final class FragmentQrcodeScanBinding implements ViewBinding {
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
  public final PointsOverlayView pointsOverlayView;

  @NonNull
  public final QRCoverView qrCovorView;

  @NonNull
  public final QRCodeReaderView qrcodeView;

  @NonNull
  public final TextView tvHistoryLast;

  @NonNull
  public final TextView tvTouchLight;

  @NonNull
  public final View viewCenter;

  /**
   * The constructor is private, so views reach it only after bind has checked each one for null.
   */
  private FragmentQrcodeScanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivFlashlight, @NonNull ImageView ivHelp,
      @NonNull LinearLayout llHistoryAll, @NonNull PointsOverlayView pointsOverlayView,
      @NonNull QRCoverView qrCovorView, @NonNull QRCodeReaderView qrcodeView,
      @NonNull TextView tvHistoryLast, @NonNull TextView tvTouchLight, @NonNull View viewCenter) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFlashlight = ivFlashlight;
    this.ivHelp = ivHelp;
    this.llHistoryAll = llHistoryAll;
    this.pointsOverlayView = pointsOverlayView;
    this.qrCovorView = qrCovorView;
    this.qrcodeView = qrcodeView;
    this.tvHistoryLast = tvHistoryLast;
    this.tvTouchLight = tvTouchLight;
    this.viewCenter = viewCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQrcodeScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so it can still supply layout params, and
    // attaching is done explicitly below. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_qrcode_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQrcodeScanBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so after a break it names the missing view.
    int id;
    // Any null lookup breaks out of this labeled block to the throw below. Reaching the end of the
    // block returns the holder.
    missingId: {
      id = R.id.iv_back;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself.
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

      id = R.id.points_overlay_view;
      PointsOverlayView pointsOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (pointsOverlayView == null) {
        break missingId;
      }

      id = R.id.qr_covor_view;
      QRCoverView qrCovorView = ViewBindings.findChildViewById(rootView, id);
      if (qrCovorView == null) {
        break missingId;
      }

      id = R.id.qrcode_view;
      QRCodeReaderView qrcodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeView == null) {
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

      // The cast assumes the layout's root is a RelativeLayout and fails with ClassCastException
      // otherwise.
      return new FragmentQrcodeScanBinding((RelativeLayout) rootView, ivBack, ivFlashlight, ivHelp,
          llHistoryAll, pointsOverlayView, qrCovorView, qrcodeView, tvHistoryLast, tvTouchLight,
          viewCenter);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
