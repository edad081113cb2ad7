/*
 * Binds the lesson unit list screen, a layout with a collapsing app bar, a banner, a tab strip,
 * paged lesson content, a row of selection actions, and two included sub-layouts for activation
 * and payment. bind looks up 25 children by id in a fixed order and wraps the two included roots
 * in their own bindings. It throws NullPointerException naming the first id it cannot find.
 * Fifteen of the views are exposed under two field names that share one reference, so code using
 * either set of names sees the same widgets.
 */
package com.welderex.lib.lesson.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityLessonUnitListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final RelativeLayout contentEditModeIndicator;

  /**
   * A nested binding over the included activation layout, built in bind from the include's root
   * view.
   */
  @NonNull
  public final LayoutLessonActiveBinding includeActivate;

  /**
   * A nested binding over the included payment layout, built the same way as includeActivate.
   */
  @NonNull
  public final LayoutLessonPayBinding includePay;

  @NonNull
  public final ImageView joinStudyButton;

  @NonNull
  public final ImageView lessonBannerBackground;

  @NonNull
  public final ImageView lessonBannerForeground;

  /**
   * Also exposed as contentLayout, while llTabContainer just below has no second name.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final TextView offlinePlayLimitText;

  /**
   * Each of the five selectAction text views also has an alias with a tvAction prefix holding the
   * same reference. selectActionSelectAll pairs with tvActionSelectAll, not with
   * ivActionSelectAll, which aliases the image button selectAllButton.
   */
  @NonNull
  public final TextView selectActionCancel;

  @NonNull
  public final TextView selectActionDelete;

  @NonNull
  public final TextView selectActionDownload;

  @NonNull
  public final TextView selectActionSelectAll;

  @NonNull
  public final TextView selectActionSetting;

  @NonNull
  public final ImageView selectAllButton;

  @NonNull
  public final TabLayout tabTop;

  @NonNull
  public final TextView textBannerSubTitle;

  @NonNull
  public final TextView textBannerTitle;

  /**
   * Bound from tv_title, while the banner texts come from tv_banner_title and tv_banner_subTitle,
   * so titleText is not the banner heading.
   */
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager2 vpLesson;
  // 界面代码使用的字段名（与上面的字段是同一视图）
  @NonNull
  public final ImageView bannerBackground;
  @NonNull
  public final TextView bannerSubtitle;
  @NonNull
  public final TextView bannerTitle;
  @NonNull
  public final LinearLayout contentLayout;
  /**
   * Same view as lessonBannerForeground, not the banner background, which is bannerBackground.
   */
  @NonNull
  public final ImageView coverImage;
  @NonNull
  public final RelativeLayout editModeIndicator;
  @NonNull
  public final ImageView ivActionBack;
  @NonNull
  public final ImageView ivActionJoinStudy;
  @NonNull
  public final ImageView ivActionSelectAll;
  @NonNull
  public final TextView tvActionCancel;
  @NonNull
  public final TextView tvActionDelete;
  @NonNull
  public final TextView tvActionDownload;
  @NonNull
  public final TextView tvActionSelectAll;
  @NonNull
  public final TextView tvActionSetting;
  @NonNull
  public final TextView tvOfflinePlayLimit;

  /**
   * The parameter order differs from the field declaration order. The layouts and the three image
   * buttons come before the banner images, and the text views follow. bind passes arguments in
   * this order, so reordering parameters of the same type would swap views without any compile
   * error.
   */
  public ActivityLessonUnitListBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RelativeLayout contentEditModeIndicator,
      @NonNull LayoutLessonActiveBinding includeActivate,
      @NonNull LayoutLessonPayBinding includePay, @NonNull ImageView backButton,
      @NonNull ImageView joinStudyButton, @NonNull ImageView selectAllButton,
      @NonNull ImageView lessonBannerBackground, @NonNull ImageView lessonBannerForeground,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTabContainer,
      @NonNull TabLayout tabTop, @NonNull TextView selectActionCancel,
      @NonNull TextView selectActionDelete, @NonNull TextView selectActionDownload,
      @NonNull TextView selectActionSelectAll, @NonNull TextView selectActionSetting,
      @NonNull TextView textBannerSubTitle, @NonNull TextView textBannerTitle,
      @NonNull TextView offlinePlayLimitText, @NonNull TextView titleText,
      @NonNull ViewPager2 vpLesson) {
    // Primary fields are set straight from the parameters, and no argument is checked for null
    // here.
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.contentEditModeIndicator = contentEditModeIndicator;
    this.includeActivate = includeActivate;
    this.includePay = includePay;
    this.joinStudyButton = joinStudyButton;
    this.lessonBannerBackground = lessonBannerBackground;
    this.lessonBannerForeground = lessonBannerForeground;
    this.llContent = llContent;
    this.llTabContainer = llTabContainer;
    this.offlinePlayLimitText = offlinePlayLimitText;
    this.selectActionCancel = selectActionCancel;
    this.selectActionDelete = selectActionDelete;
    this.selectActionDownload = selectActionDownload;
    this.selectActionSelectAll = selectActionSelectAll;
    this.selectActionSetting = selectActionSetting;
    this.selectAllButton = selectAllButton;
    this.tabTop = tabTop;
    this.textBannerSubTitle = textBannerSubTitle;
    this.textBannerTitle = textBannerTitle;
    this.titleText = titleText;
    this.vpLesson = vpLesson;
    // Aliases are assigned only after every primary field, because each reads its primary through
    // this and would copy null if it ran first.
    this.bannerBackground = this.lessonBannerBackground;
    this.bannerSubtitle = this.textBannerSubTitle;
    this.bannerTitle = this.textBannerTitle;
    this.contentLayout = this.llContent;
    // coverImage takes the banner foreground image, while bannerBackground above takes the
    // background.
    this.coverImage = this.lessonBannerForeground;
    this.editModeIndicator = this.contentEditModeIndicator;
    this.ivActionBack = this.backButton;
    this.ivActionJoinStudy = this.joinStudyButton;
    this.ivActionSelectAll = this.selectAllButton;
    this.tvActionCancel = this.selectActionCancel;
    this.tvActionDelete = this.selectActionDelete;
    this.tvActionDownload = this.selectActionDownload;
    this.tvActionSelectAll = this.selectActionSelectAll;
    this.tvActionSetting = this.selectActionSetting;
    this.tvOfflinePlayLimit = this.offlinePlayLimitText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLessonUnitListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLessonUnitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters because attachToRoot is false. The addView below
    // does the attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_lesson_unit_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLessonUnitListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, and a failure breaks out of the block with that
    // id intact, so the error path names the first missing view.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // The lookup order here decides which id the error names when several views are missing at
      // once.
      id = R.id.content_edit_mode_indicator;
      RelativeLayout contentEditModeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (contentEditModeIndicator == null) {
        break missingId;
      }

      id = R.id.include_activate;
      // The include is looked up as a plain View because only its root is needed here.
      // LayoutLessonActiveBinding.bind then resolves the views inside it.
      View includeActivate = ViewBindings.findChildViewById(rootView, id);
      if (includeActivate == null) {
        break missingId;
      }
      LayoutLessonActiveBinding binding_includeActivate = LayoutLessonActiveBinding.bind(includeActivate);

      id = R.id.include_pay;
      View includePay = ViewBindings.findChildViewById(rootView, id);
      if (includePay == null) {
        break missingId;
      }
      LayoutLessonPayBinding binding_includePay = LayoutLessonPayBinding.bind(includePay);

      id = R.id.iv_action_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_action_join_study;
      ImageView joinStudyButton = ViewBindings.findChildViewById(rootView, id);
      if (joinStudyButton == null) {
        break missingId;
      }

      id = R.id.iv_action_select_all;
      ImageView selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }

      id = R.id.iv_lesson_banner_background;
      ImageView lessonBannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (lessonBannerBackground == null) {
        break missingId;
      }

      id = R.id.iv_lesson_banner_foreground;
      ImageView lessonBannerForeground = ViewBindings.findChildViewById(rootView, id);
      if (lessonBannerForeground == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_tab_container;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.tab_top;
      TabLayout tabTop = ViewBindings.findChildViewById(rootView, id);
      if (tabTop == null) {
        break missingId;
      }

      // The toolbar, the collapsing toolbar and the v_line view are checked only for presence.
      // None is stored, yet any of them missing still makes bind throw.
      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_action_cancel;
      TextView selectActionCancel = ViewBindings.findChildViewById(rootView, id);
      if (selectActionCancel == null) {
        break missingId;
      }

      id = R.id.tv_action_delete;
      TextView selectActionDelete = ViewBindings.findChildViewById(rootView, id);
      if (selectActionDelete == null) {
        break missingId;
      }

      id = R.id.tv_action_download;
      TextView selectActionDownload = ViewBindings.findChildViewById(rootView, id);
      if (selectActionDownload == null) {
        break missingId;
      }

      id = R.id.tv_action_select_all;
      TextView selectActionSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (selectActionSelectAll == null) {
        break missingId;
      }

      id = R.id.tv_action_setting;
      TextView selectActionSetting = ViewBindings.findChildViewById(rootView, id);
      if (selectActionSetting == null) {
        break missingId;
      }

      id = R.id.tv_banner_subTitle;
      TextView textBannerSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBannerSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_banner_title;
      TextView textBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBannerTitle == null) {
        break missingId;
      }

      id = R.id.tv_offline_play_limit;
      TextView offlinePlayLimitText = ViewBindings.findChildViewById(rootView, id);
      if (offlinePlayLimitText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.vp_lesson;
      ViewPager2 vpLesson = ViewBindings.findChildViewById(rootView, id);
      if (vpLesson == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. The root must be
      // a LinearLayout or the cast throws ClassCastException.
      return new ActivityLessonUnitListBinding((LinearLayout) rootView, appBarLayout,
          contentEditModeIndicator, binding_includeActivate, binding_includePay, backButton,
          joinStudyButton, selectAllButton, lessonBannerBackground, lessonBannerForeground,
          llContent, llTabContainer, tabTop, selectActionCancel, selectActionDelete,
          selectActionDownload, selectActionSelectAll, selectActionSetting, textBannerSubTitle,
          textBannerTitle, offlinePlayLimitText, titleText, vpLesson);
    }
    // id still holds the last id tried, which is the missing one, so the resource name in the
    // message points at it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
