/*
 * Holds direct references to the root FrameLayout, the game ImageView and the webview_fl
 * container, with no data variables or observers. inflate creates the view tree and hands it to
 * bind. bind looks up each child by id and builds the holder, throwing as soon as a view is
 * absent.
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

public final class FragmentFallibilityGameLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView gameImage;

  @NonNull
  public final FrameLayout webviewFl;

  private FragmentFallibilityGameLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView gameImage, @NonNull FrameLayout webviewFl) {
    this.rootView = rootView;
    this.gameImage = gameImage;
    this.webviewFl = webviewFl;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFallibilityGameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFallibilityGameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view here; the root is added afterwards by hand, so parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fallibility_game_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFallibilityGameLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id looked up, so breaking out of this block puts the view that was
    // not found into the exception message.
    missingId: {
      id = R.id.game_image;
      ImageView gameImage = ViewBindings.findChildViewById(rootView, id);
      if (gameImage == null) {
        break missingId;
      }

      id = R.id.webview_fl;
      FrameLayout webviewFl = ViewBindings.findChildViewById(rootView, id);
      if (webviewFl == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentFallibilityGameLayoutBinding((FrameLayout) rootView, gameImage,
          webviewFl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
