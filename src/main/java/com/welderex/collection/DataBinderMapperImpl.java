/*
 * Maps Android layout resource ids and view tags to the binding classes for this module's layouts.
 * A caller passes a root view and an R.layout id to getDataBinder. The id is turned into a small
 * local number through INTERNAL_LAYOUT_ID_LOOKUP, and a switch on that number checks the view's
 * tag and builds the matching binding. getLayoutId works the other way, from a tag string to the
 * R.layout id through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup. All tables
 * are static, filled once in static initializers and never written after that.
 */
package com.welderex.collection;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.collection.databinding.ActivityCollectReviewWordsBindingImpl;
import com.welderex.collection.databinding.ActivityCollectionLibEditBindingImpl;
import com.welderex.collection.databinding.ActivityCollectionSubstanceLibLayoutBindingImpl;
import com.welderex.collection.databinding.ActivityMyLibCollectionBindingImpl;
import com.welderex.collection.databinding.ActivityQrcodeBindingImpl;
import com.welderex.collection.databinding.ActivityTabletCollectionBindingImpl;
import com.welderex.collection.databinding.CollectionEnglishSubstanceEditLibItemBindingImpl;
import com.welderex.collection.databinding.CollectionLibSubstanceEditFragmentBindingImpl;
import com.welderex.collection.databinding.CollectionSubstanceItemLibManagerBindingImpl;
import com.welderex.collection.databinding.CollectionSubstanceItemLibSettingBindingImpl;
import com.welderex.collection.databinding.CollectionSubstanceLibEmptyLayoutBindingImpl;
import com.welderex.collection.databinding.DialogCollectionShowSettingLibLayoutBindingImpl;
import com.welderex.collection.databinding.DialogCollectionSortSettingLibLayoutBindingImpl;
import com.welderex.collection.databinding.FragmentCollectionLibListBindingImpl;
import com.welderex.collection.databinding.FragmentQrcodeCollectionScanBindingImpl;
import com.welderex.collection.databinding.FragmentTabletCollectionDetailBindingImpl;
import com.welderex.collection.databinding.LayoutDialogMoveCollectionLibSubstanceBindingImpl;
import com.welderex.collection.databinding.LayoutFooterCollectionActionsBindingImpl;
import com.welderex.collection.databinding.LayoutFooterCollectionEmptyBindingImpl;
import com.welderex.collection.databinding.LayoutFooterLibCollectionBindingImpl;
import com.welderex.collection.databinding.LayoutToolbarCollectBindingImpl;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adding a layout takes four matching edits: a new local constant, an entry in
 * INTERNAL_LAYOUT_ID_LOOKUP, a switch case in getDataBinder, and a tag entry in
 * InnerLayoutIdLookup. If one is missed, that layout either gets a null binding or its tag
 * resolves to 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local ids run densely from 1 to 21. None of them is 0, because getDataBinder reads 0 from
   * the lookup as "layout not in this module".
   */
  private static final int LAYOUT_ACTIVITYCOLLECTREVIEWWORDS = 1;

  private static final int LAYOUT_ACTIVITYCOLLECTIONLIBEDIT = 2;

  private static final int LAYOUT_ACTIVITYCOLLECTIONSUBSTANCELIBLAYOUT = 3;

  private static final int LAYOUT_ACTIVITYMYLIBCOLLECTION = 4;

  private static final int LAYOUT_ACTIVITYQRCODE = 5;

  private static final int LAYOUT_ACTIVITYTABLETCOLLECTION = 6;

  private static final int LAYOUT_COLLECTIONENGLISHSUBSTANCEEDITLIBITEM = 7;

  private static final int LAYOUT_COLLECTIONLIBSUBSTANCEEDITFRAGMENT = 8;

  private static final int LAYOUT_COLLECTIONSUBSTANCEITEMLIBMANAGER = 9;

  private static final int LAYOUT_COLLECTIONSUBSTANCEITEMLIBSETTING = 10;

  private static final int LAYOUT_COLLECTIONSUBSTANCELIBEMPTYLAYOUT = 11;

  private static final int LAYOUT_DIALOGCOLLECTIONSHOWSETTINGLIBLAYOUT = 12;

  private static final int LAYOUT_DIALOGCOLLECTIONSORTSETTINGLIBLAYOUT = 13;

  private static final int LAYOUT_FRAGMENTCOLLECTIONLIBLIST = 14;

  private static final int LAYOUT_FRAGMENTQRCODECOLLECTIONSCAN = 15;

  private static final int LAYOUT_FRAGMENTTABLETCOLLECTIONDETAIL = 16;

  private static final int LAYOUT_LAYOUTDIALOGMOVECOLLECTIONLIBSUBSTANCE = 17;

  private static final int LAYOUT_LAYOUTFOOTERCOLLECTIONACTIONS = 18;

  private static final int LAYOUT_LAYOUTFOOTERCOLLECTIONEMPTY = 19;

  private static final int LAYOUT_LAYOUTFOOTERLIBCOLLECTION = 20;

  private static final int LAYOUT_LAYOUTTOOLBARCOLLECT = 21;

  /**
   * This table turns R.layout ids, which are large resource numbers, into the local ids 1 to 21
   * used by the switch. It is public, static and mutable, so any write from outside would change
   * how every later getDataBinder call dispatches.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // The key is the resource id and the value is the local id. For example,
    // R.layout.activity_qrcode is stored as 5, and that 5 selects the LAYOUT_ACTIVITYQRCODE case
    // below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collect_review_words, LAYOUT_ACTIVITYCOLLECTREVIEWWORDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection_lib_edit, LAYOUT_ACTIVITYCOLLECTIONLIBEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_collection_substance_lib_layout, LAYOUT_ACTIVITYCOLLECTIONSUBSTANCELIBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_lib_collection, LAYOUT_ACTIVITYMYLIBCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qrcode, LAYOUT_ACTIVITYQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tablet_collection, LAYOUT_ACTIVITYTABLETCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_english_substance_edit_lib_item, LAYOUT_COLLECTIONENGLISHSUBSTANCEEDITLIBITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_lib_substance_edit_fragment, LAYOUT_COLLECTIONLIBSUBSTANCEEDITFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_substance_item_lib_manager, LAYOUT_COLLECTIONSUBSTANCEITEMLIBMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_substance_item_lib_setting, LAYOUT_COLLECTIONSUBSTANCEITEMLIBSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.collection_substance_lib_empty_layout, LAYOUT_COLLECTIONSUBSTANCELIBEMPTYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_collection_show_setting_lib_layout, LAYOUT_DIALOGCOLLECTIONSHOWSETTINGLIBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_collection_sort_setting_lib_layout, LAYOUT_DIALOGCOLLECTIONSORTSETTINGLIBLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_collection_lib_list, LAYOUT_FRAGMENTCOLLECTIONLIBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qrcode_collection_scan, LAYOUT_FRAGMENTQRCODECOLLECTIONSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tablet_collection_detail, LAYOUT_FRAGMENTTABLETCOLLECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_dialog_move_collection_lib_substance, LAYOUT_LAYOUTDIALOGMOVECOLLECTIONLIBSUBSTANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footer_collection_actions, LAYOUT_LAYOUTFOOTERCOLLECTIONACTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footer_collection_empty, LAYOUT_LAYOUTFOOTERCOLLECTIONEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_footer_lib_collection, LAYOUT_LAYOUTFOOTERLIBCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_collect, LAYOUT_LAYOUTTOOLBARCOLLECT);
  }

  /**
   * Builds the binding for one root view. It returns null when the layout is not listed here. It
   * throws when the layout is listed but the view's tag is missing or does not match.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold. Any layout from another module
    // therefore comes back as 0 and skips straight to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. Views of unknown layouts
      // are never inspected, even if they have no tag.
      final Object tag = view.getTag();
      // A listed layout whose root view has no tag fails loudly instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag, "layout/<name>_0", and compares it with equals, so a
      // tag that is not a String never matches. For example, with R.layout.activity_qrcode and tag
      // "layout/activity_qrcode_0", case 5 returns a new ActivityQrcodeBindingImpl. A tag such as
      // "layout/activity_qrcode_1" ends in the IllegalArgumentException, with the received tag
      // shown in its message.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCOLLECTREVIEWWORDS: {
          if ("layout/activity_collect_review_words_0".equals(tag)) {
            return new ActivityCollectReviewWordsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collect_review_words is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTIONLIBEDIT: {
          if ("layout/activity_collection_lib_edit_0".equals(tag)) {
            return new ActivityCollectionLibEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_lib_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOLLECTIONSUBSTANCELIBLAYOUT: {
          if ("layout/activity_collection_substance_lib_layout_0".equals(tag)) {
            return new ActivityCollectionSubstanceLibLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_collection_substance_lib_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYLIBCOLLECTION: {
          if ("layout/activity_my_lib_collection_0".equals(tag)) {
            return new ActivityMyLibCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_lib_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRCODE: {
          if ("layout/activity_qrcode_0".equals(tag)) {
            return new ActivityQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABLETCOLLECTION: {
          if ("layout/activity_tablet_collection_0".equals(tag)) {
            return new ActivityTabletCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tablet_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONENGLISHSUBSTANCEEDITLIBITEM: {
          if ("layout/collection_english_substance_edit_lib_item_0".equals(tag)) {
            return new CollectionEnglishSubstanceEditLibItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_english_substance_edit_lib_item is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONLIBSUBSTANCEEDITFRAGMENT: {
          if ("layout/collection_lib_substance_edit_fragment_0".equals(tag)) {
            return new CollectionLibSubstanceEditFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_lib_substance_edit_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONSUBSTANCEITEMLIBMANAGER: {
          if ("layout/collection_substance_item_lib_manager_0".equals(tag)) {
            return new CollectionSubstanceItemLibManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_substance_item_lib_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONSUBSTANCEITEMLIBSETTING: {
          if ("layout/collection_substance_item_lib_setting_0".equals(tag)) {
            return new CollectionSubstanceItemLibSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_substance_item_lib_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_COLLECTIONSUBSTANCELIBEMPTYLAYOUT: {
          if ("layout/collection_substance_lib_empty_layout_0".equals(tag)) {
            return new CollectionSubstanceLibEmptyLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for collection_substance_lib_empty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOLLECTIONSHOWSETTINGLIBLAYOUT: {
          if ("layout/dialog_collection_show_setting_lib_layout_0".equals(tag)) {
            return new DialogCollectionShowSettingLibLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_collection_show_setting_lib_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGCOLLECTIONSORTSETTINGLIBLAYOUT: {
          if ("layout/dialog_collection_sort_setting_lib_layout_0".equals(tag)) {
            return new DialogCollectionSortSettingLibLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_collection_sort_setting_lib_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOLLECTIONLIBLIST: {
          if ("layout/fragment_collection_lib_list_0".equals(tag)) {
            return new FragmentCollectionLibListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_collection_lib_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRCODECOLLECTIONSCAN: {
          if ("layout/fragment_qrcode_collection_scan_0".equals(tag)) {
            return new FragmentQrcodeCollectionScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qrcode_collection_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTABLETCOLLECTIONDETAIL: {
          if ("layout/fragment_tablet_collection_detail_0".equals(tag)) {
            return new FragmentTabletCollectionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tablet_collection_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDIALOGMOVECOLLECTIONLIBSUBSTANCE: {
          if ("layout/layout_dialog_move_collection_lib_substance_0".equals(tag)) {
            return new LayoutDialogMoveCollectionLibSubstanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_dialog_move_collection_lib_substance is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFOOTERCOLLECTIONACTIONS: {
          if ("layout/layout_footer_collection_actions_0".equals(tag)) {
            return new LayoutFooterCollectionActionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_footer_collection_actions is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFOOTERCOLLECTIONEMPTY: {
          if ("layout/layout_footer_collection_empty_0".equals(tag)) {
            return new LayoutFooterCollectionEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_footer_collection_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFOOTERLIBCOLLECTION: {
          if ("layout/layout_footer_lib_collection_0".equals(tag)) {
            return new LayoutFooterLibCollectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_footer_lib_collection is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARCOLLECT: {
          if ("layout/layout_toolbar_collect_0".equals(tag)) {
            return new LayoutToolbarCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_collect is invalid. Received: " + tag);
        }
      }
    }
    // The null return is reached only when the lookup gave 0. Every case inside the switch either
    // returns a binding or throws.
    return null;
  }

  /**
   * Handles a layout given as several root views. A null or empty array returns null before the
   * lookup, so views[0] is never read out of range.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. The other elements of the array are not looked at.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Once the tag check passes, this overload returns null for every layout, listed or not. It
    // never builds a binding.
    return null;
  }

  /**
   * Turns a tag string into its R.layout id, the reverse of the tag check in getDataBinder. For
   * example, "layout/activity_qrcode_0" gives R.layout.activity_qrcode.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag gives 0 without consulting the map. The same 0 is returned for unknown tags.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys here is what first initializes that nested class. Java
    // runs its static block at that point, not when this outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. Unboxing a missing entry directly would throw a
    // NullPointerException instead of returning 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id it does not hold. With only key 0 stored, every other
    // id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists two further mappers, one from the androidx base adapters library and one from a common
   * base module. A new list and new mapper instances are created on every call, so callers may
   * keep or change the result without affecting this class.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welderex.lib.commonbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Maps binding ids to their names. It holds a single entry, id 0 mapped to "_all".
   */
  public static final class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table from tag string to R.layout id, read only by getLayoutId. Its keys must be
   * character-for-character the same strings that the switch in getDataBinder compares. A typo on
   * either side makes getLayoutId return 0 for a tag that getDataBinder accepts, or the other way
   * round.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Holds 21 entries, one per layout, the same set as INTERNAL_LAYOUT_ID_LOOKUP. It is keyed by
     * tag rather than by the local id.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // Each tag maps to its own layout id.
      sKeys.put("layout/activity_collect_review_words_0", R.layout.activity_collect_review_words);
      // Each key is the layout name with the "layout/" prefix and "_0" suffix, matching the single
      // tag variant that getDataBinder accepts for that layout.
      sKeys.put("layout/activity_collection_lib_edit_0", R.layout.activity_collection_lib_edit);
      sKeys.put("layout/activity_collection_substance_lib_layout_0", R.layout.activity_collection_substance_lib_layout);
      sKeys.put("layout/activity_my_lib_collection_0", R.layout.activity_my_lib_collection);
      sKeys.put("layout/activity_qrcode_0", R.layout.activity_qrcode);
      sKeys.put("layout/activity_tablet_collection_0", R.layout.activity_tablet_collection);
      sKeys.put("layout/collection_english_substance_edit_lib_item_0", R.layout.collection_english_substance_edit_lib_item);
      sKeys.put("layout/collection_lib_substance_edit_fragment_0", R.layout.collection_lib_substance_edit_fragment);
      sKeys.put("layout/collection_substance_item_lib_manager_0", R.layout.collection_substance_item_lib_manager);
      sKeys.put("layout/collection_substance_item_lib_setting_0", R.layout.collection_substance_item_lib_setting);
      sKeys.put("layout/collection_substance_lib_empty_layout_0", R.layout.collection_substance_lib_empty_layout);
      sKeys.put("layout/dialog_collection_show_setting_lib_layout_0", R.layout.dialog_collection_show_setting_lib_layout);
      sKeys.put("layout/dialog_collection_sort_setting_lib_layout_0", R.layout.dialog_collection_sort_setting_lib_layout);
      sKeys.put("layout/fragment_collection_lib_list_0", R.layout.fragment_collection_lib_list);
      sKeys.put("layout/fragment_qrcode_collection_scan_0", R.layout.fragment_qrcode_collection_scan);
      sKeys.put("layout/fragment_tablet_collection_detail_0", R.layout.fragment_tablet_collection_detail);
      sKeys.put("layout/layout_dialog_move_collection_lib_substance_0", R.layout.layout_dialog_move_collection_lib_substance);
      sKeys.put("layout/layout_footer_collection_actions_0", R.layout.layout_footer_collection_actions);
      sKeys.put("layout/layout_footer_collection_empty_0", R.layout.layout_footer_collection_empty);
      sKeys.put("layout/layout_footer_lib_collection_0", R.layout.layout_footer_lib_collection);
      // This is the last of the 21 entries. A new layout's tag belongs in this block alongside its
      // switch case above.
      sKeys.put("layout/layout_toolbar_collect_0", R.layout.layout_toolbar_collect);
    }
  }
}
