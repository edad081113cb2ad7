package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.RecyclerViewAtViewPager2;
import com.welderex.policy.ui.AppMemberServicePolicyView;
import welderex.hub.CouponViewModel2;

/**
 * Data-binding base for fragment_layout_vip_member.
 */
public abstract class FragmentLayoutVipMemberBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout contentLimitTimePrompt;

  @NonNull
  public final AppMemberServicePolicyView contentMemberServicePolicy;

  @NonNull
  public final ImageView ivPayTypeArrow;

  @NonNull
  public final FrameLayout ivPurchasePromotionContainer;

  @NonNull
  public final ImageView ivSelectPayType;

  @NonNull
  public final ImageView ivUserIcon;

  @NonNull
  public final ImageView ivVipLogo;

  @NonNull
  public final FrameLayout llMemberRight;

  @NonNull
  public final LinearLayout llPayContent;

  @NonNull
  public final LinearLayout llSelectPayType;

  @NonNull
  public final CardView llUserIcon;

  @NonNull
  public final RecyclerViewAtViewPager2 purchaseOptionsRecycleView;

  @NonNull
  public final RelativeLayout rlAccountInfo;

  @NonNull
  public final TextView tvBroadcast;

  @NonNull
  public final TextView tvCopyrightTitle;

  @NonNull
  public final TextView tvLimitTimePrompt;

  @NonNull
  public final TextView tvMemberServerPrivacy;

  @NonNull
  public final TextView tvMemberTitle;

  @NonNull
  public final TextView tvPurchaseCommit;

  @NonNull
  public final TextView tvSelectPayType;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserMobile;

  @NonNull
  public final TextView tvUserVipDeadline;

  @NonNull
  public final TextView tvUserVipInfo;

  @Bindable
  protected CouponViewModel2 mVm;

  @Bindable
  protected RecyclerView.Adapter mAdapter;

  protected FragmentLayoutVipMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout contentLimitTimePrompt, AppMemberServicePolicyView contentMemberServicePolicy, ImageView ivPayTypeArrow, FrameLayout ivPurchasePromotionContainer, ImageView ivSelectPayType, ImageView ivUserIcon, ImageView ivVipLogo, FrameLayout llMemberRight, LinearLayout llPayContent, LinearLayout llSelectPayType, CardView llUserIcon, RecyclerViewAtViewPager2 purchaseOptionsRecycleView, RelativeLayout rlAccountInfo, TextView tvBroadcast, TextView tvCopyrightTitle, TextView tvLimitTimePrompt, TextView tvMemberServerPrivacy, TextView tvMemberTitle, TextView tvPurchaseCommit, TextView tvSelectPayType, TextView tvUserInfo, TextView tvUserMobile, TextView tvUserVipDeadline, TextView tvUserVipInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLimitTimePrompt = contentLimitTimePrompt;
    this.contentMemberServicePolicy = contentMemberServicePolicy;
    this.ivPayTypeArrow = ivPayTypeArrow;
    this.ivPurchasePromotionContainer = ivPurchasePromotionContainer;
    this.ivSelectPayType = ivSelectPayType;
    this.ivUserIcon = ivUserIcon;
    this.ivVipLogo = ivVipLogo;
    this.llMemberRight = llMemberRight;
    this.llPayContent = llPayContent;
    this.llSelectPayType = llSelectPayType;
    this.llUserIcon = llUserIcon;
    this.purchaseOptionsRecycleView = purchaseOptionsRecycleView;
    this.rlAccountInfo = rlAccountInfo;
    this.tvBroadcast = tvBroadcast;
    this.tvCopyrightTitle = tvCopyrightTitle;
    this.tvLimitTimePrompt = tvLimitTimePrompt;
    this.tvMemberServerPrivacy = tvMemberServerPrivacy;
    this.tvMemberTitle = tvMemberTitle;
    this.tvPurchaseCommit = tvPurchaseCommit;
    this.tvSelectPayType = tvSelectPayType;
    this.tvUserInfo = tvUserInfo;
    this.tvUserMobile = tvUserMobile;
    this.tvUserVipDeadline = tvUserVipDeadline;
    this.tvUserVipInfo = tvUserVipInfo;
  }

  public abstract void setVm(@Nullable CouponViewModel2 vm);

  @Nullable
  public CouponViewModel2 getVm() {
    return mVm;
  }

  public abstract void setAdapter(@Nullable RecyclerView.Adapter adapter);

  @Nullable
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @NonNull
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutVipMemberBinding>inflateInternal(inflater, R.layout.fragment_layout_vip_member, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLayoutVipMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentLayoutVipMemberBinding>inflateInternal(inflater, R.layout.fragment_layout_vip_member, null, false, component);
  }

  public static FragmentLayoutVipMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLayoutVipMemberBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentLayoutVipMemberBinding)bind(component, view, R.layout.fragment_layout_vip_member);
  }
}
