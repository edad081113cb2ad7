/*
 * Gives typed access to the views of the progress_empty_view layout: its RelativeLayout root, a
 * title and a content TextView, an ImageView and an inner RelativeLayout. Both inflate overloads
 * end in bind, which looks up every required child by id. It either returns a complete instance or
 * throws NullPointerException naming the first id it failed to find. The constructor is private,
 * so bind is the only way to build an instance, and each public field is non-null once one exists.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ProgressEmptyViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView emptyStateContentTextView;

  @NonNull
  public final ImageView emptyStateImageView;

  /**
   * Holds the same object as rootView, so this field and getRoot() are one view.
   */
  @NonNull
  public final RelativeLayout emptyStateRelativeLayout;

  @NonNull
  public final TextView emptyStateTitleTextView;

  @NonNull
  public final RelativeLayout emptyViewRelativeLayout;

  private ProgressEmptyViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView emptyStateContentTextView, @NonNull ImageView emptyStateImageView,
      @NonNull RelativeLayout emptyStateRelativeLayout,
      @NonNull TextView emptyStateTitleTextView,
      @NonNull RelativeLayout emptyViewRelativeLayout) {
    this.rootView = rootView;
    this.emptyStateContentTextView = emptyStateContentTextView;
    this.emptyStateImageView = emptyStateImageView;
    this.emptyStateRelativeLayout = emptyStateRelativeLayout;
    this.emptyStateTitleTextView = emptyStateTitleTextView;
    this.emptyViewRelativeLayout = emptyViewRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets parent supply only LayoutParams for the root; attaching happens below,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressEmptyViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing one
    int id;
    // Any failed lookup breaks out of this block straight to the throw; reaching the return means
    // all four children were found.
    missingId: {
      id = R.id.emptyStateContentTextView;
      TextView emptyStateContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContentTextView == null) {
        break missingId;
      }

      id = R.id.emptyStateImageView;
      ImageView emptyStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateImageView == null) {
        break missingId;
      }

      // Taken from the root by cast, not by lookup; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout emptyStateRelativeLayout = (RelativeLayout) rootView;

      id = R.id.emptyStateTitleTextView;
      TextView emptyStateTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateTitleTextView == null) {
        break missingId;
      }

      id = R.id.emptyViewRelativeLayout;
      RelativeLayout emptyViewRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewRelativeLayout == null) {
        break missingId;
      }

      return new ProgressEmptyViewBinding((RelativeLayout) rootView, emptyStateContentTextView,
          emptyStateImageView, emptyStateRelativeLayout, emptyStateTitleTextView,
          emptyViewRelativeLayout);
    }
    // Example: if only emptyStateTitleTextView is absent, id still holds
    // R.id.emptyStateTitleTextView at the break, so the message ends with that resource's
    // package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
