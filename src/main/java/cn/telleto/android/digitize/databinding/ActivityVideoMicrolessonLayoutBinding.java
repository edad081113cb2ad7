/*
 * Gives typed access to activity_video_microlesson_layout, whose LinearLayout root holds one
 * RecyclerView. inflate builds the tree and passes it to bind, which fails with the view's
 * resource name when the RecyclerView is missing.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityVideoMicrolessonLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvVideoMicrolesson;

  private ActivityVideoMicrolessonLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvVideoMicrolesson) {
    this.rootView = rootView;
    this.rvVideoMicrolesson = rvVideoMicrolesson;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoMicrolessonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoMicrolessonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root afterward when attachToParent is true, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_video_microlesson_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoMicrolessonLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup, so a break leaves it naming the missing view. The root is cast
    // to LinearLayout, so binding any other root type throws ClassCastException.
    missingId: {
      id = R.id.rv_video_microlesson;
      RecyclerView rvVideoMicrolesson = ViewBindings.findChildViewById(rootView, id);
      if (rvVideoMicrolesson == null) {
        break missingId;
      }

      return new ActivityVideoMicrolessonLayoutBinding((LinearLayout) rootView, rvVideoMicrolesson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
