/*
 * Binds the views of one homework list item, whose root is a SwipeMenuLayout, to typed fields.
 * inflate creates the item from R.layout.view_homework_single_item and hands the root to bind.
 * bind looks up each required child by id in a fixed order, then either builds the binding or
 * throws, naming the first id it could not find. Every field is final and is set once by the
 * private constructor, so a binding keeps the same views for its whole lifetime.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.CircleProgressBar;
import cn.telleto.android.digitize.widgets.SwipeMenuLayout;

import com.google.android.material.button.MaterialButton;

public final class ViewHomeworkSingleItemBinding implements ViewBinding {
  /**
   * The item root; bind casts the view it receives to SwipeMenuLayout, so this is never any other
   * view type.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final MaterialButton btnHomeworkSingleButton;

  @NonNull
  public final CircleProgressBar cpbHomeworkSingleProgress;

  @NonNull
  public final FrameLayout flHomeworkProgressContent;

  @NonNull
  public final ImageView ivDictationWorkSelector;

  @NonNull
  public final LinearLayout llHomeworkSingleContent;

  @NonNull
  public final LinearLayout llHomeworkSingleRight;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here instead of
   * searching among its children.
   */
  @NonNull
  public final SwipeMenuLayout smlHomeworkSingleSwipe;

  @NonNull
  public final TextView tvHomeworkSingleCount;

  @NonNull
  public final TextView tvHomeworkSingleMessage;

  @NonNull
  public final TextView tvHomeworkSingleProgressText;

  @NonNull
  public final TextView tvHomeworkSingleRound;

  @NonNull
  public final TextView tvHomeworkSingleSource;

  @NonNull
  public final TextView tvHomeworkSingleSourceHint;

  @NonNull
  public final TextView tvHomeworkSingleState;

  @NonNull
  public final TextView tvHomeworkSingleTime;

  @NonNull
  public final TextView tvHomeworkSingleTitle;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the arguments is
   * null.
   */
  private ViewHomeworkSingleItemBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull MaterialButton btnHomeworkSingleButton,
      @NonNull CircleProgressBar cpbHomeworkSingleProgress,
      @NonNull FrameLayout flHomeworkProgressContent, @NonNull ImageView ivDictationWorkSelector,
      @NonNull LinearLayout llHomeworkSingleContent, @NonNull LinearLayout llHomeworkSingleRight,
      @NonNull SwipeMenuLayout smlHomeworkSingleSwipe, @NonNull TextView tvHomeworkSingleCount,
      @NonNull TextView tvHomeworkSingleMessage, @NonNull TextView tvHomeworkSingleProgressText,
      @NonNull TextView tvHomeworkSingleRound, @NonNull TextView tvHomeworkSingleSource,
      @NonNull TextView tvHomeworkSingleSourceHint, @NonNull TextView tvHomeworkSingleState,
      @NonNull TextView tvHomeworkSingleTime, @NonNull TextView tvHomeworkSingleTitle) {
    this.rootView = rootView;
    this.btnHomeworkSingleButton = btnHomeworkSingleButton;
    this.cpbHomeworkSingleProgress = cpbHomeworkSingleProgress;
    this.flHomeworkProgressContent = flHomeworkProgressContent;
    this.ivDictationWorkSelector = ivDictationWorkSelector;
    this.llHomeworkSingleContent = llHomeworkSingleContent;
    this.llHomeworkSingleRight = llHomeworkSingleRight;
    this.smlHomeworkSingleSwipe = smlHomeworkSingleSwipe;
    this.tvHomeworkSingleCount = tvHomeworkSingleCount;
    this.tvHomeworkSingleMessage = tvHomeworkSingleMessage;
    this.tvHomeworkSingleProgressText = tvHomeworkSingleProgressText;
    this.tvHomeworkSingleRound = tvHomeworkSingleRound;
    this.tvHomeworkSingleSource = tvHomeworkSingleSource;
    this.tvHomeworkSingleSourceHint = tvHomeworkSingleSourceHint;
    this.tvHomeworkSingleState = tvHomeworkSingleState;
    this.tvHomeworkSingleTime = tvHomeworkSingleTime;
    this.tvHomeworkSingleTitle = tvHomeworkSingleTitle;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    // Returns the swipe layout itself, the same object as smlHomeworkSingleSwipe.
    return rootView;
  }

  @NonNull
  public static ViewHomeworkSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeworkSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root. It
    // also keeps the returned view as the item root rather than the parent. Any attach is done by
    // the explicit addView below.
    View root = inflater.inflate(R.layout.view_homework_single_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, so a missing child id throws even after the
    // view has joined parent.
    return bind(root);
  }

  @NonNull
  public static ViewHomeworkSingleItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return. Control then
    // reaches the throw below, with id still set to the view that was not found. The first missing
    // id in this order is the only one reported: if both the button and the title are absent, only
    // btn_homework_single_button is named.
    missingId: {
      id = R.id.btn_homework_single_button;
      MaterialButton btnHomeworkSingleButton = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeworkSingleButton == null) {
        break missingId;
      }

      id = R.id.cpb_homework_single_progress;
      CircleProgressBar cpbHomeworkSingleProgress = ViewBindings.findChildViewById(rootView, id);
      if (cpbHomeworkSingleProgress == null) {
        break missingId;
      }

      id = R.id.fl_homework_progress_content;
      FrameLayout flHomeworkProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (flHomeworkProgressContent == null) {
        break missingId;
      }

      id = R.id.iv_dictation_work_selector;
      ImageView ivDictationWorkSelector = ViewBindings.findChildViewById(rootView, id);
      if (ivDictationWorkSelector == null) {
        break missingId;
      }

      id = R.id.ll_homework_single_content;
      LinearLayout llHomeworkSingleContent = ViewBindings.findChildViewById(rootView, id);
      if (llHomeworkSingleContent == null) {
        break missingId;
      }

      id = R.id.ll_homework_single_right;
      LinearLayout llHomeworkSingleRight = ViewBindings.findChildViewById(rootView, id);
      if (llHomeworkSingleRight == null) {
        break missingId;
      }

      // The root is cast instead of searched for, so a root that is not a SwipeMenuLayout fails
      // here with a ClassCastException rather than the missing-view error.
      SwipeMenuLayout smlHomeworkSingleSwipe = (SwipeMenuLayout) rootView;

      id = R.id.tv_homework_single_count;
      TextView tvHomeworkSingleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkSingleCount == null) {
        break missingId;
      }

      id = R.id.tv_homework_single_message;
      TextView tvHomeworkSingleMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkSingleMessage == null) {
        break missingId;
      }

      id = R.id.tv_homework_single_progress_text;
      TextView tvHomeworkSingleProgressText = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkSingleProgressText == null) {
        break missingId;
      }

      id = R.id.tv_homework_single_round;
      TextView tvHomeworkSingleRound = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkSingleRound == null) {
        break missingId;
      }

      id = R.id.tv_homework_single_source;
      TextView tvHomeworkSingleSource = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkSingleSource == null) {
        break missingId;
      }

      id = R.id.tv_homework_single_source_hint;
      TextView tvHomeworkSingleSourceHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkSingleSourceHint == null) {
        break missingId;
      }

      id = R.id.tv_homework_single_state;
      TextView tvHomeworkSingleState = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkSingleState == null) {
        break missingId;
      }

      id = R.id.tv_homework_single_time;
      TextView tvHomeworkSingleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkSingleTime == null) {
        break missingId;
      }

      id = R.id.tv_homework_single_title;
      TextView tvHomeworkSingleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeworkSingleTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen child lookups above returned a view.
      return new ViewHomeworkSingleItemBinding((SwipeMenuLayout) rootView,
          btnHomeworkSingleButton, cpbHomeworkSingleProgress, flHomeworkProgressContent,
          ivDictationWorkSelector, llHomeworkSingleContent, llHomeworkSingleRight,
          smlHomeworkSingleSwipe, tvHomeworkSingleCount, tvHomeworkSingleMessage,
          tvHomeworkSingleProgressText, tvHomeworkSingleRound, tvHomeworkSingleSource,
          tvHomeworkSingleSourceHint, tvHomeworkSingleState, tvHomeworkSingleTime,
          tvHomeworkSingleTitle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name ending, for example, in id/tv_homework_single_time rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound item.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
