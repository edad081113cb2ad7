package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.tablayout.widget.SlidingTabExpandLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * Data-binding base for fragment_home_tab.
 */
public abstract class FragmentHomeTabBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView flUnitDropPanel;

  @NonNull
  public final LinearLayout llUnitDropContent;

  @NonNull
  public final SlidingTabExpandLayout tabLayout;

  @NonNull
  public final ImageView viewLayoutCover;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentHomeTabBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView flUnitDropPanel, LinearLayout llUnitDropContent, SlidingTabExpandLayout tabLayout, ImageView viewLayoutCover, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flUnitDropPanel = flUnitDropPanel;
    this.llUnitDropContent = llUnitDropContent;
    this.tabLayout = tabLayout;
    this.viewLayoutCover = viewLayoutCover;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeTabBinding>inflateInternal(inflater, R.layout.fragment_home_tab, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentHomeTabBinding>inflateInternal(inflater, R.layout.fragment_home_tab, null, false, component);
  }

  public static FragmentHomeTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomeTabBinding)bind(component, view, R.layout.fragment_home_tab);
  }
}
