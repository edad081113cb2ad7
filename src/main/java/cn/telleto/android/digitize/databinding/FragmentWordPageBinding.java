/*
 * Holds typed references for the word-page layout, built by looking up each required child of the
 * root by id. inflate builds the tree without attaching it, then adds the root to the parent
 * itself if asked. bind checks the ids in a fixed order, stops at the first one that is absent and
 * throws with that id's resource name. The swipe header and footer views are wrapped in their own
 * bindings, so their children are reached through nested objects. The layout root must be a
 * LinearLayout, as the final cast requires.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.HorizontalRecycleView;
import cn.telleto.android.digitize.widgets.swip.SwipeToLoadLayout;

public final class FragmentWordPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout containerRecycleViewWordIndicator;

  @NonNull
  public final TextView experienceSearchWordHint;

  @NonNull
  public final TextView experienceSearchWordTitle;

  @NonNull
  public final FrameLayout flWholePageCover;

  @NonNull
  public final TextView freeWordToBuy;

  @NonNull
  public final NestedScrollView llActivate;

  @NonNull
  public final View maskRecycleViewWordIndicator;

  @NonNull
  public final FrameLayout payFragmentContainer;

  @NonNull
  public final RecyclerView rcRecommendWord;

  @NonNull
  public final HorizontalRecycleView recycleViewWordIndicator;

  @NonNull
  public final SwipeToLoadLayout swipContentView;

  /**
   * Nested binding wrapping the view found under swipe_load_more_footer. Its inner views are
   * reached through this object.
   */
  @NonNull
  public final LayoutClassicFooterBinding swipeLoadMoreFooter;

  /**
   * Nested binding wrapping the view found under swipe_refresh_header.
   */
  @NonNull
  public final LayoutDetailWebHeaderBinding swipeRefreshHeader;

  @NonNull
  public final FrameLayout swipeTarget;

  @NonNull
  public final TextView tvActivate;

  @NonNull
  public final TextView tvReload;

  private FragmentWordPageBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout containerRecycleViewWordIndicator,
      @NonNull TextView experienceSearchWordHint, @NonNull TextView experienceSearchWordTitle,
      @NonNull FrameLayout flWholePageCover, @NonNull TextView freeWordToBuy,
      @NonNull NestedScrollView llActivate, @NonNull View maskRecycleViewWordIndicator,
      @NonNull FrameLayout payFragmentContainer, @NonNull RecyclerView rcRecommendWord,
      @NonNull HorizontalRecycleView recycleViewWordIndicator,
      @NonNull SwipeToLoadLayout swipContentView,
      @NonNull LayoutClassicFooterBinding swipeLoadMoreFooter,
      @NonNull LayoutDetailWebHeaderBinding swipeRefreshHeader, @NonNull FrameLayout swipeTarget,
      @NonNull TextView tvActivate, @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.containerRecycleViewWordIndicator = containerRecycleViewWordIndicator;
    this.experienceSearchWordHint = experienceSearchWordHint;
    this.experienceSearchWordTitle = experienceSearchWordTitle;
    this.flWholePageCover = flWholePageCover;
    this.freeWordToBuy = freeWordToBuy;
    this.llActivate = llActivate;
    this.maskRecycleViewWordIndicator = maskRecycleViewWordIndicator;
    this.payFragmentContainer = payFragmentContainer;
    this.rcRecommendWord = rcRecommendWord;
    this.recycleViewWordIndicator = recycleViewWordIndicator;
    this.swipContentView = swipContentView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.tvActivate = tvActivate;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWordPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the XML root's layout params are not resolved against a parent.
    // The caller attaches getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWordPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the return value is the inflated root, not the parent. A
    // non-null parent still supplies layout params. attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_word_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWordPageBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was not found.
    int id;
    // Any missing view breaks out to the throw below. Reaching the return means all sixteen ids
    // were found.
    missingId: {
      id = R.id.container_recycle_view_word_indicator;
      // findChildViewById searches the root's children and their descendants and returns null when
      // the id is absent, so a missing view ends in the exception rather than in a null field.
      ConstraintLayout containerRecycleViewWordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (containerRecycleViewWordIndicator == null) {
        break missingId;
      }

      id = R.id.experience_search_word_hint;
      TextView experienceSearchWordHint = ViewBindings.findChildViewById(rootView, id);
      if (experienceSearchWordHint == null) {
        break missingId;
      }

      id = R.id.experience_search_word_title;
      TextView experienceSearchWordTitle = ViewBindings.findChildViewById(rootView, id);
      if (experienceSearchWordTitle == null) {
        break missingId;
      }

      id = R.id.fl_whole_page_cover;
      FrameLayout flWholePageCover = ViewBindings.findChildViewById(rootView, id);
      if (flWholePageCover == null) {
        break missingId;
      }

      id = R.id.free_word_to_buy;
      TextView freeWordToBuy = ViewBindings.findChildViewById(rootView, id);
      if (freeWordToBuy == null) {
        break missingId;
      }

      id = R.id.ll_activate;
      NestedScrollView llActivate = ViewBindings.findChildViewById(rootView, id);
      if (llActivate == null) {
        break missingId;
      }

      id = R.id.mask_recycle_view_word_indicator;
      // Typed as plain View, so the mask may be any view class.
      View maskRecycleViewWordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (maskRecycleViewWordIndicator == null) {
        break missingId;
      }

      id = R.id.pay_fragment_container;
      FrameLayout payFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (payFragmentContainer == null) {
        break missingId;
      }

      id = R.id.rc_recommend_word;
      RecyclerView rcRecommendWord = ViewBindings.findChildViewById(rootView, id);
      if (rcRecommendWord == null) {
        break missingId;
      }

      id = R.id.recycle_view_word_indicator;
      HorizontalRecycleView recycleViewWordIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewWordIndicator == null) {
        break missingId;
      }

      id = R.id.swip_content_view;
      SwipeToLoadLayout swipContentView = ViewBindings.findChildViewById(rootView, id);
      if (swipContentView == null) {
        break missingId;
      }

      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }
      // The field holds this wrapper object, not the raw footer view.
      LayoutClassicFooterBinding binding_swipeLoadMoreFooter = LayoutClassicFooterBinding.bind(swipeLoadMoreFooter);

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }
      LayoutDetailWebHeaderBinding binding_swipeRefreshHeader = LayoutDetailWebHeaderBinding.bind(swipeRefreshHeader);

      id = R.id.swipe_target;
      FrameLayout swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      id = R.id.tv_activate;
      TextView tvActivate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivate == null) {
        break missingId;
      }

      id = R.id.tv_reload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout. Any other root class fails here with
      // ClassCastException, after every lookup has succeeded.
      return new FragmentWordPageBinding((LinearLayout) rootView, containerRecycleViewWordIndicator,
          experienceSearchWordHint, experienceSearchWordTitle, flWholePageCover, freeWordToBuy,
          llActivate, maskRecycleViewWordIndicator, payFragmentContainer, rcRecommendWord,
          recycleViewWordIndicator, swipContentView, binding_swipeLoadMoreFooter,
          binding_swipeRefreshHeader, swipeTarget, tvActivate, tvReload);
    }
    // Turns the last tried id into its full resource name, in package:type/entry form. For
    // example, a missing tv_reload is reported by that entry name under id.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised as a NullPointerException carrying the missing view's name. A layout variant that
    // lacks any of the sixteen ids cannot be bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
