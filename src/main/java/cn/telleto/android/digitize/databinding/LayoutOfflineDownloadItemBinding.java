/*
 * Binds a LinearLayout root and sixteen named child views of one layout to public final fields.
 * inflate creates the view tree, and bind looks up each child by id in a fixed order. It stops at
 * the first one absent and throws a NullPointerException with that id's resource name. Only when
 * all sixteen are present does it call the private constructor, which stores them unchanged; the
 * binding holds no other state.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * A view binding implementation which allows direct, type-safe access to views in the root view
 * of the corresponding layout resource without required a {@code findViewById} call.
 */
public final class LayoutOfflineDownloadItemBinding implements ViewBinding {
  /**
   * The same object getRoot returns; unlike the sixteen children, it is never looked up by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final RelativeLayout cancelLayout;

  @NonNull
  public final LinearLayout downloadInfoLayout;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final LinearLayout downloadProgressLayout;

  @NonNull
  public final ImageView icCikuStateIv;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final LinearLayout packageDownloadLayout;

  @NonNull
  public final TextView packageDownloadSizeTv;

  @NonNull
  public final LinearLayout packageInfoLayout;

  @NonNull
  public final TextView packageName;

  @NonNull
  public final TextView packageNotice;

  @NonNull
  public final TextView packageSizeTv;

  @NonNull
  public final TextView packageState;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvDownloadState;

  /**
   * Private, so bind is the only way to get an instance; it checks nothing itself and relies on
   * bind's null checks.
   */
  private LayoutOfflineDownloadItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowIv, @NonNull RelativeLayout cancelLayout,
      @NonNull LinearLayout downloadInfoLayout, @NonNull ProgressBar downloadProgress,
      @NonNull LinearLayout downloadProgressLayout, @NonNull ImageView icCikuStateIv,
      @NonNull LinearLayout infoLayout, @NonNull LinearLayout packageDownloadLayout,
      @NonNull TextView packageDownloadSizeTv, @NonNull LinearLayout packageInfoLayout,
      @NonNull TextView packageName, @NonNull TextView packageNotice,
      @NonNull TextView packageSizeTv, @NonNull TextView packageState,
      @NonNull TextView textView7, @NonNull TextView tvDownloadState) {
    // Fields are final and assigned as given, so each keeps referring to the same view for the
    // life of the binding.
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.cancelLayout = cancelLayout;
    this.downloadInfoLayout = downloadInfoLayout;
    this.downloadProgress = downloadProgress;
    this.downloadProgressLayout = downloadProgressLayout;
    this.icCikuStateIv = icCikuStateIv;
    this.infoLayout = infoLayout;
    this.packageDownloadLayout = packageDownloadLayout;
    this.packageDownloadSizeTv = packageDownloadSizeTv;
    this.packageInfoLayout = packageInfoLayout;
    this.packageName = packageName;
    this.packageNotice = packageNotice;
    this.packageSizeTv = packageSizeTv;
    this.packageState = packageState;
    this.textView7 = textView7;
    this.tvDownloadState = tvDownloadState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOfflineDownloadItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOfflineDownloadItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets the parent provide layout params; the addView below does the attaching,
    // and attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_offline_download_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOfflineDownloadItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the one that failed;
    // when several views are absent, the earliest in this order is named, e.g. arrow_iv ahead of
    // cancel_layout.
    missingId: {
      id = R.id.arrow_iv;
      // The target type comes from the variable, so a view with this id but another class fails
      // with ClassCastException rather than the missing-id error.
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.cancel_layout;
      RelativeLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.download_info_layout;
      LinearLayout downloadInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfoLayout == null) {
        break missingId;
      }

      id = R.id.download_progress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.download_progress_layout;
      LinearLayout downloadProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressLayout == null) {
        break missingId;
      }

      id = R.id.ic_ciku_state_iv;
      ImageView icCikuStateIv = ViewBindings.findChildViewById(rootView, id);
      if (icCikuStateIv == null) {
        break missingId;
      }

      id = R.id.info_layout;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.package_download_layout;
      LinearLayout packageDownloadLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageDownloadLayout == null) {
        break missingId;
      }

      id = R.id.package_download_size_tv;
      TextView packageDownloadSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (packageDownloadSizeTv == null) {
        break missingId;
      }

      id = R.id.package_info_layout;
      LinearLayout packageInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (packageInfoLayout == null) {
        break missingId;
      }

      id = R.id.package_name;
      TextView packageName = ViewBindings.findChildViewById(rootView, id);
      if (packageName == null) {
        break missingId;
      }

      id = R.id.package_notice;
      TextView packageNotice = ViewBindings.findChildViewById(rootView, id);
      if (packageNotice == null) {
        break missingId;
      }

      id = R.id.package_size_tv;
      TextView packageSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (packageSizeTv == null) {
        break missingId;
      }

      id = R.id.package_state;
      TextView packageState = ViewBindings.findChildViewById(rootView, id);
      if (packageState == null) {
        break missingId;
      }

      // Like every other id here, textView7 must be present; a layout without it fails with this
      // id in the message.
      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local below is non-null.
      id = R.id.tv_download_state;
      TextView tvDownloadState = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadState == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only now, after all sixteen lookups, so a wrong root type
      // with all children present still fails here with ClassCastException.
      return new LayoutOfflineDownloadItemBinding((LinearLayout) rootView, arrowIv, cancelLayout,
          downloadInfoLayout, downloadProgress, downloadProgressLayout, icCikuStateIv, infoLayout,
          packageDownloadLayout, packageDownloadSizeTv, packageInfoLayout, packageName,
          packageNotice, packageSizeTv, packageState, textView7, tvDownloadState);
    }
    // Reached only through a break; getResourceName turns the int id into package:id/name form,
    // e.g. the package name plus id/package_state if that view was the first absent.
    String missingId = rootView.getResources().getResourceName(id);
    // bind therefore never returns null: it either returns a full binding or throws here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
