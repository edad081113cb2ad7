/*
 * Wraps the activity_home_main_layout layout: a ConstraintLayout root and one FrameLayout,
 * flHomeContent. inflate passes the inflated root to bind, which returns the binding or throws
 * NullPointerException naming the missing id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityHomeMainLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flHomeContent;

  private ActivityHomeMainLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flHomeContent) {
    this.rootView = rootView;
    this.flHomeContent = flHomeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeMainLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Added to parent by hand after inflating, so the returned view is the layout root; a null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_home_main_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeMainLayoutBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    missingId: {
      // With one required child, fl_home_content is the only lookup that can send control to the
      // throw.
      id = R.id.fl_home_content;
      FrameLayout flHomeContent = ViewBindings.findChildViewById(rootView, id);
      if (flHomeContent == null) {
        break missingId;
      }

      // The root must itself be the ConstraintLayout; it is not looked up by id.
      return new ActivityHomeMainLayoutBinding((ConstraintLayout) rootView, flHomeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
