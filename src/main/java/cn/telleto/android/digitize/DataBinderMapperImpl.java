/*
 * Maps this module's layout resources to their data-binding classes. A layout resource id becomes
 * a dense local number through layoutIds, the view's tag string picks the exact folder variant,
 * and the matching *BindingImpl constructor builds the binding. Numbers 1 to 100 are matched
 * inside getDataBinder and 101 to 130 are passed on to createBinding. For the reverse direction,
 * LayoutTagMap serves getLayoutId (tag string to resource id) and BrNameMap serves
 * convertBrIdToString (numeric id to name), while collectDependencies names four further mappers
 * from other packages.
 */
package cn.telleto.android.digitize;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.databinding.ActivityActivateByCodeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityChineseChallengeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBindingBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCleanWebviewBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCollectionWordLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityDetailExplainWebBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluCkxxBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluClassifyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluStudyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityFuluTabsModulesBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityLayoutVoiceFollowReadingBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityMyCollectionBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityPadMainHomeBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReadFlutterContentBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityReviewStudyBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySceneImageShowBindingImpl;
import cn.telleto.android.digitize.databinding.ActivitySchoolBooksBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityTimestampWebviewBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityUserInfoCollectBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityWordExamBindingImpl;
import cn.telleto.android.digitize.databinding.CollectionSubstanceEditFragmentBindingImpl;
import cn.telleto.android.digitize.databinding.CommonDialogLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.CommonImageDialogLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.DialogTikuzhanAdPopupBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBottomHistoryBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBottomIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentBottomSuggestionBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCollectionListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCollectionWordsPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebBgBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentContentPageWebCardBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentCreateBookPlanBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDetailExplainBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDialogBookVersionSelectBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDialogPlainTextDisplayBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDialogQuizSelectSettingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentDictIndexBindingImpl;
import cn.telleto.android.digitize.databinding.ActivityCollectionEditBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamDetailCardBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamMultiInputBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamSelectionsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentExamWordDetailBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluCkxxListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluContentListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluImageBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluIndexBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentFuluStudyBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentGlobalSearchSuggestionBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeColumnLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeFuluListBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeIndexContentBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LayoutBindingHdpiImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeMainV6LayoutBindingLandImpl;
import cn.telleto.android.digitize.databinding.FragmentHomeTabBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentLayoutVipMemberBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentMenuPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentPadHomeContentBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentScbPadCategorysBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentScbPadPagerBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookSelectDialogBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookUnitsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolBookWordsBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSchoolUnitPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSearchPadBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSimpleComposeBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSimpleNestedComposeBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSingleBihuaWebBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSourceListTeacherBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentSuggestionBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentTabMineBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentTranslationBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWebCleanLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWordpagePadBindingBindingImpl;
import cn.telleto.android.digitize.databinding.FragmentWorklistParentBindingImpl;
import cn.telleto.android.digitize.databinding.HomeStudyColumnsItemDailyTikuzhanLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluCkxxLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluIndexBindingImpl;
import cn.telleto.android.digitize.databinding.ItemFuluIndexLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.ItemHistoryBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutTranslationPagerBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutTranslationWordEnBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutVoiceFollowReadingBindingImpl;
import cn.telleto.android.digitize.databinding.ItemLayoutWordShowMultiChnBindingImpl;
import cn.telleto.android.digitize.databinding.ItemSearchResultBindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordDetailPosBindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordIndexV5BindingImpl;
import cn.telleto.android.digitize.databinding.ItemWordPageIndicatorBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBindingEmptyBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBindingToolbarBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookPlanDurationItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookUnitItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookUnitThinItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookVersionItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutBookWordsItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWebBihuaBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWebBihuaPagerBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutDialogWordShowChnBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamAllDoneDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamExampleSingleBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamSelectionChipBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutExamSettingDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutHomeBannerBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexCategoryItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexFuluHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexMarkItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutIndexV5HeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutInputUnderlineItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutListEmptyBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutLoadingBindingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutLoadingBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutParseHeaderBdBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutParseHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutSceneImgDefBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutShareChanelBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutShareChanelBindingLandImpl;
import cn.telleto.android.digitize.databinding.LayoutStudyProgressBarBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutTabDropPopwindowBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutToolbarBddBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutToolbarBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutTranslationRecommendWordHeaderBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutUpgradeBannerBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutUserInfoChipItemBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutVersionUpgradeDialogBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWebSettingDragableTitleBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordDiscriminationSearchBddBindingImpl;
import cn.telleto.android.digitize.databinding.LayoutWordHeaderBdBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryFragmentBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryHeaderLayoutBindingImpl;
import cn.telleto.android.digitize.databinding.SearchHistoryV5FragmentBindingImpl;
import cn.telleto.android.digitize.databinding.ViewTestKeyboardBindingImpl;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every entry point follows the same chain: resource id, then local number from layoutIds, then
 * tag, then binding class. A local number of 0 means the layout is not handled here, so the
 * constants start at 1, and every path that sees 0 returns null or 0 instead of throwing. The
 * constants, the layoutIds entries, the switch cases and the LayoutTagMap keys must stay in step.
 * A layout present in only some of them either yields null or ends in IllegalArgumentException
 * instead of a binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run without gaps from 1 to 130, one per layout resource rather than one per
   * folder variant. The three fragment_home_main_v6_layout folders therefore share one number, as
   * do the two layout_share_chanel folders. A new number must be positive and unused, because 0 is
   * what SparseIntArray.get returns for a missing key and getDataBinder reads it as not handled
   * here. Numbers 1 through 100 are switched on in getDataBinder and 101 through 130 in
   * createBinding, so the value a constant gets decides which method must hold its case.
   */
  private static final int LAYOUT_ACTIVATEBYCODE = 1;

  private static final int LAYOUT_ACTIVITYCHINESECHALLENGE = 2;

  private static final int LAYOUT_ACTIVITYCLEANWEBVIEW = 3;

  private static final int LAYOUT_ACTIVITYCLEANWEBVIEWBINDING = 4;

  private static final int LAYOUT_ACTIVITYCOLLECTIONWORD = 5;

  private static final int LAYOUT_ACTIVITYDETAILEXPLAINWEB = 6;

  private static final int LAYOUT_ACTIVITYFULUCKXX = 7;

  private static final int LAYOUT_ACTIVITYFULUCLASSIFY = 8;

  private static final int LAYOUT_ACTIVITYFULUSTUDY = 9;

  private static final int LAYOUT_ACTIVITYFULUTABSMODULES = 10;

  private static final int LAYOUT_ACTIVITYLAYOUTVOICEFOLLOWREADING = 11;

  private static final int LAYOUT_ACTIVITYMYCOLLECTION = 12;

  private static final int LAYOUT_ACTIVITYPADMAINHOME = 13;

  private static final int LAYOUT_ACTIVITYREADFLUTTERCONTENT = 14;

  private static final int LAYOUT_ACTIVITYREVIEWSTUDY = 15;

  private static final int LAYOUT_ACTIVITYSCENEIMAGESHOW = 16;

  private static final int LAYOUT_ACTIVITYSCHOOLBOOKS = 17;

  private static final int LAYOUT_ACTIVITYTIMESTAMPWEBVIEW = 18;

  private static final int LAYOUT_ACTIVITYUSERINFOCOLLECT = 19;

  private static final int LAYOUT_ACTIVITYWORDEXAM = 20;

  private static final int LAYOUT_COLLECTIONSUBSTANCEEDITFRAGMENT = 21;

  private static final int LAYOUT_COMMONDIALOGLAYOUT = 22;

  private static final int LAYOUT_COMMONIMAGEDIALOGLAYOUT = 23;

  private static final int LAYOUT_DIALOGTIKUZHANADPOPUP = 24;

  private static final int LAYOUT_FRAGMENTBOTTOMHISTORY = 25;

  private static final int LAYOUT_FRAGMENTBOTTOMINDEX = 26;

  private static final int LAYOUT_FRAGMENTBOTTOMSUGGESTION = 27;

  private static final int LAYOUT_FRAGMENTCOLLECTIONLIST = 28;

  private static final int LAYOUT_FRAGMENTCOLLECTIONWORDSPAD = 29;

  private static final int LAYOUT_FRAGMENTCONTENTPAGEWEB = 30;

  private static final int LAYOUT_FRAGMENTCONTENTPAGEWEBBG = 31;

  private static final int LAYOUT_FRAGMENTCONTENTPAGEWEBCARD = 32;

  private static final int LAYOUT_FRAGMENTCREATEBOOKPLAN = 33;

  private static final int LAYOUT_FRAGMENTDETAILEXPLAIN = 34;

  private static final int LAYOUT_FRAGMENTDIALOGBOOKVERSIONSELECT = 35;

  private static final int LAYOUT_FRAGMENTDIALOGPLAINTEXTDISPLAY = 36;

  private static final int LAYOUT_FRAGMENTDIALOGQUIZSELECTSETTING = 37;

  private static final int LAYOUT_FRAGMENTDICTINDEX = 38;

  private static final int LAYOUT_FRAGMENTEXAMDETAILCARD = 39;

  private static final int LAYOUT_FRAGMENTEXAMMULTIINPUT = 40;

  private static final int LAYOUT_FRAGMENTEXAMSELECTIONS = 41;

  private static final int LAYOUT_FRAGMENTEXAMWORDDETAIL = 42;

  private static final int LAYOUT_FRAGMENTFULUCKXXLIST = 43;

  private static final int LAYOUT_FRAGMENTFULUCONTENTLIST = 44;

  private static final int LAYOUT_FRAGMENTFULUIMAGE = 45;

  private static final int LAYOUT_FRAGMENTFULUINDEX = 46;

  private static final int LAYOUT_FRAGMENTFULUSTUDY = 47;

  private static final int LAYOUT_FRAGMENTGLOBALSEARCHSUGGESTION = 48;

  private static final int LAYOUT_FRAGMENTHOMECOLUMNLAYOUT = 49;

  private static final int LAYOUT_FRAGMENTHOMEFULULIST = 50;

  private static final int LAYOUT_FRAGMENTHOMEINDEXCONTENT = 51;

  /**
   * Number 52 stands for fragment_home_main_v6_layout in all three of its folders: layout,
   * layout-hdpi and layout-land. The folder is recovered only from the view's tag, and the case
   * for this number builds a different binding class for each folder.
   */
  private static final int LAYOUT_FRAGMENTHOMEMAINV6LAYOUT = 52;

  private static final int LAYOUT_FRAGMENTHOMETAB = 53;

  private static final int LAYOUT_FRAGMENTLAYOUTVIPMEMBER = 54;

  private static final int LAYOUT_FRAGMENTMENUPAD = 55;

  private static final int LAYOUT_FRAGMENTPADHOMECONTENT = 56;

  private static final int LAYOUT_FRAGMENTSCBPADCATEGORYS = 57;

  private static final int LAYOUT_FRAGMENTSCBPADPAGER = 58;

  private static final int LAYOUT_FRAGMENTSCHOOLBOOKSELECT = 59;

  private static final int LAYOUT_FRAGMENTSCHOOLBOOKSELECTDIALOG = 60;

  private static final int LAYOUT_FRAGMENTSCHOOLBOOKUNITS = 61;

  private static final int LAYOUT_FRAGMENTSCHOOLBOOKWORDS = 62;

  private static final int LAYOUT_FRAGMENTSCHOOLUNITPAD = 63;

  private static final int LAYOUT_FRAGMENTSEARCHPAD = 64;

  private static final int LAYOUT_FRAGMENTSIMPLECOMPOSE = 65;

  private static final int LAYOUT_FRAGMENTSIMPLENESTEDCOMPOSE = 66;

  private static final int LAYOUT_FRAGMENTSINGLEBIHUAWEB = 67;

  private static final int LAYOUT_FRAGMENTSOURCELISTTEACHER = 68;

  private static final int LAYOUT_FRAGMENTSUGGESTION = 69;

  private static final int LAYOUT_FRAGMENTTABMINE = 70;

  private static final int LAYOUT_FRAGMENTTRANSLATION = 71;

  private static final int LAYOUT_FRAGMENTWEBCLEANLAYOUT = 72;

  private static final int LAYOUT_FRAGMENTWORDPAGEPADBINDING = 73;

  private static final int LAYOUT_FRAGMENTWORKLISTPARENT = 74;

  private static final int LAYOUT_HOMESTUDYCOLUMNSITEMDAILYTIKUZHANLAYOUT = 75;

  private static final int LAYOUT_ITEMFULUCKXXLAYOUT = 76;

  private static final int LAYOUT_ITEMFULUINDEX = 77;

  private static final int LAYOUT_ITEMFULUINDEXLAYOUT = 78;

  private static final int LAYOUT_ITEMHISTORY = 79;

  private static final int LAYOUT_ITEMLAYOUTTRANSLATIONPAGER = 80;

  private static final int LAYOUT_ITEMLAYOUTTRANSLATIONWORDEN = 81;

  private static final int LAYOUT_ITEMLAYOUTVOICEFOLLOWREADING = 82;

  private static final int LAYOUT_ITEMLAYOUTWORDSHOWMULTICHN = 83;

  private static final int LAYOUT_ITEMSEARCHRESULT = 84;

  private static final int LAYOUT_ITEMWORDDETAILPOS = 85;

  private static final int LAYOUT_ITEMWORDINDEXV5 = 86;

  private static final int LAYOUT_ITEMWORDPAGEINDICATOR = 87;

  private static final int LAYOUT_LAYOUTBINDINGEMPTY = 88;

  private static final int LAYOUT_LAYOUTBINDINGTOOLBAR = 89;

  private static final int LAYOUT_LAYOUTBOOKPLANDURATIONITEM = 90;

  private static final int LAYOUT_LAYOUTBOOKUNITITEM = 91;

  private static final int LAYOUT_LAYOUTBOOKUNITTHINITEM = 92;

  private static final int LAYOUT_LAYOUTBOOKVERSIONITEM = 93;

  private static final int LAYOUT_LAYOUTBOOKWORDSITEM = 94;

  private static final int LAYOUT_LAYOUTDIALOGWEBBIHUA = 95;

  private static final int LAYOUT_LAYOUTDIALOGWEBBIHUAPAGER = 96;

  private static final int LAYOUT_LAYOUTDIALOGWORDSHOWCHN = 97;

  private static final int LAYOUT_LAYOUTEXAMALLDONEDIALOG = 98;

  private static final int LAYOUT_LAYOUTEXAMEXAMPLESINGLE = 99;

  /**
   * 100 is the highest number with a case in getDataBinder's own switch. From 101 upward the
   * number passes out of that switch into createBinding, so a constant whose value crosses this
   * boundary needs its case moved to the other method.
   */
  private static final int LAYOUT_LAYOUTEXAMSELECTIONCHIP = 100;

  private static final int LAYOUT_LAYOUTEXAMSETTINGDIALOG = 101;

  private static final int LAYOUT_LAYOUTHOMEBANNER = 102;

  private static final int LAYOUT_LAYOUTINDEXCATEGORYITEM = 103;

  private static final int LAYOUT_LAYOUTINDEXFULUHEADER = 104;

  private static final int LAYOUT_LAYOUTINDEXMARKITEM = 105;

  private static final int LAYOUT_LAYOUTINDEXV5HEADER = 106;

  private static final int LAYOUT_LAYOUTINPUTUNDERLINEITEM = 107;

  private static final int LAYOUT_LAYOUTLISTEMPTY = 108;

  /**
   * layout_loading (109) and layout_loading_binding (110) are separate layouts. Number 109 is the
   * only one whose resource key comes from com.mobile.auth.R instead of the R class used by every
   * other entry, both in layoutIds and in LayoutTagMap.
   */
  private static final int LAYOUT_LAYOUTLOADING = 109;

  private static final int LAYOUT_LAYOUTLOADINGBINDING = 110;

  private static final int LAYOUT_LAYOUTPARSEHEADER = 111;

  private static final int LAYOUT_LAYOUTPARSEHEADERBD = 112;

  private static final int LAYOUT_LAYOUTSCENEIMGDEF = 113;

  /**
   * Number 114 covers layout_share_chanel in both the layout and layout-land folders.
   * createBinding picks a separate binding class for each, based only on the tag.
   */
  private static final int LAYOUT_LAYOUTSHARECHANEL = 114;

  private static final int LAYOUT_LAYOUTSTUDYPROGRESSBAR = 115;

  private static final int LAYOUT_LAYOUTTABDROPPOPWINDOW = 116;

  private static final int LAYOUT_LAYOUTTOOLBAR = 117;

  private static final int LAYOUT_LAYOUTTOOLBARBDD = 118;

  private static final int LAYOUT_LAYOUTTRANSLATIONRECOMMENDWORDHEADER = 119;

  private static final int LAYOUT_LAYOUTUPGRADEBANNER = 120;

  private static final int LAYOUT_LAYOUTUSERINFOCHIPITEM = 121;

  private static final int LAYOUT_LAYOUTVERSIONUPGRADEDIALOG = 122;

  private static final int LAYOUT_LAYOUTWEBSETTINGDRAGABLETITLE = 123;

  private static final int LAYOUT_LAYOUTWORDDISCRIMINATIONSEARCHBDD = 124;

  private static final int LAYOUT_LAYOUTWORDHEADERBD = 125;

  private static final int LAYOUT_SEARCHHISTORYFRAGMENT = 126;

  private static final int LAYOUT_SEARCHHISTORYHEADERLAYOUT = 127;

  private static final int LAYOUT_SEARCHHISTORYV5FRAGMENT = 128;

  private static final int LAYOUT_VIEWTESTKEYBOARD = 129;

  // activity_collection_edit (pad CollectionWordsEditFragment), added after the list above.
  private static final int LAYOUT_ACTIVITYCOLLECTIONEDIT = 130;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. SparseIntArray keeps
   * its keys sorted and finds them by binary search on primitive ints, so a lookup needs no
   * boxing. The constructor argument is only a starting capacity, and the array grows past it. A
   * missing key reads as 0. In this file the static block below is the only code that writes to
   * it, and a put with a key already present would replace the earlier value.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(129);

  static {
    // Runs once, when DataBinderMapperImpl is initialized and before any of its methods can read
    // layoutIds. The order of the puts does not matter, because the array sorts by key. Each
    // resource id must appear only once, since a second put for the same id would silently replace
    // the first mapping. Example: R.layout.activity_activate_by_code maps to 1, and
    // getDataBinder's switch turns 1 into ActivityActivateByCodeBindingImpl.
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_activate_by_code, LAYOUT_ACTIVATEBYCODE);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_chinese_challenge, LAYOUT_ACTIVITYCHINESECHALLENGE);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_clean_webview, LAYOUT_ACTIVITYCLEANWEBVIEW);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_clean_webview_binding, LAYOUT_ACTIVITYCLEANWEBVIEWBINDING);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_collection_word_layout, LAYOUT_ACTIVITYCOLLECTIONWORD);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_detail_explain_web, LAYOUT_ACTIVITYDETAILEXPLAINWEB);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_fulu_ckxx, LAYOUT_ACTIVITYFULUCKXX);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_fulu_classify, LAYOUT_ACTIVITYFULUCLASSIFY);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_fulu_study, LAYOUT_ACTIVITYFULUSTUDY);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_fulu_tabs_modules, LAYOUT_ACTIVITYFULUTABSMODULES);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_layout_voice_follow_reading, LAYOUT_ACTIVITYLAYOUTVOICEFOLLOWREADING);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_my_collection, LAYOUT_ACTIVITYMYCOLLECTION);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_pad_main_home, LAYOUT_ACTIVITYPADMAINHOME);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_read_flutter_content, LAYOUT_ACTIVITYREADFLUTTERCONTENT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_review_study, LAYOUT_ACTIVITYREVIEWSTUDY);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_scene_image_show, LAYOUT_ACTIVITYSCENEIMAGESHOW);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_school_books, LAYOUT_ACTIVITYSCHOOLBOOKS);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_timestamp_webview, LAYOUT_ACTIVITYTIMESTAMPWEBVIEW);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_user_info_collect, LAYOUT_ACTIVITYUSERINFOCOLLECT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_word_exam, LAYOUT_ACTIVITYWORDEXAM);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.collection_substance_edit_fragment, LAYOUT_COLLECTIONSUBSTANCEEDITFRAGMENT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.common_dialog_layout, LAYOUT_COMMONDIALOGLAYOUT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.common_image_dialog_layout, LAYOUT_COMMONIMAGEDIALOGLAYOUT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.dialog_tikuzhan_ad_popup, LAYOUT_DIALOGTIKUZHANADPOPUP);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_bottom_history, LAYOUT_FRAGMENTBOTTOMHISTORY);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_bottom_index, LAYOUT_FRAGMENTBOTTOMINDEX);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_bottom_suggestion, LAYOUT_FRAGMENTBOTTOMSUGGESTION);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_collection_list, LAYOUT_FRAGMENTCOLLECTIONLIST);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_collection_words_pad, LAYOUT_FRAGMENTCOLLECTIONWORDSPAD);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_content_page_web, LAYOUT_FRAGMENTCONTENTPAGEWEB);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_content_page_web_bg, LAYOUT_FRAGMENTCONTENTPAGEWEBBG);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_content_page_web_card, LAYOUT_FRAGMENTCONTENTPAGEWEBCARD);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_create_book_plan, LAYOUT_FRAGMENTCREATEBOOKPLAN);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_detail_explain, LAYOUT_FRAGMENTDETAILEXPLAIN);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_dialog_book_version_select, LAYOUT_FRAGMENTDIALOGBOOKVERSIONSELECT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_dialog_plain_text_display, LAYOUT_FRAGMENTDIALOGPLAINTEXTDISPLAY);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_dialog_quiz_select_setting, LAYOUT_FRAGMENTDIALOGQUIZSELECTSETTING);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_dict_index, LAYOUT_FRAGMENTDICTINDEX);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_exam_detail_card, LAYOUT_FRAGMENTEXAMDETAILCARD);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_exam_multi_input, LAYOUT_FRAGMENTEXAMMULTIINPUT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_exam_selections, LAYOUT_FRAGMENTEXAMSELECTIONS);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_exam_word_detail, LAYOUT_FRAGMENTEXAMWORDDETAIL);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_fulu_ckxx_list, LAYOUT_FRAGMENTFULUCKXXLIST);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_fulu_content_list, LAYOUT_FRAGMENTFULUCONTENTLIST);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_fulu_image, LAYOUT_FRAGMENTFULUIMAGE);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_fulu_index, LAYOUT_FRAGMENTFULUINDEX);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_fulu_study, LAYOUT_FRAGMENTFULUSTUDY);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_global_search_suggestion, LAYOUT_FRAGMENTGLOBALSEARCHSUGGESTION);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_column_layout, LAYOUT_FRAGMENTHOMECOLUMNLAYOUT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_fulu_list, LAYOUT_FRAGMENTHOMEFULULIST);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_index_content, LAYOUT_FRAGMENTHOMEINDEXCONTENT);
    // One key serves all three fragment_home_main_v6_layout folders because they share one
    // resource id. A view from any of them looks up 52 here, and the folder-specific binding class
    // is chosen from the tag afterwards.
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_main_v6_layout, LAYOUT_FRAGMENTHOMEMAINV6LAYOUT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_tab, LAYOUT_FRAGMENTHOMETAB);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_layout_vip_member, LAYOUT_FRAGMENTLAYOUTVIPMEMBER);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_menu_pad, LAYOUT_FRAGMENTMENUPAD);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_pad_home_content, LAYOUT_FRAGMENTPADHOMECONTENT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_scb_pad_categorys, LAYOUT_FRAGMENTSCBPADCATEGORYS);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_scb_pad_pager, LAYOUT_FRAGMENTSCBPADPAGER);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_school_book_select, LAYOUT_FRAGMENTSCHOOLBOOKSELECT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_school_book_select_dialog, LAYOUT_FRAGMENTSCHOOLBOOKSELECTDIALOG);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_school_book_units, LAYOUT_FRAGMENTSCHOOLBOOKUNITS);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_school_book_words, LAYOUT_FRAGMENTSCHOOLBOOKWORDS);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_school_unit_pad, LAYOUT_FRAGMENTSCHOOLUNITPAD);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_search_pad, LAYOUT_FRAGMENTSEARCHPAD);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_simple_compose, LAYOUT_FRAGMENTSIMPLECOMPOSE);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_simple_nested_compose, LAYOUT_FRAGMENTSIMPLENESTEDCOMPOSE);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_single_bihua_web, LAYOUT_FRAGMENTSINGLEBIHUAWEB);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_source_list_teacher, LAYOUT_FRAGMENTSOURCELISTTEACHER);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_suggestion, LAYOUT_FRAGMENTSUGGESTION);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_tab_mine, LAYOUT_FRAGMENTTABMINE);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_translation, LAYOUT_FRAGMENTTRANSLATION);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_web_clean_layout, LAYOUT_FRAGMENTWEBCLEANLAYOUT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_wordpage_pad_binding, LAYOUT_FRAGMENTWORDPAGEPADBINDING);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_worklist_parent, LAYOUT_FRAGMENTWORKLISTPARENT);
    // The constant names are mostly the resource name upper-cased with underscores removed, as for
    // 75 here. That pattern does not hold everywhere: 1 drops the ACTIVITY part and 5 drops the
    // trailing LAYOUT part. The tag strings in the cases always follow the resource name, never
    // the constant name.
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.home_study_columns_item_daily_tikuzhan_layout, LAYOUT_HOMESTUDYCOLUMNSITEMDAILYTIKUZHANLAYOUT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_fulu_ckxx_layout, LAYOUT_ITEMFULUCKXXLAYOUT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_fulu_index, LAYOUT_ITEMFULUINDEX);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_fulu_index_layout, LAYOUT_ITEMFULUINDEXLAYOUT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_history, LAYOUT_ITEMHISTORY);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_layout_translation_pager, LAYOUT_ITEMLAYOUTTRANSLATIONPAGER);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_layout_translation_word_en, LAYOUT_ITEMLAYOUTTRANSLATIONWORDEN);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_layout_voice_follow_reading, LAYOUT_ITEMLAYOUTVOICEFOLLOWREADING);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_layout_word_show_multi_chn, LAYOUT_ITEMLAYOUTWORDSHOWMULTICHN);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_search_result, LAYOUT_ITEMSEARCHRESULT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_word_detail_pos, LAYOUT_ITEMWORDDETAILPOS);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_word_index_v5, LAYOUT_ITEMWORDINDEXV5);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_word_page_indicator, LAYOUT_ITEMWORDPAGEINDICATOR);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_binding_empty, LAYOUT_LAYOUTBINDINGEMPTY);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_binding_toolbar, LAYOUT_LAYOUTBINDINGTOOLBAR);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_book_plan_duration_item, LAYOUT_LAYOUTBOOKPLANDURATIONITEM);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_book_unit_item, LAYOUT_LAYOUTBOOKUNITITEM);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_book_unit_thin_item, LAYOUT_LAYOUTBOOKUNITTHINITEM);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_book_version_item, LAYOUT_LAYOUTBOOKVERSIONITEM);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_book_words_item, LAYOUT_LAYOUTBOOKWORDSITEM);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_dialog_web_bihua, LAYOUT_LAYOUTDIALOGWEBBIHUA);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_dialog_web_bihua_pager, LAYOUT_LAYOUTDIALOGWEBBIHUAPAGER);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_dialog_word_show_chn, LAYOUT_LAYOUTDIALOGWORDSHOWCHN);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_exam_all_done_dialog, LAYOUT_LAYOUTEXAMALLDONEDIALOG);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_exam_example_single, LAYOUT_LAYOUTEXAMEXAMPLESINGLE);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_exam_selection_chip, LAYOUT_LAYOUTEXAMSELECTIONCHIP);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_exam_setting_dialog, LAYOUT_LAYOUTEXAMSETTINGDIALOG);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_home_banner, LAYOUT_LAYOUTHOMEBANNER);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_index_category_item, LAYOUT_LAYOUTINDEXCATEGORYITEM);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_index_fulu_header, LAYOUT_LAYOUTINDEXFULUHEADER);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_index_mark_item, LAYOUT_LAYOUTINDEXMARKITEM);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_index_v5_header, LAYOUT_LAYOUTINDEXV5HEADER);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_input_underline_item, LAYOUT_LAYOUTINPUTUNDERLINEITEM);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_list_empty, LAYOUT_LAYOUTLISTEMPTY);
    // This key is read from com.mobile.auth.R rather than the R class used on every other line.
    // getDataBinder finds number 109 only when the layoutId passed in equals that class's
    // layout_loading value. LayoutTagMap stores the same reference for layout/layout_loading_0, so
    // getLayoutId and getDataBinder agree with each other for this layout.
    layoutIds.put(com.mobile.auth.R.layout.layout_loading, LAYOUT_LAYOUTLOADING);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_loading_binding, LAYOUT_LAYOUTLOADINGBINDING);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_parse_header, LAYOUT_LAYOUTPARSEHEADER);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_parse_header_bd, LAYOUT_LAYOUTPARSEHEADERBD);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_scene_img_def, LAYOUT_LAYOUTSCENEIMGDEF);
    // layout_share_chanel gets a single key even though it also has a layout-land variant. Both
    // variants resolve to 114, and only the tag tells them apart later.
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_share_chanel, LAYOUT_LAYOUTSHARECHANEL);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_study_progress_bar, LAYOUT_LAYOUTSTUDYPROGRESSBAR);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_tab_drop_popwindow, LAYOUT_LAYOUTTABDROPPOPWINDOW);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_toolbar_bdd, LAYOUT_LAYOUTTOOLBARBDD);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_translation_recommend_word_header, LAYOUT_LAYOUTTRANSLATIONRECOMMENDWORDHEADER);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_upgrade_banner, LAYOUT_LAYOUTUPGRADEBANNER);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_user_info_chip_item, LAYOUT_LAYOUTUSERINFOCHIPITEM);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_version_upgrade_dialog, LAYOUT_LAYOUTVERSIONUPGRADEDIALOG);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_web_setting_dragable_title, LAYOUT_LAYOUTWEBSETTINGDRAGABLETITLE);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_word_discrimination_search_bdd, LAYOUT_LAYOUTWORDDISCRIMINATIONSEARCHBDD);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_word_header_bd, LAYOUT_LAYOUTWORDHEADERBD);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.search_history_fragment, LAYOUT_SEARCHHISTORYFRAGMENT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.search_history_header_layout, LAYOUT_SEARCHHISTORYHEADERLAYOUT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.search_history_v5_fragment, LAYOUT_SEARCHHISTORYV5FRAGMENT);
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.view_test_keyboard, LAYOUT_VIEWTESTKEYBOARD);
    // activity_collection_edit maps to 130, which is above 100. getDataBinder has no case for it,
    // so it reaches ActivityCollectionEditBindingImpl through createBinding.
    layoutIds.put(cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_collection_edit, LAYOUT_ACTIVITYCOLLECTIONEDIT);
  }

  // Binds the layouts numbered 101 and above
  public static ViewDataBinding createBinding(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // Each case accepts only the exact tag strings listed for its layout and otherwise throws
    // IllegalArgumentException naming the layout and echoing the tag it received. This method does
    // not test the tag for null itself. A direct call with a null tag fails every equals test and
    // ends in that IllegalArgumentException with Received: null. Numbers outside 101..130 match no
    // case and return null. Calls coming from getDataBinder only ever bring 101..130, and each of
    // those has a case.
    switch(localizedLayoutId) {
      case  LAYOUT_LAYOUTEXAMSETTINGDIALOG: {
        // The string literal is the receiver of equals, so a null tag or a tag that is not a
        // String simply fails the test instead of throwing NullPointerException. Control then
        // reaches the throw below.
        if ("layout/layout_exam_setting_dialog_0".equals(tag)) {
          return new LayoutExamSettingDialogBindingImpl(bindingComponent, view);
        }
        // Reaching this line means the layout id was recognised but the tag named no variant of
        // it, for example a tag belonging to another layout or to a folder with no case here. The
        // message includes the received tag so the mismatch can be traced.
        throw new IllegalArgumentException("The tag for layout_exam_setting_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMEBANNER: {
        if ("layout/layout_home_banner_0".equals(tag)) {
          return new LayoutHomeBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINDEXCATEGORYITEM: {
        if ("layout/layout_index_category_item_0".equals(tag)) {
          return new LayoutIndexCategoryItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_index_category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINDEXFULUHEADER: {
        if ("layout/layout_index_fulu_header_0".equals(tag)) {
          return new LayoutIndexFuluHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_index_fulu_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINDEXMARKITEM: {
        if ("layout/layout_index_mark_item_0".equals(tag)) {
          return new LayoutIndexMarkItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_index_mark_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINDEXV5HEADER: {
        if ("layout/layout_index_v5_header_0".equals(tag)) {
          return new LayoutIndexV5HeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_index_v5_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTINPUTUNDERLINEITEM: {
        if ("layout/layout_input_underline_item_0".equals(tag)) {
          return new LayoutInputUnderlineItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_input_underline_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTEMPTY: {
        if ("layout/layout_list_empty_0".equals(tag)) {
          return new LayoutListEmptyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_empty is invalid. Received: " + tag);
      }
      // Case 109 belongs to the layoutIds entry keyed by com.mobile.auth.R.layout.layout_loading.
      // Apart from where that key comes from, the tag check works the same as for every other
      // layout.
      case  LAYOUT_LAYOUTLOADING: {
        if ("layout/layout_loading_0".equals(tag)) {
          return new LayoutLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading is invalid. Received: " + tag);
      }
      // Number 110 builds LayoutLoadingBindingBindingImpl, not the LayoutLoadingBindingImpl used
      // for 109 just above. The class name is the layout name layout_loading_binding followed by
      // BindingImpl, hence the doubled word.
      case  LAYOUT_LAYOUTLOADINGBINDING: {
        if ("layout/layout_loading_binding_0".equals(tag)) {
          return new LayoutLoadingBindingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_loading_binding is invalid. Received: " + tag);
      }
      // layout_parse_header (111) and layout_parse_header_bd (112) are separate layouts with
      // separate binding classes. Their tags differ only by the _bd part, and the whole-string
      // comparison keeps them apart where a prefix test would not.
      case  LAYOUT_LAYOUTPARSEHEADER: {
        if ("layout/layout_parse_header_0".equals(tag)) {
          return new LayoutParseHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_parse_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPARSEHEADERBD: {
        if ("layout/layout_parse_header_bd_0".equals(tag)) {
          return new LayoutParseHeaderBdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_parse_header_bd is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSCENEIMGDEF: {
        if ("layout/layout_scene_img_def_0".equals(tag)) {
          return new LayoutSceneImgDefBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_scene_img_def is invalid. Received: " + tag);
      }
      // layout_share_chanel has two variants. A view from the layout-land folder carries
      // layout-land/layout_share_chanel_0 and gets LayoutShareChanelBindingLandImpl. A view from
      // the default folder carries layout/layout_share_chanel_0 and gets
      // LayoutShareChanelBindingImpl. Both tests compare whole strings, so at most one can match,
      // and the order of the two ifs does not change the result.
      case  LAYOUT_LAYOUTSHARECHANEL: {
        if ("layout-land/layout_share_chanel_0".equals(tag)) {
          return new LayoutShareChanelBindingLandImpl(bindingComponent, view);
        }
        if ("layout/layout_share_chanel_0".equals(tag)) {
          return new LayoutShareChanelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_share_chanel is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTUDYPROGRESSBAR: {
        if ("layout/layout_study_progress_bar_0".equals(tag)) {
          return new LayoutStudyProgressBarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_study_progress_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABDROPPOPWINDOW: {
        if ("layout/layout_tab_drop_popwindow_0".equals(tag)) {
          return new LayoutTabDropPopwindowBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_drop_popwindow is invalid. Received: " + tag);
      }
      // layout_toolbar (117) is one of three toolbar layouts, along with layout_toolbar_bdd (118)
      // and layout_binding_toolbar (89, handled in getDataBinder). Each has its own number, tag
      // and binding class, so a view binds only through the number of the exact resource it was
      // inflated from.
      case  LAYOUT_LAYOUTTOOLBAR: {
        if ("layout/layout_toolbar_0".equals(tag)) {
          return new LayoutToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLBARBDD: {
        if ("layout/layout_toolbar_bdd_0".equals(tag)) {
          return new LayoutToolbarBddBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_toolbar_bdd is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTRANSLATIONRECOMMENDWORDHEADER: {
        if ("layout/layout_translation_recommend_word_header_0".equals(tag)) {
          return new LayoutTranslationRecommendWordHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_translation_recommend_word_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUPGRADEBANNER: {
        if ("layout/layout_upgrade_banner_0".equals(tag)) {
          return new LayoutUpgradeBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_upgrade_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTUSERINFOCHIPITEM: {
        if ("layout/layout_user_info_chip_item_0".equals(tag)) {
          return new LayoutUserInfoChipItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_user_info_chip_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTVERSIONUPGRADEDIALOG: {
        if ("layout/layout_version_upgrade_dialog_0".equals(tag)) {
          return new LayoutVersionUpgradeDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_version_upgrade_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWEBSETTINGDRAGABLETITLE: {
        if ("layout/layout_web_setting_dragable_title_0".equals(tag)) {
          return new LayoutWebSettingDragableTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_web_setting_dragable_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWORDDISCRIMINATIONSEARCHBDD: {
        if ("layout/layout_word_discrimination_search_bdd_0".equals(tag)) {
          return new LayoutWordDiscriminationSearchBddBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_discrimination_search_bdd is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTWORDHEADERBD: {
        if ("layout/layout_word_header_bd_0".equals(tag)) {
          return new LayoutWordHeaderBdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for layout_word_header_bd is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHHISTORYFRAGMENT: {
        if ("layout/search_history_fragment_0".equals(tag)) {
          return new SearchHistoryFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_history_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHHISTORYHEADERLAYOUT: {
        if ("layout/search_history_header_layout_0".equals(tag)) {
          return new SearchHistoryHeaderLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_history_header_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SEARCHHISTORYV5FRAGMENT: {
        if ("layout/search_history_v5_fragment_0".equals(tag)) {
          return new SearchHistoryV5FragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for search_history_v5_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTESTKEYBOARD: {
        if ("layout/view_test_keyboard_0".equals(tag)) {
          return new ViewTestKeyboardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_test_keyboard is invalid. Received: " + tag);
      }
      // Number 130 is the highest local number, and this is the last case in either switch. A
      // layout given number 131 would need its own case here, or createBinding would return null
      // for it.
      case  LAYOUT_ACTIVITYCOLLECTIONEDIT: {
        if ("layout/activity_collection_edit_0".equals(tag)) {
          return new ActivityCollectionEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection_edit is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers that have no case here. That cannot happen for calls from
    // getDataBinder, because its own switch handles 1..100 and each of 101..130 has a case above.
    // A direct caller passing any other number gets null.
    return null;
  }

  /**
   * Turns an inflated root view into its binding. layoutId is an R.layout id, looked up in
   * layoutIds. For a layout handled here, the view's tag must be present and must match one of
   * that layout's variant strings, or the call throws. Layouts not handled here return null
   * without the tag being read. bindingComponent is passed unchanged to whichever binding
   * constructor is chosen.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.fragment_home_main_v6_layout gives 52, which the switch below handles.
    // R.layout.layout_share_chanel gives 114, which createBinding handles. Any id absent from
    // layoutIds gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // 0 is the SparseIntArray default for a missing key, and no constant uses it, so this test
    // separates layouts handled here from all others.
    if(localizedLayoutId > 0) {
      // The tag is read once and used by both switches; its text names the folder variant as well
      // as the layout.
      final Object tag = view.getTag();
      // A handled layout with no tag stops here with RuntimeException before any case runs. The
      // IllegalArgumentException thrown inside the cases is therefore only for tags that are
      // present but match no variant.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch holds cases 1 through 100 and has no default. Any other number leaves it and
      // continues to createBinding below.
      switch(localizedLayoutId) {
        // Every case follows one pattern: compare the tag to the expected string, construct the
        // binding on a match, otherwise throw. Each branch either returns or throws, so no case
        // ever falls through into the next one.
        case  LAYOUT_ACTIVATEBYCODE: {
          if ("layout/activity_activate_by_code_0".equals(tag)) {
            return new ActivityActivateByCodeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_activate_by_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHINESECHALLENGE: {
          if ("layout/activity_chinese_challenge_0".equals(tag)) {
            return new ActivityChineseChallengeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chinese_challenge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLEANWEBVIEW: {
          if ("layout/activity_clean_webview_0".equals(tag)) {
            return new ActivityCleanWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_webview is invalid. Received: " + tag);
        }
        // Number 4 builds ActivityCleanWebviewBindingBindingImpl, while case 3 just above builds
        // ActivityCleanWebviewBindingImpl. Only the tags activity_clean_webview_0 and
        // activity_clean_webview_binding_0 keep the two apart, and swapping the two constructors
        // would still compile.
        case  LAYOUT_ACTIVITYCLEANWEBVIEWBINDING: {
          if ("layout/activity_clean_webview_binding_0".equals(tag)) {
            return new ActivityCleanWebviewBindingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_clean_webview_binding is invalid. Received: " + tag);
        }
        // The constant name leaves out _layout, but the tag tested here, and the name in the
        // message below, follow the resource name activity_collection_word_layout.
        case  LAYOUT_ACTIVITYCOLLECTIONWORD: {
          if ("layout/activity_collection_word_layout_0".equals(tag)) {
            return new ActivityCollectionWordLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_word_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDETAILEXPLAINWEB: {
          if ("layout/activity_detail_explain_web_0".equals(tag)) {
            return new ActivityDetailExplainWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_detail_explain_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULUCKXX: {
          if ("layout/activity_fulu_ckxx_0".equals(tag)) {
            return new ActivityFuluCkxxBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fulu_ckxx is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULUCLASSIFY: {
          if ("layout/activity_fulu_classify_0".equals(tag)) {
            return new ActivityFuluClassifyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fulu_classify is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULUSTUDY: {
          if ("layout/activity_fulu_study_0".equals(tag)) {
            return new ActivityFuluStudyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fulu_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFULUTABSMODULES: {
          if ("layout/activity_fulu_tabs_modules_0".equals(tag)) {
            return new ActivityFuluTabsModulesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_fulu_tabs_modules is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLAYOUTVOICEFOLLOWREADING: {
          if ("layout/activity_layout_voice_follow_reading_0".equals(tag)) {
            return new ActivityLayoutVoiceFollowReadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_layout_voice_follow_reading is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYCOLLECTION: {
          if ("layout/activity_my_collection_0".equals(tag)) {
            return new ActivityMyCollectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPADMAINHOME: {
          if ("layout/activity_pad_main_home_0".equals(tag)) {
            return new ActivityPadMainHomeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_pad_main_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREADFLUTTERCONTENT: {
          if ("layout/activity_read_flutter_content_0".equals(tag)) {
            return new ActivityReadFlutterContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_read_flutter_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYREVIEWSTUDY: {
          if ("layout/activity_review_study_0".equals(tag)) {
            return new ActivityReviewStudyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_review_study is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENEIMAGESHOW: {
          if ("layout/activity_scene_image_show_0".equals(tag)) {
            return new ActivitySceneImageShowBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_scene_image_show is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCHOOLBOOKS: {
          if ("layout/activity_school_books_0".equals(tag)) {
            return new ActivitySchoolBooksBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_school_books is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMESTAMPWEBVIEW: {
          if ("layout/activity_timestamp_webview_0".equals(tag)) {
            return new ActivityTimestampWebviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_timestamp_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFOCOLLECT: {
          if ("layout/activity_user_info_collect_0".equals(tag)) {
            return new ActivityUserInfoCollectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWORDEXAM: {
          if ("layout/activity_word_exam_0".equals(tag)) {
            return new ActivityWordExamBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_word_exam is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONSUBSTANCEEDITFRAGMENT: {
          if ("layout/collection_substance_edit_fragment_0".equals(tag)) {
            return new CollectionSubstanceEditFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for collection_substance_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDIALOGLAYOUT: {
          if ("layout/common_dialog_layout_0".equals(tag)) {
            return new CommonDialogLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONIMAGEDIALOGLAYOUT: {
          if ("layout/common_image_dialog_layout_0".equals(tag)) {
            return new CommonImageDialogLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for common_image_dialog_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIKUZHANADPOPUP: {
          if ("layout/dialog_tikuzhan_ad_popup_0".equals(tag)) {
            return new DialogTikuzhanAdPopupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tikuzhan_ad_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMHISTORY: {
          if ("layout/fragment_bottom_history_0".equals(tag)) {
            return new FragmentBottomHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMINDEX: {
          if ("layout/fragment_bottom_index_0".equals(tag)) {
            return new FragmentBottomIndexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBOTTOMSUGGESTION: {
          if ("layout/fragment_bottom_suggestion_0".equals(tag)) {
            return new FragmentBottomSuggestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bottom_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONLIST: {
          if ("layout/fragment_collection_list_0".equals(tag)) {
            return new FragmentCollectionListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONWORDSPAD: {
          if ("layout/fragment_collection_words_pad_0".equals(tag)) {
            return new FragmentCollectionWordsPadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_words_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTPAGEWEB: {
          if ("layout/fragment_content_page_web_0".equals(tag)) {
            return new FragmentContentPageWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_page_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTPAGEWEBBG: {
          if ("layout/fragment_content_page_web_bg_0".equals(tag)) {
            return new FragmentContentPageWebBgBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_page_web_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTENTPAGEWEBCARD: {
          if ("layout/fragment_content_page_web_card_0".equals(tag)) {
            return new FragmentContentPageWebCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_content_page_web_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEBOOKPLAN: {
          if ("layout/fragment_create_book_plan_0".equals(tag)) {
            return new FragmentCreateBookPlanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_book_plan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILEXPLAIN: {
          if ("layout/fragment_detail_explain_0".equals(tag)) {
            return new FragmentDetailExplainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_explain is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGBOOKVERSIONSELECT: {
          if ("layout/fragment_dialog_book_version_select_0".equals(tag)) {
            return new FragmentDialogBookVersionSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_book_version_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGPLAINTEXTDISPLAY: {
          if ("layout/fragment_dialog_plain_text_display_0".equals(tag)) {
            return new FragmentDialogPlainTextDisplayBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_plain_text_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDIALOGQUIZSELECTSETTING: {
          if ("layout/fragment_dialog_quiz_select_setting_0".equals(tag)) {
            return new FragmentDialogQuizSelectSettingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dialog_quiz_select_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDICTINDEX: {
          if ("layout/fragment_dict_index_0".equals(tag)) {
            return new FragmentDictIndexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dict_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMDETAILCARD: {
          if ("layout/fragment_exam_detail_card_0".equals(tag)) {
            return new FragmentExamDetailCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_detail_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMMULTIINPUT: {
          if ("layout/fragment_exam_multi_input_0".equals(tag)) {
            return new FragmentExamMultiInputBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_multi_input is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMSELECTIONS: {
          if ("layout/fragment_exam_selections_0".equals(tag)) {
            return new FragmentExamSelectionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_selections is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEXAMWORDDETAIL: {
          if ("layout/fragment_exam_word_detail_0".equals(tag)) {
            return new FragmentExamWordDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_exam_word_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULUCKXXLIST: {
          if ("layout/fragment_fulu_ckxx_list_0".equals(tag)) {
            return new FragmentFuluCkxxListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fulu_ckxx_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULUCONTENTLIST: {
          if ("layout/fragment_fulu_content_list_0".equals(tag)) {
            return new FragmentFuluContentListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fulu_content_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULUIMAGE: {
          if ("layout/fragment_fulu_image_0".equals(tag)) {
            return new FragmentFuluImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fulu_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULUINDEX: {
          if ("layout/fragment_fulu_index_0".equals(tag)) {
            return new FragmentFuluIndexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fulu_index is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFULUSTUDY: {
          if ("layout/fragment_fulu_study_0".equals(tag)) {
            return new FragmentFuluStudyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fulu_study is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGLOBALSEARCHSUGGESTION: {
          if ("layout/fragment_global_search_suggestion_0".equals(tag)) {
            return new FragmentGlobalSearchSuggestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_global_search_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMECOLUMNLAYOUT: {
          if ("layout/fragment_home_column_layout_0".equals(tag)) {
            return new FragmentHomeColumnLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_column_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEFULULIST: {
          if ("layout/fragment_home_fulu_list_0".equals(tag)) {
            return new FragmentHomeFuluListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_fulu_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMEINDEXCONTENT: {
          if ("layout/fragment_home_index_content_0".equals(tag)) {
            return new FragmentHomeIndexContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_index_content is invalid. Received: " + tag);
        }
        // fragment_home_main_v6_layout is the only layout here with three variants. The tag
        // layout-hdpi/fragment_home_main_v6_layout_0 builds
        // FragmentHomeMainV6LayoutBindingHdpiImpl, layout/ builds
        // FragmentHomeMainV6LayoutBindingImpl, and layout-land/ builds
        // FragmentHomeMainV6LayoutBindingLandImpl. All three strings are also keys in
        // LayoutTagMap, each mapped to the same resource id.
        case  LAYOUT_FRAGMENTHOMEMAINV6LAYOUT: {
          if ("layout-hdpi/fragment_home_main_v6_layout_0".equals(tag)) {
            return new FragmentHomeMainV6LayoutBindingHdpiImpl(bindingComponent, view);
          }
          if ("layout/fragment_home_main_v6_layout_0".equals(tag)) {
            return new FragmentHomeMainV6LayoutBindingImpl(bindingComponent, view);
          }
          // A tag naming any other folder for this layout, such as a layout-sw600dp variant,
          // matches none of the three tests and falls to the throw below, even though layoutIds
          // accepted the resource id.
          if ("layout-land/fragment_home_main_v6_layout_0".equals(tag)) {
            return new FragmentHomeMainV6LayoutBindingLandImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_main_v6_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOMETAB: {
          if ("layout/fragment_home_tab_0".equals(tag)) {
            return new FragmentHomeTabBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_tab is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLAYOUTVIPMEMBER: {
          if ("layout/fragment_layout_vip_member_0".equals(tag)) {
            return new FragmentLayoutVipMemberBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_layout_vip_member is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMENUPAD: {
          if ("layout/fragment_menu_pad_0".equals(tag)) {
            return new FragmentMenuPadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_menu_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPADHOMECONTENT: {
          if ("layout/fragment_pad_home_content_0".equals(tag)) {
            return new FragmentPadHomeContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pad_home_content is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCBPADCATEGORYS: {
          if ("layout/fragment_scb_pad_categorys_0".equals(tag)) {
            return new FragmentScbPadCategorysBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scb_pad_categorys is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCBPADPAGER: {
          if ("layout/fragment_scb_pad_pager_0".equals(tag)) {
            return new FragmentScbPadPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scb_pad_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLBOOKSELECT: {
          if ("layout/fragment_school_book_select_0".equals(tag)) {
            return new FragmentSchoolBookSelectBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_book_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLBOOKSELECTDIALOG: {
          if ("layout/fragment_school_book_select_dialog_0".equals(tag)) {
            return new FragmentSchoolBookSelectDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_book_select_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLBOOKUNITS: {
          if ("layout/fragment_school_book_units_0".equals(tag)) {
            return new FragmentSchoolBookUnitsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_book_units is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLBOOKWORDS: {
          if ("layout/fragment_school_book_words_0".equals(tag)) {
            return new FragmentSchoolBookWordsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_book_words is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSCHOOLUNITPAD: {
          if ("layout/fragment_school_unit_pad_0".equals(tag)) {
            return new FragmentSchoolUnitPadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_school_unit_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHPAD: {
          if ("layout/fragment_search_pad_0".equals(tag)) {
            return new FragmentSearchPadBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_pad is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMPLECOMPOSE: {
          if ("layout/fragment_simple_compose_0".equals(tag)) {
            return new FragmentSimpleComposeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simple_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIMPLENESTEDCOMPOSE: {
          if ("layout/fragment_simple_nested_compose_0".equals(tag)) {
            return new FragmentSimpleNestedComposeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_simple_nested_compose is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSINGLEBIHUAWEB: {
          if ("layout/fragment_single_bihua_web_0".equals(tag)) {
            return new FragmentSingleBihuaWebBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_single_bihua_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOURCELISTTEACHER: {
          if ("layout/fragment_source_list_teacher_0".equals(tag)) {
            return new FragmentSourceListTeacherBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_source_list_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSUGGESTION: {
          if ("layout/fragment_suggestion_0".equals(tag)) {
            return new FragmentSuggestionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABMINE: {
          if ("layout/fragment_tab_mine_0".equals(tag)) {
            return new FragmentTabMineBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tab_mine is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLATION: {
          if ("layout/fragment_translation_0".equals(tag)) {
            return new FragmentTranslationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBCLEANLAYOUT: {
          if ("layout/fragment_web_clean_layout_0".equals(tag)) {
            return new FragmentWebCleanLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_web_clean_layout is invalid. Received: " + tag);
        }
        // Like case 4, this layout's name ends in _binding, which gives
        // FragmentWordpagePadBindingBindingImpl. The expected tag keeps the _binding part of the
        // resource name.
        case  LAYOUT_FRAGMENTWORDPAGEPADBINDING: {
          if ("layout/fragment_wordpage_pad_binding_0".equals(tag)) {
            return new FragmentWordpagePadBindingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wordpage_pad_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWORKLISTPARENT: {
          if ("layout/fragment_worklist_parent_0".equals(tag)) {
            return new FragmentWorklistParentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_worklist_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMESTUDYCOLUMNSITEMDAILYTIKUZHANLAYOUT: {
          if ("layout/home_study_columns_item_daily_tikuzhan_layout_0".equals(tag)) {
            return new HomeStudyColumnsItemDailyTikuzhanLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_study_columns_item_daily_tikuzhan_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFULUCKXXLAYOUT: {
          if ("layout/item_fulu_ckxx_layout_0".equals(tag)) {
            return new ItemFuluCkxxLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_fulu_ckxx_layout is invalid. Received: " + tag);
        }
        // item_fulu_index (77) and item_fulu_index_layout (78) are separate layouts with separate
        // binding classes. Their tags differ only by _layout, and the whole-string comparison
        // keeps them apart.
        case  LAYOUT_ITEMFULUINDEX: {
          if ("layout/item_fulu_index_0".equals(tag)) {
            return new ItemFuluIndexBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_fulu_index is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFULUINDEXLAYOUT: {
          if ("layout/item_fulu_index_layout_0".equals(tag)) {
            return new ItemFuluIndexLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_fulu_index_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHISTORY: {
          if ("layout/item_history_0".equals(tag)) {
            return new ItemHistoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTTRANSLATIONPAGER: {
          if ("layout/item_layout_translation_pager_0".equals(tag)) {
            return new ItemLayoutTranslationPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_translation_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTTRANSLATIONWORDEN: {
          if ("layout/item_layout_translation_word_en_0".equals(tag)) {
            return new ItemLayoutTranslationWordEnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_translation_word_en is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTVOICEFOLLOWREADING: {
          if ("layout/item_layout_voice_follow_reading_0".equals(tag)) {
            return new ItemLayoutVoiceFollowReadingBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_voice_follow_reading is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLAYOUTWORDSHOWMULTICHN: {
          if ("layout/item_layout_word_show_multi_chn_0".equals(tag)) {
            return new ItemLayoutWordShowMultiChnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_layout_word_show_multi_chn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSEARCHRESULT: {
          if ("layout/item_search_result_0".equals(tag)) {
            return new ItemSearchResultBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORDDETAILPOS: {
          if ("layout/item_word_detail_pos_0".equals(tag)) {
            return new ItemWordDetailPosBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_word_detail_pos is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORDINDEXV5: {
          if ("layout/item_word_index_v5_0".equals(tag)) {
            return new ItemWordIndexV5BindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_word_index_v5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWORDPAGEINDICATOR: {
          if ("layout/item_word_page_indicator_0".equals(tag)) {
            return new ItemWordPageIndicatorBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_word_page_indicator is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBINDINGEMPTY: {
          if ("layout/layout_binding_empty_0".equals(tag)) {
            return new LayoutBindingEmptyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_binding_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBINDINGTOOLBAR: {
          if ("layout/layout_binding_toolbar_0".equals(tag)) {
            return new LayoutBindingToolbarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_binding_toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOOKPLANDURATIONITEM: {
          if ("layout/layout_book_plan_duration_item_0".equals(tag)) {
            return new LayoutBookPlanDurationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_book_plan_duration_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOOKUNITITEM: {
          if ("layout/layout_book_unit_item_0".equals(tag)) {
            return new LayoutBookUnitItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_book_unit_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOOKUNITTHINITEM: {
          if ("layout/layout_book_unit_thin_item_0".equals(tag)) {
            return new LayoutBookUnitThinItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_book_unit_thin_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOOKVERSIONITEM: {
          if ("layout/layout_book_version_item_0".equals(tag)) {
            return new LayoutBookVersionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_book_version_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOOKWORDSITEM: {
          if ("layout/layout_book_words_item_0".equals(tag)) {
            return new LayoutBookWordsItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_book_words_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGWEBBIHUA: {
          if ("layout/layout_dialog_web_bihua_0".equals(tag)) {
            return new LayoutDialogWebBihuaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_web_bihua is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGWEBBIHUAPAGER: {
          if ("layout/layout_dialog_web_bihua_pager_0".equals(tag)) {
            return new LayoutDialogWebBihuaPagerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_web_bihua_pager is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGWORDSHOWCHN: {
          if ("layout/layout_dialog_word_show_chn_0".equals(tag)) {
            return new LayoutDialogWordShowChnBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_word_show_chn is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXAMALLDONEDIALOG: {
          if ("layout/layout_exam_all_done_dialog_0".equals(tag)) {
            return new LayoutExamAllDoneDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_exam_all_done_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTEXAMEXAMPLESINGLE: {
          if ("layout/layout_exam_example_single_0".equals(tag)) {
            return new LayoutExamExampleSingleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_exam_example_single is invalid. Received: " + tag);
        }
        // Case 100 is the last one this method handles itself. Higher numbers find no case in this
        // switch and go on to createBinding.
        case  LAYOUT_LAYOUTEXAMSELECTIONCHIP: {
          if ("layout/layout_exam_selection_chip_0".equals(tag)) {
            return new LayoutExamSelectionChipBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_exam_selection_chip is invalid. Received: " + tag);
        }
      }
      // Numbers 101..130 arrive here with the same non-null tag. Example: a landscape
      // layout_share_chanel view gives 114, misses every case above, and createBinding returns
      // LayoutShareChanelBindingLandImpl for the tag layout-land/layout_share_chanel_0. Whatever
      // createBinding returns or throws goes straight back to the caller.
      return createBinding(bindingComponent, view, localizedLayoutId, tag);
    }
    // Resource ids not in layoutIds end here with null, and the tag is never read, so an untagged
    // view from some other layout does not throw.
    return null;
  }

  /**
   * Overload that takes several root views instead of one. Whatever the input, this path never
   * builds a binding: it returns null in every case that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before layoutIds is consulted, so index 0, read below, is
    // always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload. For a layout handled here, only the first view's
    // tag is examined. If views[0] is itself null, getTag throws NullPointerException.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A missing tag on the first view throws RuntimeException, the same as in the single-view
      // overload. Tags on the other views are never read.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached both for unknown layouts and for known layouts whose first view has a tag, so the
    // caller cannot tell the two apart from the result.
    return null;
  }

  /**
   * Reverse lookup from a tag string to its R.layout id. Several tags can give the same id:
   * layout/, layout-hdpi/ and layout-land/fragment_home_main_v6_layout_0 all return
   * R.layout.fragment_home_main_v6_layout. A tag that is not in LayoutTagMap gives 0 rather than
   * throwing.
   */
  @Override
  public int getLayoutId(String tag) {
    // HashMap accepts a null key and would simply return null for it, so this early return only
    // skips the lookup; the result is 0 either way.
    if (tag == null) {
      return 0;
    }
    // Example: layout-land/layout_share_chanel_0 returns R.layout.layout_share_chanel. Passing
    // that id to getDataBinder gives number 114, and the same tag then selects the landscape
    // binding class.
    Integer tmpVal = LayoutTagMap.layoutTags.get(tag);
    // The null test guards the unboxing from Integer to int, which would throw
    // NullPointerException for a tag missing from the map.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric id back into its name by reading BrNameMap; the first call here triggers
   * BrNameMap's static initializer. Ids 0..53 have names, for example 51 gives vm and 0 gives
   * _all. Any other id, including a negative one, gives null, because SparseArray.get returns null
   * for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = BrNameMap.brNames.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list holding four new mapper instances on every call, always in the same order:
   * the androidx base-adapters mapper first, then the three mappers from other packages. The
   * capacity 4 matches the number of add calls. Nothing is cached, so repeated calls produce
   * separate lists and separate mapper objects.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welderex.collection.DataBinderMapperImpl());
    result.add(new com.welderex.lib.commonbase.DataBinderMapperImpl());
    result.add(new com.welderex.lib.welderex_lib_ocr_recognition.DataBinderMapperImpl());
    return result;
  }

  /**
   * A static nested class, so its table is built the first time brNames is read, not when
   * DataBinderMapperImpl itself is loaded. Code that never converts ids never runs this
   * initializer.
   */
  public static final class BrNameMap {
    /**
     * Keys run without gaps from 0 to 53, which matches the starting size of 54.
     */
    public static final SparseArray<String> brNames = new SparseArray<String>(54);
    static {
      // 0 holds _all. From 1 onward the entries are in alphabetical order of name, from adapter at
      // 1 to wordAdapter at 53.
      brNames.put(0, "_all");
      brNames.put(1, "adapter");
      brNames.put(2, "auth");
      brNames.put(3, "bgColor");
      brNames.put(4, "check");
      brNames.put(5, "checked");
      brNames.put(6, "childAdapter");
      brNames.put(7, "click");
      brNames.put(8, "collect");
      brNames.put(9, "config");
      brNames.put(10, "content");
      brNames.put(11, "count");
      brNames.put(12, "data");
      brNames.put(13, "defText");
      brNames.put(14, "exampleAdapter");
      brNames.put(15, "expand");
      brNames.put(16, "fulu");
      brNames.put(17, "gradeAdapter");
      brNames.put(18, "icon");
      brNames.put(19, "info");
      brNames.put(20, "isLast");
      brNames.put(21, "itemClick");
      brNames.put(22, "languageType");
      brNames.put(23, "lastPhase");
      brNames.put(24, "majorAdapter");
      brNames.put(25, "markClick");
      brNames.put(26, "msg");
      brNames.put(27, "name");
      brNames.put(28, "nav");
      brNames.put(29, "parentVm");
      brNames.put(30, "phase");
      brNames.put(31, "pos");
      brNames.put(32, "pronAdapter");
      brNames.put(33, "roleAdapter");
      brNames.put(34, "select");
      brNames.put(35, "selected");
      brNames.put(36, "selection");
      // The show* names sort alphabetically, not by the number words in them: showDef is 37,
      // showFive 38, showFour 39, showOne 40 and showThree 41. An id cannot be inferred from the
      // number in the name.
      brNames.put(37, "showDef");
      brNames.put(38, "showFive");
      brNames.put(39, "showFour");
      brNames.put(40, "showOne");
      brNames.put(41, "showThree");
      brNames.put(42, "stars");
      brNames.put(43, "strokeColor");
      brNames.put(44, "subMsg");
      brNames.put(45, "text");
      brNames.put(46, "textColor");
      brNames.put(47, "title");
      brNames.put(48, "toolbarConfig");
      brNames.put(49, "translate");
      brNames.put(50, "underLine");
      // vm is 51 while parentVm is 29, because the order depends on the whole name, not its
      // ending.
      brNames.put(51, "vm");
      brNames.put(52, "word");
      brNames.put(53, "wordAdapter");
    }
  }

  /**
   * Maps tag strings back to R.layout ids for getLayoutId. It is keyed by variant, so it has more
   * entries than there are layouts: fragment_home_main_v6_layout has three keys,
   * layout_share_chanel two, and every other layout one. The keys are the same strings the switch
   * cases compare against. A variant key added here without a matching case makes getDataBinder
   * throw for views with that tag.
   */
  public static final class LayoutTagMap {
    /**
     * Like BrNameMap, built the first time layoutTags is read, which happens inside getLayoutId.
     * The constructor argument is a starting capacity, and the map resizes itself as entries are
     * added.
     */
    public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(132);
    static {
      // Every key has the form folder/resource_name_0. Example: layout/activity_activate_by_code_0
      // returns R.layout.activity_activate_by_code, whose layoutIds entry is 1, and case 1 expects
      // this very string.
      layoutTags.put("layout/activity_activate_by_code_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_activate_by_code);
      layoutTags.put("layout/activity_chinese_challenge_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_chinese_challenge);
      layoutTags.put("layout/activity_clean_webview_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_clean_webview);
      layoutTags.put("layout/activity_clean_webview_binding_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_clean_webview_binding);
      layoutTags.put("layout/activity_collection_word_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_collection_word_layout);
      layoutTags.put("layout/activity_detail_explain_web_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_detail_explain_web);
      layoutTags.put("layout/activity_fulu_ckxx_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_fulu_ckxx);
      layoutTags.put("layout/activity_fulu_classify_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_fulu_classify);
      layoutTags.put("layout/activity_fulu_study_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_fulu_study);
      layoutTags.put("layout/activity_fulu_tabs_modules_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_fulu_tabs_modules);
      layoutTags.put("layout/activity_layout_voice_follow_reading_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_layout_voice_follow_reading);
      layoutTags.put("layout/activity_my_collection_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_my_collection);
      layoutTags.put("layout/activity_pad_main_home_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_pad_main_home);
      layoutTags.put("layout/activity_read_flutter_content_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_read_flutter_content);
      layoutTags.put("layout/activity_review_study_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_review_study);
      layoutTags.put("layout/activity_scene_image_show_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_scene_image_show);
      layoutTags.put("layout/activity_school_books_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_school_books);
      layoutTags.put("layout/activity_timestamp_webview_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_timestamp_webview);
      layoutTags.put("layout/activity_user_info_collect_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_user_info_collect);
      layoutTags.put("layout/activity_word_exam_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_word_exam);
      layoutTags.put("layout/collection_substance_edit_fragment_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.collection_substance_edit_fragment);
      layoutTags.put("layout/common_dialog_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.common_dialog_layout);
      layoutTags.put("layout/common_image_dialog_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.common_image_dialog_layout);
      layoutTags.put("layout/dialog_tikuzhan_ad_popup_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.dialog_tikuzhan_ad_popup);
      layoutTags.put("layout/fragment_bottom_history_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_bottom_history);
      layoutTags.put("layout/fragment_bottom_index_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_bottom_index);
      layoutTags.put("layout/fragment_bottom_suggestion_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_bottom_suggestion);
      layoutTags.put("layout/fragment_collection_list_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_collection_list);
      layoutTags.put("layout/fragment_collection_words_pad_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_collection_words_pad);
      layoutTags.put("layout/fragment_content_page_web_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_content_page_web);
      layoutTags.put("layout/fragment_content_page_web_bg_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_content_page_web_bg);
      layoutTags.put("layout/fragment_content_page_web_card_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_content_page_web_card);
      layoutTags.put("layout/fragment_create_book_plan_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_create_book_plan);
      layoutTags.put("layout/fragment_detail_explain_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_detail_explain);
      layoutTags.put("layout/fragment_dialog_book_version_select_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_dialog_book_version_select);
      layoutTags.put("layout/fragment_dialog_plain_text_display_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_dialog_plain_text_display);
      layoutTags.put("layout/fragment_dialog_quiz_select_setting_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_dialog_quiz_select_setting);
      layoutTags.put("layout/fragment_dict_index_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_dict_index);
      layoutTags.put("layout/fragment_exam_detail_card_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_exam_detail_card);
      layoutTags.put("layout/fragment_exam_multi_input_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_exam_multi_input);
      layoutTags.put("layout/fragment_exam_selections_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_exam_selections);
      layoutTags.put("layout/fragment_exam_word_detail_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_exam_word_detail);
      layoutTags.put("layout/fragment_fulu_ckxx_list_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_fulu_ckxx_list);
      layoutTags.put("layout/fragment_fulu_content_list_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_fulu_content_list);
      layoutTags.put("layout/fragment_fulu_image_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_fulu_image);
      layoutTags.put("layout/fragment_fulu_index_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_fulu_index);
      layoutTags.put("layout/fragment_fulu_study_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_fulu_study);
      layoutTags.put("layout/fragment_global_search_suggestion_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_global_search_suggestion);
      layoutTags.put("layout/fragment_home_column_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_column_layout);
      layoutTags.put("layout/fragment_home_fulu_list_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_fulu_list);
      layoutTags.put("layout/fragment_home_index_content_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_index_content);
      // Three keys, one value: the hdpi, default and land tags of fragment_home_main_v6_layout all
      // resolve to the same resource id, matching the single layoutIds entry for number 52.
      layoutTags.put("layout-hdpi/fragment_home_main_v6_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_main_v6_layout);
      layoutTags.put("layout/fragment_home_main_v6_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_main_v6_layout);
      layoutTags.put("layout-land/fragment_home_main_v6_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_main_v6_layout);
      layoutTags.put("layout/fragment_home_tab_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_home_tab);
      layoutTags.put("layout/fragment_layout_vip_member_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_layout_vip_member);
      layoutTags.put("layout/fragment_menu_pad_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_menu_pad);
      layoutTags.put("layout/fragment_pad_home_content_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_pad_home_content);
      layoutTags.put("layout/fragment_scb_pad_categorys_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_scb_pad_categorys);
      layoutTags.put("layout/fragment_scb_pad_pager_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_scb_pad_pager);
      layoutTags.put("layout/fragment_school_book_select_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_school_book_select);
      layoutTags.put("layout/fragment_school_book_select_dialog_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_school_book_select_dialog);
      layoutTags.put("layout/fragment_school_book_units_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_school_book_units);
      layoutTags.put("layout/fragment_school_book_words_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_school_book_words);
      layoutTags.put("layout/fragment_school_unit_pad_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_school_unit_pad);
      layoutTags.put("layout/fragment_search_pad_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_search_pad);
      layoutTags.put("layout/fragment_simple_compose_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_simple_compose);
      layoutTags.put("layout/fragment_simple_nested_compose_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_simple_nested_compose);
      layoutTags.put("layout/fragment_single_bihua_web_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_single_bihua_web);
      layoutTags.put("layout/fragment_source_list_teacher_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_source_list_teacher);
      layoutTags.put("layout/fragment_suggestion_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_suggestion);
      layoutTags.put("layout/fragment_tab_mine_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_tab_mine);
      layoutTags.put("layout/fragment_translation_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_translation);
      layoutTags.put("layout/fragment_web_clean_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_web_clean_layout);
      layoutTags.put("layout/fragment_wordpage_pad_binding_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_wordpage_pad_binding);
      layoutTags.put("layout/fragment_worklist_parent_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.fragment_worklist_parent);
      layoutTags.put("layout/home_study_columns_item_daily_tikuzhan_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.home_study_columns_item_daily_tikuzhan_layout);
      layoutTags.put("layout/item_fulu_ckxx_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_fulu_ckxx_layout);
      layoutTags.put("layout/item_fulu_index_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_fulu_index);
      layoutTags.put("layout/item_fulu_index_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_fulu_index_layout);
      layoutTags.put("layout/item_history_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_history);
      layoutTags.put("layout/item_layout_translation_pager_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_layout_translation_pager);
      layoutTags.put("layout/item_layout_translation_word_en_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_layout_translation_word_en);
      layoutTags.put("layout/item_layout_voice_follow_reading_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_layout_voice_follow_reading);
      layoutTags.put("layout/item_layout_word_show_multi_chn_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_layout_word_show_multi_chn);
      layoutTags.put("layout/item_search_result_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_search_result);
      layoutTags.put("layout/item_word_detail_pos_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_word_detail_pos);
      layoutTags.put("layout/item_word_index_v5_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_word_index_v5);
      layoutTags.put("layout/item_word_page_indicator_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.item_word_page_indicator);
      layoutTags.put("layout/layout_binding_empty_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_binding_empty);
      layoutTags.put("layout/layout_binding_toolbar_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_binding_toolbar);
      layoutTags.put("layout/layout_book_plan_duration_item_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_book_plan_duration_item);
      layoutTags.put("layout/layout_book_unit_item_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_book_unit_item);
      layoutTags.put("layout/layout_book_unit_thin_item_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_book_unit_thin_item);
      layoutTags.put("layout/layout_book_version_item_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_book_version_item);
      layoutTags.put("layout/layout_book_words_item_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_book_words_item);
      layoutTags.put("layout/layout_dialog_web_bihua_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_dialog_web_bihua);
      layoutTags.put("layout/layout_dialog_web_bihua_pager_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_dialog_web_bihua_pager);
      layoutTags.put("layout/layout_dialog_word_show_chn_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_dialog_word_show_chn);
      layoutTags.put("layout/layout_exam_all_done_dialog_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_exam_all_done_dialog);
      layoutTags.put("layout/layout_exam_example_single_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_exam_example_single);
      layoutTags.put("layout/layout_exam_selection_chip_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_exam_selection_chip);
      layoutTags.put("layout/layout_exam_setting_dialog_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_exam_setting_dialog);
      layoutTags.put("layout/layout_home_banner_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_home_banner);
      layoutTags.put("layout/layout_index_category_item_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_index_category_item);
      layoutTags.put("layout/layout_index_fulu_header_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_index_fulu_header);
      layoutTags.put("layout/layout_index_mark_item_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_index_mark_item);
      layoutTags.put("layout/layout_index_v5_header_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_index_v5_header);
      layoutTags.put("layout/layout_input_underline_item_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_input_underline_item);
      layoutTags.put("layout/layout_list_empty_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_list_empty);
      // The value is com.mobile.auth.R.layout.layout_loading, the same reference used as the
      // layoutIds key for 109. A tag lookup here followed by getDataBinder therefore reaches case
      // 109.
      layoutTags.put("layout/layout_loading_0", com.mobile.auth.R.layout.layout_loading);
      layoutTags.put("layout/layout_loading_binding_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_loading_binding);
      layoutTags.put("layout/layout_parse_header_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_parse_header);
      layoutTags.put("layout/layout_parse_header_bd_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_parse_header_bd);
      layoutTags.put("layout/layout_scene_img_def_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_scene_img_def);
      // Two keys for layout_share_chanel, land first. HashMap does not keep insertion order, so
      // the order of these two lines has no effect on lookups.
      layoutTags.put("layout-land/layout_share_chanel_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_share_chanel);
      layoutTags.put("layout/layout_share_chanel_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_share_chanel);
      layoutTags.put("layout/layout_study_progress_bar_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_study_progress_bar);
      layoutTags.put("layout/layout_tab_drop_popwindow_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_tab_drop_popwindow);
      layoutTags.put("layout/layout_toolbar_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_toolbar);
      layoutTags.put("layout/layout_toolbar_bdd_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_toolbar_bdd);
      layoutTags.put("layout/layout_translation_recommend_word_header_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_translation_recommend_word_header);
      layoutTags.put("layout/layout_upgrade_banner_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_upgrade_banner);
      layoutTags.put("layout/layout_user_info_chip_item_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_user_info_chip_item);
      layoutTags.put("layout/layout_version_upgrade_dialog_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_version_upgrade_dialog);
      layoutTags.put("layout/layout_web_setting_dragable_title_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_web_setting_dragable_title);
      layoutTags.put("layout/layout_word_discrimination_search_bdd_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_word_discrimination_search_bdd);
      layoutTags.put("layout/layout_word_header_bd_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.layout_word_header_bd);
      layoutTags.put("layout/search_history_fragment_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.search_history_fragment);
      layoutTags.put("layout/search_history_header_layout_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.search_history_header_layout);
      layoutTags.put("layout/search_history_v5_fragment_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.search_history_v5_fragment);
      layoutTags.put("layout/view_test_keyboard_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.view_test_keyboard);
      // activity_collection_edit is last here, matching its number 130 and its case at the end of
      // createBinding.
      layoutTags.put("layout/activity_collection_edit_0", cn.telleto.android.digitize.oxford_learnerdict_17204.R.layout.activity_collection_edit);
    }
  }
}
