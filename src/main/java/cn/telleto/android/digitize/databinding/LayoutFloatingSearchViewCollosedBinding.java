/*
 * Holds the root FrameLayout and its search icon ImageView for the collapsed floating search
 * layout, built either by inflating that layout or by binding an existing view. bind looks up the
 * icon by id and throws NullPointerException naming the missing id if it is absent.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class LayoutFloatingSearchViewCollosedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSearchView;

  private LayoutFloatingSearchViewCollosedBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSearchView) {
    this.rootView = rootView;
    this.ivSearchView = ivSearchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFloatingSearchViewCollosedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFloatingSearchViewCollosedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand afterwards, so the parent only supplies
    // layout parameters, and bind runs on the inflated root either way.
    View root = inflater.inflate(R.layout.layout_floating_search_view_collosed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFloatingSearchViewCollosedBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the successful return, and id still holds the
    // looked-up id for the error message.
    missingId: {
      id = R.id.iv_search_view;
      ImageView ivSearchView = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutFloatingSearchViewCollosedBinding((FrameLayout) rootView, ivSearchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
