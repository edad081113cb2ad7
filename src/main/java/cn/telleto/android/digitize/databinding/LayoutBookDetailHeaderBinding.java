/*
 * Holds typed references to the views of the book detail header layout, found once by id so
 * callers need no lookups of their own. inflate creates the layout and passes the root to bind.
 * bind checks each required child and either builds the holder or throws an exception naming the
 * first id it could not find. The root view itself serves as the header RelativeLayout.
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

public final class LayoutBookDetailHeaderBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView batteryProgress;

  @NonNull
  public final RelativeLayout llHeader;

  @NonNull
  public final TextView textClock;

  @NonNull
  public final TextView textTitle;

  private LayoutBookDetailHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView batteryProgress, @NonNull RelativeLayout llHeader,
      @NonNull TextView textClock, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
    this.llHeader = llHeader;
    this.textClock = textClock;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBookDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBookDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.layout_book_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBookDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of the labeled block leaves id
    // naming the missing view.
    missingId: {
      id = R.id.battery_progress;
      ImageView batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; it fills both rootView and llHeader.
      RelativeLayout llHeader = (RelativeLayout) rootView;

      id = R.id.text_clock;
      TextView textClock = ViewBindings.findChildViewById(rootView, id);
      if (textClock == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new LayoutBookDetailHeaderBinding((RelativeLayout) rootView, batteryProgress,
          llHeader, textClock, textTitle);
    }
    // Reached only when a lookup returned null; the resource name of that id goes into the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
