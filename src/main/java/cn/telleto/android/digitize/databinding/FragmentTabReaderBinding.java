/*
 * Binds the fragment_tab_reader layout to a LinearLayout root and five required children: two
 * toolbar ImageViews, a SlidingTabLayout, a TextView and a ViewPager. Either inflate overload
 * hands the new tree to bind. bind throws a NullPointerException naming the first absent ID
 * instead of returning a binding with null fields.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.tablayout.SlidingTabLayout;

public final class FragmentTabReaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivToolbarMenu;

  @NonNull
  public final ImageView ivToolbarScan;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TextView titleLayout;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTabReaderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivToolbarMenu, @NonNull ImageView ivToolbarScan,
      @NonNull SlidingTabLayout tabLayout, @NonNull TextView titleLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivToolbarMenu = ivToolbarMenu;
    this.ivToolbarScan = ivToolbarScan;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflated root, not the parent, comes back. If
    // attachToParent is true, a non-null parent is then needed for addView.
    View root = inflater.inflate(R.layout.fragment_tab_reader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabReaderBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported.
    int id;
    // Writing id before each lookup means that, after any break, id names the child that was
    // missing. For example, a layout without title_layout stops at the fourth check with id equal
    // to R.id.title_layout.
    missingId: {
      id = R.id.iv_toolbar_menu;
      ImageView ivToolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarMenu == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_scan;
      ImageView ivToolbarScan = ViewBindings.findChildViewById(rootView, id);
      if (ivToolbarScan == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      SlidingTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TextView titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new FragmentTabReaderBinding((LinearLayout) rootView, ivToolbarMenu, ivToolbarScan,
          tabLayout, titleLayout, viewPager);
    }
    // getResourceName gives the full resource name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
