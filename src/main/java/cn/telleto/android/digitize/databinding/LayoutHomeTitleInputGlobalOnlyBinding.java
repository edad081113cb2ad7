/*
 * Binds layout_home_title_input_global_only: a FrameLayout root with a ConstraintLayout container,
 * an edit text and a clear image view. bind requires all three children and returns a binding that
 * holds them together with the root, and otherwise throws. The inflate overloads create the view
 * and then go through bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutHomeTitleInputGlobalOnlyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout cvSearchInputRoot;

  @NonNull
  public final AppCompatEditText hubFloatingSearchEditText;

  @NonNull
  public final ImageView hubFloatingSearchIvClear;

  private LayoutHomeTitleInputGlobalOnlyBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cvSearchInputRoot,
      @NonNull AppCompatEditText hubFloatingSearchEditText,
      @NonNull ImageView hubFloatingSearchIvClear) {
    this.rootView = rootView;
    this.cvSearchInputRoot = cvSearchInputRoot;
    this.hubFloatingSearchEditText = hubFloatingSearchEditText;
    this.hubFloatingSearchIvClear = hubFloatingSearchIvClear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTitleInputGlobalOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTitleInputGlobalOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly after
    // inflation without attaching.
    View root = inflater.inflate(R.layout.layout_home_title_input_global_only, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTitleInputGlobalOnlyBinding bind(@NonNull View rootView) {
    // The checks run in the order container, edit text, clear icon. The first missing view stops
    // the block, and id is then left pointing at it for the exception.
    int id;
    missingId: {
      id = R.id.cv_search_input_root;
      ConstraintLayout cvSearchInputRoot = ViewBindings.findChildViewById(rootView, id);
      if (cvSearchInputRoot == null) {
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

      return new LayoutHomeTitleInputGlobalOnlyBinding((FrameLayout) rootView, cvSearchInputRoot,
          hubFloatingSearchEditText, hubFloatingSearchIvClear);
    }
    // getResourceName yields the full resource name, so a missing clear icon reads as "Missing
    // required view with ID: <package>:id/hub_floating_search_iv_clear".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
