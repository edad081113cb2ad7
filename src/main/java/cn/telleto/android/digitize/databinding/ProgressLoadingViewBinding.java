/*
 * Gives typed access to the progress_loading_view layout: a MetaballView progress indicator, a
 * loading TextView and the RelativeLayout root, which is also exposed as
 * loadingStateRelativeLayout. inflate builds the tree and passes it to bind. bind requires both
 * children by id and throws NullPointerException naming the first missing one, so any instance
 * returned has all fields set.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.MetaballView;

public final class ProgressLoadingViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MetaballView loadingStateProgressBar;

  /**
   * Same object as rootView; bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout loadingStateRelativeLayout;

  @NonNull
  public final TextView loadingText;

  private ProgressLoadingViewBinding(@NonNull RelativeLayout rootView,
      @NonNull MetaballView loadingStateProgressBar,
      @NonNull RelativeLayout loadingStateRelativeLayout, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.loadingStateProgressBar = loadingStateProgressBar;
    this.loadingStateRelativeLayout = loadingStateRelativeLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding afterwards keeps bind's argument the layout root, since
    // inflate would otherwise return parent.
    View root = inflater.inflate(R.layout.progress_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error names the missing one
    int id;
    // Two guarded lookups; a null from either breaks to the throw.
    missingId: {
      id = R.id.loadingStateProgressBar;
      MetaballView loadingStateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingStateProgressBar == null) {
        break missingId;
      }

      RelativeLayout loadingStateRelativeLayout = (RelativeLayout) rootView;

      // The id is loading_text while the field is loadingText; the error message uses the resource
      // name, so it reads loading_text.
      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      return new ProgressLoadingViewBinding((RelativeLayout) rootView, loadingStateProgressBar,
          loadingStateRelativeLayout, loadingText);
    }
    // Example: if the MetaballView is absent, the block exits before loading_text is checked, and
    // the message names loadingStateProgressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
