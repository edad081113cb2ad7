/*
 * Gives typed access to the views of the progress_error_view_small layout, exposing the same ids
 * and fields as ProgressErrorViewBinding while inflating a different layout. inflate creates the
 * view tree and hands it to bind. bind resolves the Button, content TextView, ImageView and inner
 * RelativeLayout by id, and reuses the RelativeLayout root as errorStateRelativeLayout. It either
 * returns a fully populated binding or throws NullPointerException naming the first id not found.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ProgressErrorViewSmallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button errorStateButton;

  @NonNull
  public final TextView errorStateContentTextView;

  @NonNull
  public final ImageView errorStateImageView;

  /**
   * Refers to the root view itself, identical to what getRoot() returns.
   */
  @NonNull
  public final RelativeLayout errorStateRelativeLayout;

  @NonNull
  public final RelativeLayout errorViewRelativeLayout;

  private ProgressErrorViewSmallBinding(@NonNull RelativeLayout rootView,
      @NonNull Button errorStateButton, @NonNull TextView errorStateContentTextView,
      @NonNull ImageView errorStateImageView, @NonNull RelativeLayout errorStateRelativeLayout,
      @NonNull RelativeLayout errorViewRelativeLayout) {
    this.rootView = rootView;
    this.errorStateButton = errorStateButton;
    this.errorStateContentTextView = errorStateContentTextView;
    this.errorStateImageView = errorStateImageView;
    this.errorStateRelativeLayout = errorStateRelativeLayout;
    this.errorViewRelativeLayout = errorViewRelativeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressErrorViewSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressErrorViewSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by inflate so that bind always receives the
    // layout root itself, since inflate with attach set returns parent instead; with a true flag
    // parent must be non-null.
    View root = inflater.inflate(R.layout.progress_error_view_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressErrorViewSmallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing one
    int id;
    // Four lookups run in order, each guarded; a null result breaks here to the throw, and only a
    // full pass reaches the constructor.
    missingId: {
      id = R.id.errorStateButton;
      Button errorStateButton = ViewBindings.findChildViewById(rootView, id);
      if (errorStateButton == null) {
        break missingId;
      }

      id = R.id.errorStateContentTextView;
      TextView errorStateContentTextView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateContentTextView == null) {
        break missingId;
      }

      id = R.id.errorStateImageView;
      ImageView errorStateImageView = ViewBindings.findChildViewById(rootView, id);
      if (errorStateImageView == null) {
        break missingId;
      }

      // Cast from the root rather than found by id, so a root of another type fails with
      // ClassCastException.
      RelativeLayout errorStateRelativeLayout = (RelativeLayout) rootView;

      id = R.id.errorViewRelativeLayout;
      RelativeLayout errorViewRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorViewRelativeLayout == null) {
        break missingId;
      }

      return new ProgressErrorViewSmallBinding((RelativeLayout) rootView, errorStateButton,
          errorStateContentTextView, errorStateImageView, errorStateRelativeLayout,
          errorViewRelativeLayout);
    }
    // Example: if errorStateImageView alone is missing, the button and text checks pass. id is
    // then R.id.errorStateImageView at the break, and that name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
