/*
 * Wraps the layout_home_title_input view tree in typed fields. The inflate overloads create the
 * view and pass it to bind, which checks that the required text view exists before building the
 * object. The root LinearLayout is exposed twice, as getRoot and as llSearch.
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

public final class LayoutHomeTitleInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final TextView tvSearchContent;

  private LayoutHomeTitleInputBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llSearch,
      @NonNull TextView tvSearchContent) {
    this.rootView = rootView;
    this.llSearch = llSearch;
    this.tvSearchContent = tvSearchContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeTitleInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHomeTitleInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets parent supply layout params, and attaching is then
    // done by hand, so attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.layout_home_title_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHomeTitleInputBinding bind(@NonNull View rootView) {
    // The root itself serves as the search container, so a root that is not a LinearLayout fails
    // here with ClassCastException.
    LinearLayout llSearch = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_search_content;
      TextView tvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchContent == null) {
        break missingId;
      }

      return new LayoutHomeTitleInputBinding((LinearLayout) rootView, llSearch, tvSearchContent);
    }
    // Reached only by break, so id still holds the view that was not found and the message gives
    // its full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
