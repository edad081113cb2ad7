/*
 * Binds the fragment_tab_dictionary layout by inflating it, then looking up four required children
 * of its LinearLayout root and keeping them in final fields. Both inflate overloads end in bind. A
 * layout missing any of the four IDs therefore fails at creation with a NullPointerException
 * naming that ID, rather than leaving a null field.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout;

public final class FragmentTabDictionaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToolbarMore;

  @NonNull
  public final RelativeLayout rlDictionaryToolbar;

  @NonNull
  public final SlidingTabLayout titleTabLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTabDictionaryBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToolbarMore, @NonNull RelativeLayout rlDictionaryToolbar,
      @NonNull SlidingTabLayout titleTabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivToolbarMore = ivToolbarMore;
    this.rlDictionaryToolbar = rlDictionaryToolbar;
    this.titleTabLayout = titleTabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabDictionaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabDictionaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so parent only supplies layout params and the inflated root, not
    // the parent, is what comes back. Attaching is done by hand below, so attachToParent true
    // needs a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.fragment_tab_dictionary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabDictionaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // Each lookup writes id first, so a break leaves id holding the ID that was not found. The
    // code after the block runs only after such a break.
    missingId: {
      id = R.id.iv_toolbar_more;
      ImageView ivToolbarMore = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarMore == null) {
        break missingId;
      }

      id = R.id.rl_dictionary_toolbar;
      RelativeLayout rlDictionaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlDictionaryToolbar == null) {
        break missingId;
      }

      id = R.id.title_tab_layout;
      SlidingTabLayout titleTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleTabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTabDictionaryBinding((LinearLayout) rootView, ivToolbarMore,
          rlDictionaryToolbar, titleTabLayout, viewPager);
    }
    // Turns the numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
