/*
 * Declares the view fields of the fragment_tab_mine layout as a data-binding base class, together
 * with the static entry points that create it. Every inflate overload funnels into
 * ViewDataBinding.inflateInternal with R.layout.fragment_tab_mine, and both bind overloads funnel
 * into ViewDataBinding.bind with the same layout ID. The object returned therefore comes from the
 * data-binding library, which looks the layout up by that ID. Where no component is given,
 * DataBindingUtil.getDefaultComponent() is supplied.
 */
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

public abstract class FragmentTabMineBinding extends ViewDataBinding {
  @NonNull
  public final ImageView buyHintImage;

  @NonNull
  public final LinearLayout copyright;

  @NonNull
  public final View dividerLineShare;

  @NonNull
  public final ImageView icFeedbackAlert;

  @NonNull
  public final FrameLayout ivAppPromotionContainer;

  @NonNull
  public final FrameLayout ivBannerPromotionContainer;

  @NonNull
  public final ImageView ivCopyright;

  @NonNull
  public final RelativeLayout memberCentreLl;

  @NonNull
  public final View settingLineDivider;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final TextView tvIcpRecordNumber;

  @NonNull
  public final TextView tvMemberCentre;

  @NonNull
  public final TextView tvMemberCentreHint;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShareToOther;

  /**
   * Only a subclass can call this, since the class is abstract. _localFieldCount goes to
   * ViewDataBinding for its observed-field bookkeeping, and the seventeen views are stored exactly
   * as given.
   */
  public FragmentTabMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView buyHintImage, LinearLayout copyright, View dividerLineShare,
      ImageView icFeedbackAlert, FrameLayout ivAppPromotionContainer,
      FrameLayout ivBannerPromotionContainer, ImageView ivCopyright,
      RelativeLayout memberCentreLl, View settingLineDivider, TextView tvAbout, TextView tvFeedback,
      TextView tvGrade, TextView tvIcpRecordNumber, TextView tvMemberCentre,
      TextView tvMemberCentreHint, TextView tvSetting, TextView tvShareToOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyHintImage = buyHintImage;
    this.copyright = copyright;
    this.dividerLineShare = dividerLineShare;
    this.icFeedbackAlert = icFeedbackAlert;
    this.ivAppPromotionContainer = ivAppPromotionContainer;
    this.ivBannerPromotionContainer = ivBannerPromotionContainer;
    this.ivCopyright = ivCopyright;
    this.memberCentreLl = memberCentreLl;
    this.settingLineDivider = settingLineDivider;
    this.tvAbout = tvAbout;
    this.tvFeedback = tvFeedback;
    this.tvGrade = tvGrade;
    this.tvIcpRecordNumber = tvIcpRecordNumber;
    this.tvMemberCentre = tvMemberCentre;
    this.tvMemberCentreHint = tvMemberCentreHint;
    this.tvSetting = tvSetting;
    this.tvShareToOther = tvShareToOther;
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the four-argument form with the default component, keeping root and attachToRoot
    // unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID decides what is built; the type argument only fixes the return type, so the
    // result is cast to FragmentTabMineBinding at this call.
    return ViewDataBinding.<FragmentTabMineBinding>inflateInternal(inflater, R.layout.fragment_tab_mine, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTabMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the layout root is neither attached nor given parent
    // layout params.
    return ViewDataBinding.<FragmentTabMineBinding>inflateInternal(inflater, R.layout.fragment_tab_mine, null, false, component);
  }

  public static FragmentTabMineBinding bind(@NonNull View view) {
    // Uses the default component, just as the inflate overloads do.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTabMineBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of a fragment_tab_mine layout; the cast assumes the library returns
    // a FragmentTabMineBinding for this layout ID.
    return (FragmentTabMineBinding)bind(component, view, R.layout.fragment_tab_mine);
  }
}
