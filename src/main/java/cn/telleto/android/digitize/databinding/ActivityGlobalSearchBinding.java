/*
 * Wraps the activity_global_search layout: a LinearLayout root holding three FrameLayouts for the
 * floating search content, input and view. inflate builds the view tree and hands its root to
 * bind. bind looks each container up by id and either returns a binding holding all three or
 * throws. The fields are final, so a binding keeps the views it was bound with.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityGlobalSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout floatingSearchContentContainer;

  @NonNull
  public final FrameLayout floatingSearchInputContainer;

  @NonNull
  public final FrameLayout floatingSearchViewContainer;

  private ActivityGlobalSearchBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout floatingSearchContentContainer,
      @NonNull FrameLayout floatingSearchInputContainer,
      @NonNull FrameLayout floatingSearchViewContainer) {
    this.rootView = rootView;
    this.floatingSearchContentContainer = floatingSearchContentContainer;
    this.floatingSearchInputContainer = floatingSearchInputContainer;
    this.floatingSearchViewContainer = floatingSearchViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGlobalSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which bind
    // needs; the root is added to parent afterwards, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_global_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGlobalSearchBinding bind(@NonNull View rootView) {
    // The id of the first missing child view is kept for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that failed; with content
    // and input present but view missing, id ends as floating_search_view_container.
    missingId: {
      id = R.id.floating_search_content_container;
      FrameLayout floatingSearchContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchContentContainer == null) {
        break missingId;
      }

      id = R.id.floating_search_input_container;
      FrameLayout floatingSearchInputContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchInputContainer == null) {
        break missingId;
      }

      id = R.id.floating_search_view_container;
      FrameLayout floatingSearchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (floatingSearchViewContainer == null) {
        break missingId;
      }

      // The cast expects the root itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityGlobalSearchBinding((LinearLayout) rootView,
          floatingSearchContentContainer, floatingSearchInputContainer,
          floatingSearchViewContainer);
    }
    // The resource name makes the message readable instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
