/*
 * Wraps layout_dialog_english_word_book_sort, whose root is a RelativeLayout. The binding exposes
 * eight typed child views, among them a RecyclerView, a CardView, a FloatingActionButton and four
 * TextViews. inflate creates the tree detached and optionally adds it to the given parent before
 * handing it to bind. bind finds each child by id in declaration order and builds the binding only
 * when all eight are present. Otherwise it throws an exception naming the first id it could not
 * find.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutDialogEnglishWordBookSortBinding implements ViewBinding {
  /**
   * Private, and typed as RelativeLayout, so getRoot can return the narrower type without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cvBody;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final LinearLayout llDetailSettingTitleHint;

  @NonNull
  public final RecyclerView recycleViewZi;

  @NonNull
  public final TextView tvTitleHintOne;

  @NonNull
  public final TextView tvTitleHintTwo;

  @NonNull
  public final TextView tvTitleOne;

  @NonNull
  public final TextView tvTitleTwo;

  /**
   * Called only from bind, once every lookup has returned a non-null view.
   */
  private LayoutDialogEnglishWordBookSortBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cvBody, @NonNull FloatingActionButton fabClose,
      @NonNull LinearLayout llDetailSettingTitleHint, @NonNull RecyclerView recycleViewZi,
      @NonNull TextView tvTitleHintOne, @NonNull TextView tvTitleHintTwo,
      @NonNull TextView tvTitleOne, @NonNull TextView tvTitleTwo) {
    this.rootView = rootView;
    this.cvBody = cvBody;
    this.fabClose = fabClose;
    this.llDetailSettingTitleHint = llDetailSettingTitleHint;
    this.recycleViewZi = recycleViewZi;
    this.tvTitleHintOne = tvTitleHintOne;
    this.tvTitleHintTwo = tvTitleHintTwo;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleTwo = tvTitleTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's XML layout params are ignored and the view is not attached
   * anywhere.
   */
  @NonNull
  public static LayoutDialogEnglishWordBookSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEnglishWordBookSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to inflate so that the attach step below stays under this method's control.
    // The parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.layout_dialog_english_word_book_sort, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEnglishWordBookSortBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The lookups run cv_body, fab_close, ll_detail_setting_title_hint, recycle_view_zi, then the
    // four title views. If, say, recycle_view_zi is the first to come back null, the block exits
    // with id equal to R.id.recycle_view_zi, and the later lookups never run.
    missingId: {
      id = R.id.cv_body;
      CardView cvBody = ViewBindings.findChildViewById(rootView, id);
      if (cvBody == null) {
        break missingId;
      }

      id = R.id.fab_close;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.ll_detail_setting_title_hint;
      LinearLayout llDetailSettingTitleHint = ViewBindings.findChildViewById(rootView, id);
      if (llDetailSettingTitleHint == null) {
        break missingId;
      }

      id = R.id.recycle_view_zi;
      // findChildViewById is generic, so if the view under this id is not a RecyclerView, the
      // assignment throws ClassCastException instead of breaking out.
      RecyclerView recycleViewZi = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewZi == null) {
        break missingId;
      }

      id = R.id.tv_title_hint_one;
      TextView tvTitleHintOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHintOne == null) {
        break missingId;
      }

      id = R.id.tv_title_hint_two;
      TextView tvTitleHintTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleHintTwo == null) {
        break missingId;
      }

      id = R.id.tv_title_one;
      TextView tvTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOne == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TextView tvTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      // Requires a RelativeLayout root. Any other type throws ClassCastException at this cast.
      return new LayoutDialogEnglishWordBookSortBinding((RelativeLayout) rootView, cvBody, fabClose,
          llDetailSettingTitleHint, recycleViewZi, tvTitleHintOne, tvTitleHintTwo, tvTitleOne,
          tvTitleTwo);
    }
    // Only reached through a break. getResourceName turns the stored numeric id into a readable
    // package:id/name string for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
