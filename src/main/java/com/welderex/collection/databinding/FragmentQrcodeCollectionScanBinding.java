/*
 * Gives typed access to the views of fragment_qrcode_collection_scan: a camera PreviewView, three
 * ImageViews and two TextViews. Static inflate and bind methods resolve that layout through the
 * default binding component. The subclass passes the views in constructor parameter order.
 */
package com.welderex.collection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class FragmentQrcodeCollectionScanBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView flashlightButton;

  @NonNull
  public final ImageView helpButton;

  @NonNull
  public final TextView scanHelpText;

  @NonNull
  public final TextView touchLightText;

  /**
   * PreviewView comes from the CameraX view library, so inflating this layout needs that
   * dependency.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Three parameters are ImageViews and two are TextViews, so swapped arguments would still
   * compile but bind the wrong view.
   */
  public FragmentQrcodeCollectionScanBinding(Object _bindingComponent, View _root,
      ImageView backButton, ImageView flashlightButton, ImageView helpButton,
      TextView scanHelpText, TextView touchLightText, PreviewView viewFinder) {
    // The 0 tells the base class there are no observable fields to watch.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.flashlightButton = flashlightButton;
    this.helpButton = helpButton;
    this.scanHelpText = scanHelpText;
    this.touchLightText = touchLightText;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public static FragmentQrcodeCollectionScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentQrcodeCollectionScanBinding>inflateInternal(inflater, R.layout.fragment_qrcode_collection_scan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Equivalent to the three-argument form with a null parent and attachToRoot false.
   */
  @NonNull
  public static FragmentQrcodeCollectionScanBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentQrcodeCollectionScanBinding>inflateInternal(inflater, R.layout.fragment_qrcode_collection_scan, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentQrcodeCollectionScanBinding bind(@NonNull View view) {
    return (FragmentQrcodeCollectionScanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_qrcode_collection_scan);
  }
}
