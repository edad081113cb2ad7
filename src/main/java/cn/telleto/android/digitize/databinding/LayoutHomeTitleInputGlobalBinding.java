/*
 * Binds layout_home_title_input_global, whose FrameLayout root holds a card, a ConstraintLayout
 * container, an edit text and two image views, to typed public fields. Each inflate overload
 * produces the view and delegates to bind. bind looks each required child up by id in a fixed
 * order, then either builds the binding or throws, naming the first child that is absent. The
 * fields are final and set once in the private constructor, so a binding always refers to a single
 * view tree.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutHomeTitleInputGlobalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cvFeatureTip;

  @NonNull
  public final ConstraintLayout cvSearchInputRoot;

  @NonNull
  public final ImageView hubFloatingSearchActionIndex;

  @NonNull
  public final AppCompatEditText hubFloatingSearchEditText;

  @NonNull
  public final ImageView hubFloatingSearchIvClear;

  private LayoutHomeTitleInputGlobalBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvFeatureTip, @NonNull ConstraintLayout cvSearchInputRoot,
      @NonNull ImageView hubFloatingSearchActionIndex,
      @NonNull AppCompatEditText hubFloatingSearchEditText,
      @NonNull ImageView hubFloatingSearchIvClear) {
    this.rootView = rootView;
    this.cvFeatureTip = cvFeatureTip;
    this.cvSearchInputRoot = cvSearchInputRoot;
    this.hubFloatingSearchActionIndex = hubFloatingSearchActionIndex;
    this.hubFloatingSearchEditText = hubFloatingSearchEditText;
    this.hubFloatingSearchIvClear = hubFloatingSearchIvClear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTitleInputGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTitleInputGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and the view is attached afterwards with addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_home_title_input_global, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTitleInputGlobalBinding bind(@NonNull View rootView) {
    // id is updated before each lookup so that, when a lookup returns null and control breaks out
    // of the block, it names the failing view. With both cv_feature_tip and
    // hub_floating_search_iv_clear absent, for example, the message reports cv_feature_tip,
    // because that lookup runs first.
    int id;
    missingId: {
      id = R.id.cv_feature_tip;
      CardView cvFeatureTip = ViewBindings.findChildViewById(rootView, id);
      if (cvFeatureTip == null) {
        break missingId;
      }

      id = R.id.cv_search_input_root;
      ConstraintLayout cvSearchInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchInputRoot == null) {
        break missingId;
      }

      id = R.id.hub_floating_search_action_index;
      ImageView hubFloatingSearchActionIndex = ViewBindings.findChildViewById(rootView, id);
      if (hubFloatingSearchActionIndex == null) {
        break missingId;
      }

      id = R.id.hub_floating_search_edit_text;
      AppCompatEditText hubFloatingSearchEditText = ViewBindings.findChildViewById(rootView, id);
      if (hubFloatingSearchEditText == null) {
        break missingId;
      }

      id = R.id.hub_floating_search_iv_clear;
      ImageView hubFloatingSearchIvClear = ViewBindings.findChildViewById(rootView, id);
      if (hubFloatingSearchIvClear == null) {
        break missingId;
      }

      // The root cast is checked only here, so a root that is not a FrameLayout throws
      // ClassCastException after every child has already been found.
      return new LayoutHomeTitleInputGlobalBinding((FrameLayout) rootView, cvFeatureTip,
          cvSearchInputRoot, hubFloatingSearchActionIndex, hubFloatingSearchEditText,
          hubFloatingSearchIvClear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
