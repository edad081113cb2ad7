/*
 * Wraps the views of a unit list item under a LinearLayout root: two status images, a nested
 * RecyclerView, two text views and an AlignTextView. inflate builds the layout and delegates to
 * bind. bind looks up the six ids in a fixed order and returns a binding only when all of them are
 * present; otherwise it throws with the resource name of the first missing id. The RecyclerView is
 * exposed as found, and no adapter or layout manager is set here.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.lib.lesson.repo.widgets.AlignTextView;

public final class LayoutLessonUnitItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivSequenceArrow;

  @NonNull
  public final ImageView ivUnitSelectedStatus;

  @NonNull
  public final RecyclerView rvSequence;

  @NonNull
  public final TextView tvSequenceName;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final AlignTextView tvUnitName;

  /**
   * Takes views that are already resolved; since the fields are final, one instance stays tied to
   * one inflated view tree.
   */
  public LayoutLessonUnitItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivSequenceArrow, @NonNull ImageView ivUnitSelectedStatus,
      @NonNull RecyclerView rvSequence, @NonNull TextView tvSequenceName,
      @NonNull TextView tvSubTitle, @NonNull AlignTextView tvUnitName) {
    this.rootView = rootView;
    this.ivSequenceArrow = ivSequenceArrow;
    this.ivUnitSelectedStatus = ivUnitSelectedStatus;
    this.rvSequence = rvSequence;
    this.tvSequenceName = tvSequenceName;
    this.tvSubTitle = tvSubTitle;
    this.tvUnitName = tvUnitName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLessonUnitItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLessonUnitItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the root joins it only through
    // the addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_lesson_unit_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLessonUnitItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_sequence_arrow;
      ImageView ivSequenceArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSequenceArrow == null) {
        break missingId;
      }

      id = R.id.iv_unit_selected_status;
      ImageView ivUnitSelectedStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivUnitSelectedStatus == null) {
        break missingId;
      }

      id = R.id.rv_sequence;
      // The RecyclerView and AlignTextView lookups cast to those types at assignment. A view of
      // another class under either id throws ClassCastException instead of the missing-view
      // exception.
      RecyclerView rvSequence = ViewBindings.findChildViewById(rootView, id);
      if (rvSequence == null) {
        break missingId;
      }

      id = R.id.tv_sequence_name;
      TextView tvSequenceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSequenceName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_unit_name;
      AlignTextView tvUnitName = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitName == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutLessonUnitItemBinding((LinearLayout) rootView, ivSequenceArrow,
          ivUnitSelectedStatus, rvSequence, tvSequenceName, tvSubTitle, tvUnitName);
    }
    // For example, if every view up to tv_sub_title is found but tv_unit_name is not, id holds
    // tv_unit_name's id and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
