/*
 * Gives typed access to the school_name_listitem layout: its LinearLayout root and one TextView,
 * schoolName.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

/**
 * A view binding class for the layout file {@code school_name_listitem.xml}.
 */
public final class SchoolNameListitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView schoolName;

  private SchoolNameListitemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView schoolName) {
    this.rootView = rootView;
    this.schoolName = schoolName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SchoolNameListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchoolNameListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind receives the inflated root itself because attaching is done here by addView rather than
    // by inflate, which would return parent instead.
    View root = inflater.inflate(R.layout.school_name_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchoolNameListitemBinding bind(@NonNull View rootView) {
    // With a single required view no labeled block is needed; the id is used directly in both the
    // lookup and the message.
    TextView schoolName = ViewBindings.findChildViewById(rootView, R.id.school_name);
    if (schoolName == null) {
      // Example: a layout lacking school_name fails here with its full resource name, before the
      // LinearLayout cast is tried.
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.school_name)));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new SchoolNameListitemBinding((LinearLayout) rootView, schoolName);
  }
}
