/*
 * Exposes the paging and tab views of the fragment_book_store layout, rooted in a
 * CoordinatorLayout: a CirclePageIndicator, a CollapsingToolbarLayout, a TabLayout, a ViewPager
 * and a ViewPager2. Inflating here and binding an existing view both end in bind. bind resolves
 * the five children in order and throws a NullPointerException for the first one it cannot find,
 * so a built binding has every field set. The binding only holds references; linking the indicator
 * or tabs to either pager is up to the code that uses these fields.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welderex.viewpagerindicator.CirclePageIndicator;

public final class FragmentBookStoreBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CirclePageIndicator indicator;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final TabLayout tabBookStore;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager2 vpBookStorePages;

  private FragmentBookStoreBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CirclePageIndicator indicator, @NonNull CollapsingToolbarLayout mainCollapsing,
      @NonNull TabLayout tabBookStore, @NonNull ViewPager viewPager,
      @NonNull ViewPager2 vpBookStorePages) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.mainCollapsing = mainCollapsing;
    this.tabBookStore = tabBookStore;
    this.viewPager = viewPager;
    this.vpBookStorePages = vpBookStorePages;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookStoreBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView after inflation, so bind gets the layout root. Passing
    // true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_book_store, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookStoreBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so the error path reports exactly the view that was
    // missing. For example, a layout lacking view_pager passes the first three lookups and fails
    // naming view_pager.
    missingId: {
      id = R.id.indicator;
      CirclePageIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.main_collapsing;
      CollapsingToolbarLayout mainCollapsing = ViewBindings.findChildViewById(rootView, id);
      if (mainCollapsing == null) {
        break missingId;
      }

      id = R.id.tab_book_store;
      TabLayout tabBookStore = ViewBindings.findChildViewById(rootView, id);
      if (tabBookStore == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.vp_book_store_pages;
      ViewPager2 vpBookStorePages = ViewBindings.findChildViewById(rootView, id);
      if (vpBookStorePages == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CoordinatorLayout.
      return new FragmentBookStoreBinding((CoordinatorLayout) rootView, indicator, mainCollapsing,
          tabBookStore, viewPager, vpBookStorePages);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
