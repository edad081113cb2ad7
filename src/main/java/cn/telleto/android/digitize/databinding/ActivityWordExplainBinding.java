/*
 * Holds typed references to the word explanation screen's views. inflate loads
 * activity_word_explain without attaching it, optionally adds it to the parent, and then passes
 * the root to bind. bind looks up seven children by id and builds the binding around the
 * LinearLayout root. The views are checked in a fixed order, and the first one that is absent ends
 * the lookup with an error naming its resource id.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public final class ActivityWordExplainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout llIntroduce;

  @NonNull
  public final NestedScrollView nestedScrollview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvTitle;

  private ActivityWordExplainBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llIntroduce, @NonNull NestedScrollView nestedScrollview,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvIntroduction,
      @NonNull TextView tvSubscription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llIntroduce = llIntroduce;
    this.nestedScrollview = nestedScrollview;
    this.recyclerView = recyclerView;
    this.tvIntroduction = tvIntroduction;
    this.tvSubscription = tvSubscription;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWordExplainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWordExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the root take layout params from
    // the parent, and bind still receives the inflated root itself.
    View root = inflater.inflate(R.layout.activity_word_explain, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWordExplainBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was missing.
    // For example, if tv_introduction is absent, the message names it even though the four earlier
    // views were found.
    missingId: {
      id = R.id.iv_icon;
      // findChildViewById searches below the root at any depth, so these views need not be direct
      // children.
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ll_introduce;
      LinearLayout llIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (llIntroduce == null) {
        break missingId;
      }

      id = R.id.nested_scrollview;
      NestedScrollView nestedScrollview = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollview == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscription == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails with
      // ClassCastException.
      return new ActivityWordExplainBinding((LinearLayout) rootView, ivIcon, llIntroduce,
          nestedScrollview, recyclerView, tvIntroduction, tvSubscription, tvTitle);
    }
    // getResourceName gives the full name of the missing id. If the id has no resource name, it
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
