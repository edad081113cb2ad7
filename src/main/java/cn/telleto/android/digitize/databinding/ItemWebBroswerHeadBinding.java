/*
 * Inflates or wraps the item_web_broswer_head layout, whose LinearLayout root must contain one
 * TextView with id memoKeyView. inflate builds the view detached and attaches it only when asked,
 * then calls bind. bind throws a NullPointerException naming that id if it is absent.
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

public final class ItemWebBroswerHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView memoKeyView;

  private ItemWebBroswerHeadBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memoKeyView) {
    this.rootView = rootView;
    this.memoKeyView = memoKeyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebBroswerHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebBroswerHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the returned view is the layout root. A null parent with
    // attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.item_web_broswer_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebBroswerHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the missing view.
    int id;
    // With a single lookup, leaving the block always means memoKeyView was not found.
    missingId: {
      id = R.id.memoKeyView;
      TextView memoKeyView = ViewBindings.findChildViewById(rootView, id);
      if (memoKeyView == null) {
        break missingId;
      }

      // The cast fails if the layout root is not a LinearLayout.
      return new ItemWebBroswerHeadBinding((LinearLayout) rootView, memoKeyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
