/*
 * Abstract data-binding base for the OCR image history detail screen, holding six views of
 * fragment_ocr_image_history_detail and an alias field. The concrete subclass supplies the views
 * through the constructor, which then points photoEditorView at ivImageThree. The static inflate
 * and bind methods go through ViewDataBinding with the default component, which creates the
 * concrete class for this layout id.
 */
package com.welderex.lib.welderex_lib_ocr_recognition.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.lib.ocr.widget.PointsHmsTextView;
import com.welderex.lib.ocr.widget.ToggleSwitchRoundedView;

public abstract class FragmentOcrImageHistoryDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivImageOne;

  @NonNull
  public final ImageView ivImageTwo;

  @NonNull
  public final ImageView ivImageThree;

  @NonNull
  public final PointsHmsTextView pointsText;

  /**
   * The rounded toggle view from the layout.
   */
  @NonNull
  public final ToggleSwitchRoundedView toggleSwitch;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ImageView photoEditorView;

  public FragmentOcrImageHistoryDetailBinding(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView ivImageOne, ImageView ivImageTwo,
      ImageView ivImageThree, PointsHmsTextView pointsText, ToggleSwitchRoundedView toggleSwitch) {
    // The 0 means no observable fields are tracked by this binding.
    super(_bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.ivImageOne = ivImageOne;
    this.ivImageTwo = ivImageTwo;
    this.ivImageThree = ivImageThree;
    this.pointsText = pointsText;
    this.toggleSwitch = toggleSwitch;
    // photoEditorView is the same ImageView as ivImageThree, not a separate view; a change through
    // either name affects both.
    this.photoEditorView = this.ivImageThree;
  }

  @NonNull
  public static FragmentOcrImageHistoryDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout id picks the resource and the concrete class; attachToRoot is passed through to
    // inflation.
    return ViewDataBinding.<FragmentOcrImageHistoryDetailBinding>inflateInternal(inflater, R.layout.fragment_ocr_image_history_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOcrImageHistoryDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root itself.
    return ViewDataBinding.<FragmentOcrImageHistoryDetailBinding>inflateInternal(inflater, R.layout.fragment_ocr_image_history_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOcrImageHistoryDetailBinding bind(@NonNull View view) {
    // The view must be the root of fragment_ocr_image_history_detail for the cast to this type to
    // hold.
    return (FragmentOcrImageHistoryDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ocr_image_history_detail);
  }
}
