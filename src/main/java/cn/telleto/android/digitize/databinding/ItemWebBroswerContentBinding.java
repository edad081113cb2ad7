/*
 * Inflates or wraps the item_web_broswer_content layout and keeps its LinearLayout root plus three
 * children. inflate inflates the layout detached, attaches it to the parent only on request, and
 * hands the root to bind. bind checks the three ids in order and throws a NullPointerException
 * naming the first one not found.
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

public final class ItemWebBroswerContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutWebBroswerContent;

  @NonNull
  public final TextView tvWebTitle;

  @NonNull
  public final TextView tvWebUrl;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private ItemWebBroswerContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutWebBroswerContent, @NonNull TextView tvWebTitle,
      @NonNull TextView tvWebUrl) {
    this.rootView = rootView;
    this.layoutWebBroswerContent = layoutWebBroswerContent;
    this.tvWebTitle = tvWebTitle;
    this.tvWebUrl = tvWebUrl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWebBroswerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWebBroswerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only. If attachToParent is true, the view is added manually
    // below, so the binding wraps the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_web_broswer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWebBroswerContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The ids are checked as layout_web_broswer_content, then tv_web_title, then tv_web_url. The
    // first one missing ends the block with id still set to it.
    missingId: {
      id = R.id.layout_web_broswer_content;
      LinearLayout layoutWebBroswerContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutWebBroswerContent == null) {
        break missingId;
      }

      id = R.id.tv_web_title;
      TextView tvWebTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWebTitle == null) {
        break missingId;
      }

      id = R.id.tv_web_url;
      TextView tvWebUrl = ViewBindings.findChildViewById(rootView, id);
      if (tvWebUrl == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout.
      return new ItemWebBroswerContentBinding((LinearLayout) rootView, layoutWebBroswerContent,
          tvWebTitle, tvWebUrl);
    }
    // Resolves the id left by the failed lookup into a readable resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
