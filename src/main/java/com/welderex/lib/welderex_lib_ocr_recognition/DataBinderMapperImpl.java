/*
 * Translates Android layout resource ids and view tags into binding objects for the twenty-three
 * layouts of this module. A resource id is first narrowed through INTERNAL_LAYOUT_ID_LOOKUP to a
 * small local number from 1 to 23. getDataBinder then checks the root view's tag string before
 * building the matching binding class, with two variants for activity_photo_hms_translation.
 * getLayoutId runs the other way, from a tag string back to the resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric binding-variable id into its name
 * through InnerBrLookup. All three tables are static and are filled once by static initializers
 * when their classes load, and collectDependencies hands back two further mappers from other
 * libraries.
 */
package com.welderex.lib.welderex_lib_ocr_recognition;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;

import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityAiGrammaticalAnalysisBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityAiHomeDemoBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityOcrHistoryBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityOcrRecognitionBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoEditorBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoHmsTranslationBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoHmsTranslationBindingLargeImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityPhotoTranslationBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTextCompareBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityTranslationHomeBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentAiGrammaticalAnalysisBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentOcrImageHistoryDetailBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentPhotoRecognizeBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentTranslateEditBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.FragmentVoiceTouchInputBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ItemOcrGrammaKeywordBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ItemOcrRecommendTagBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageHeadBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutImageItemBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTextCompareItemBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutToolbarOcrBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatSystemBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.LayoutTranslationChatUserBindingImpl;
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.PictureClipDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lookup methods answer only for this module's own layouts and variable ids. An unknown
 * resource id or tag gets null or 0 rather than an exception, while a known layout whose root view
 * carries a missing or wrong tag does throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 and must stay distinct and positive, because the lookup
   * table's default of 0 is what marks a resource id as foreign to this mapper; each number is
   * also a case label in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAIGRAMMATICALANALYSIS = 1;

  private static final int LAYOUT_ACTIVITYAIHOMEDEMO = 2;

  private static final int LAYOUT_ACTIVITYOCRHISTORY = 3;

  private static final int LAYOUT_ACTIVITYOCRRECOGNITION = 4;

  private static final int LAYOUT_ACTIVITYPHOTOEDITOR = 5;

  private static final int LAYOUT_ACTIVITYPHOTOHMSTRANSLATION = 6;

  private static final int LAYOUT_ACTIVITYPHOTOTRANSLATION = 7;

  private static final int LAYOUT_ACTIVITYTEXTCOMPARE = 8;

  private static final int LAYOUT_ACTIVITYTRANSLATIONHOME = 9;

  private static final int LAYOUT_FRAGMENTAIGRAMMATICALANALYSIS = 10;

  private static final int LAYOUT_FRAGMENTOCRIMAGEHISTORYDETAIL = 11;

  private static final int LAYOUT_FRAGMENTPHOTORECOGNIZE = 12;

  private static final int LAYOUT_FRAGMENTTRANSLATEEDIT = 13;

  private static final int LAYOUT_FRAGMENTVOICETOUCHINPUT = 14;

  private static final int LAYOUT_ITEMOCRGRAMMAKEYWORD = 15;

  private static final int LAYOUT_ITEMOCRRECOMMENDTAG = 16;

  private static final int LAYOUT_LAYOUTIMAGEHEAD = 17;

  private static final int LAYOUT_LAYOUTIMAGEITEM = 18;

  private static final int LAYOUT_LAYOUTTEXTCOMPAREITEM = 19;

  private static final int LAYOUT_LAYOUTTOOLBAROCR = 20;

  private static final int LAYOUT_LAYOUTTRANSLATIONCHATSYSTEM = 21;

  private static final int LAYOUT_LAYOUTTRANSLATIONCHATUSER = 22;

  private static final int LAYOUT_PICTURECLIPDIALOG = 23;

  /**
   * Keys are layout resource ids and values are the local numbers declared above; the initial
   * capacity of 23 matches the entries put in the static block.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // A layout added here also needs its own local constant, a switch case in getDataBinder and a
    // tag entry in InnerLayoutIdLookup; without the case, getDataBinder falls through and returns
    // null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_grammatical_analysis, LAYOUT_ACTIVITYAIGRAMMATICALANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_home_demo, LAYOUT_ACTIVITYAIHOMEDEMO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ocr_history, LAYOUT_ACTIVITYOCRHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ocr_recognition, LAYOUT_ACTIVITYOCRRECOGNITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_editor, LAYOUT_ACTIVITYPHOTOEDITOR);
    // Only one entry exists for activity_photo_hms_translation although it has two tag variants,
    // since both variants share this resource id; the variant is told apart later by the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_hms_translation, LAYOUT_ACTIVITYPHOTOHMSTRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_photo_translation, LAYOUT_ACTIVITYPHOTOTRANSLATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text_compare, LAYOUT_ACTIVITYTEXTCOMPARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_translation_home, LAYOUT_ACTIVITYTRANSLATIONHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ai_grammatical_analysis, LAYOUT_FRAGMENTAIGRAMMATICALANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ocr_image_history_detail, LAYOUT_FRAGMENTOCRIMAGEHISTORYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_photo_recognize, LAYOUT_FRAGMENTPHOTORECOGNIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_translate_edit, LAYOUT_FRAGMENTTRANSLATEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_voice_touch_input, LAYOUT_FRAGMENTVOICETOUCHINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ocr_gramma_keyword, LAYOUT_ITEMOCRGRAMMAKEYWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ocr_recommend_tag, LAYOUT_ITEMOCRRECOMMENDTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_head, LAYOUT_LAYOUTIMAGEHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_image_item, LAYOUT_LAYOUTIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_text_compare_item, LAYOUT_LAYOUTTEXTCOMPAREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_ocr, LAYOUT_LAYOUTTOOLBAROCR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_translation_chat_system, LAYOUT_LAYOUTTRANSLATIONCHATSYSTEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_translation_chat_user, LAYOUT_LAYOUTTRANSLATIONCHATUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.picture_clip_dialog, LAYOUT_PICTURECLIPDIALOG);
  }

  /**
   * Builds the binding for a single-root layout in the order resource id, local number, tag check,
   * constructor. For example, R.layout.activity_text_compare gives local 8, and a root tag of
   * "layout/activity_text_compare_0" yields a new ActivityTextCompareBindingImpl wrapping that
   * view and the given component.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key that was never put, so a layout id not listed in the
    // static block comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero skips every check and falls through to the null at the end, so a foreign layout id
    // never throws in this mapper, even when the view has no tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The tag is the only thing that says which layout folder produced the view, so a known
      // layout whose root has no tag cannot be matched to a binding class and is rejected at once.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by equals against one exact string, folder prefix and _0 suffix
      // included; a tag from another layout or folder throws IllegalArgumentException naming the
      // layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAIGRAMMATICALANALYSIS: {
          if ("layout/activity_ai_grammatical_analysis_0".equals(tag)) {
            return new ActivityAiGrammaticalAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_grammatical_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAIHOMEDEMO: {
          if ("layout/activity_ai_home_demo_0".equals(tag)) {
            return new ActivityAiHomeDemoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ai_home_demo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOCRHISTORY: {
          if ("layout/activity_ocr_history_0".equals(tag)) {
            return new ActivityOcrHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ocr_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOCRRECOGNITION: {
          if ("layout/activity_ocr_recognition_0".equals(tag)) {
            return new ActivityOcrRecognitionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ocr_recognition is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOEDITOR: {
          if ("layout/activity_photo_editor_0".equals(tag)) {
            return new ActivityPhotoEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_editor is invalid. Received: " + tag);
        }
        // This layout has two binding classes sharing one resource id, one per layout folder.
        case  LAYOUT_ACTIVITYPHOTOHMSTRANSLATION: {
          // The layout-large tag is tested first; a tag from the plain layout folder passes the
          // next check and gets the default class, and any other tag throws below.
          if ("layout-large/activity_photo_hms_translation_0".equals(tag)) {
            return new ActivityPhotoHmsTranslationBindingLargeImpl(component, view);
          }
          if ("layout/activity_photo_hms_translation_0".equals(tag)) {
            return new ActivityPhotoHmsTranslationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_hms_translation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOTRANSLATION: {
          if ("layout/activity_photo_translation_0".equals(tag)) {
            return new ActivityPhotoTranslationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_translation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTEXTCOMPARE: {
          if ("layout/activity_text_compare_0".equals(tag)) {
            return new ActivityTextCompareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_text_compare is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSLATIONHOME: {
          if ("layout/activity_translation_home_0".equals(tag)) {
            return new ActivityTranslationHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_translation_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTAIGRAMMATICALANALYSIS: {
          if ("layout/fragment_ai_grammatical_analysis_0".equals(tag)) {
            return new FragmentAiGrammaticalAnalysisBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ai_grammatical_analysis is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOCRIMAGEHISTORYDETAIL: {
          if ("layout/fragment_ocr_image_history_detail_0".equals(tag)) {
            return new FragmentOcrImageHistoryDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ocr_image_history_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPHOTORECOGNIZE: {
          if ("layout/fragment_photo_recognize_0".equals(tag)) {
            return new FragmentPhotoRecognizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_recognize is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSLATEEDIT: {
          if ("layout/fragment_translate_edit_0".equals(tag)) {
            return new FragmentTranslateEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_translate_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICETOUCHINPUT: {
          if ("layout/fragment_voice_touch_input_0".equals(tag)) {
            return new FragmentVoiceTouchInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_touch_input is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOCRGRAMMAKEYWORD: {
          if ("layout/item_ocr_gramma_keyword_0".equals(tag)) {
            return new ItemOcrGrammaKeywordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ocr_gramma_keyword is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMOCRRECOMMENDTAG: {
          if ("layout/item_ocr_recommend_tag_0".equals(tag)) {
            return new ItemOcrRecommendTagBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ocr_recommend_tag is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEHEAD: {
          if ("layout/layout_image_head_0".equals(tag)) {
            return new LayoutImageHeadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_head is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTIMAGEITEM: {
          if ("layout/layout_image_item_0".equals(tag)) {
            return new LayoutImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTEXTCOMPAREITEM: {
          if ("layout/layout_text_compare_item_0".equals(tag)) {
            return new LayoutTextCompareItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_text_compare_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBAROCR: {
          if ("layout/layout_toolbar_ocr_0".equals(tag)) {
            return new LayoutToolbarOcrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_ocr is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRANSLATIONCHATSYSTEM: {
          if ("layout/layout_translation_chat_system_0".equals(tag)) {
            return new LayoutTranslationChatSystemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_translation_chat_system is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRANSLATIONCHATUSER: {
          if ("layout/layout_translation_chat_user_0".equals(tag)) {
            return new LayoutTranslationChatUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_translation_chat_user is invalid. Received: " + tag);
        }
        case  LAYOUT_PICTURECLIPDIALOG: {
          if ("layout/picture_clip_dialog_0".equals(tag)) {
            return new PictureClipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for picture_clip_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached when the resource id maps to no local number, or when a positive local number
    // matches no case label, which cannot happen while the constants and cases stay in step.
    return null;
  }

  /**
   * Multi-root overload of getDataBinder, taking an array of root views instead of one.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null straight away, which also keeps views[0] below from
    // failing with an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same narrowing as the single-view overload: 0 means the layout is not one of this module's.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for this module's layouts; a null tag
      // throws just as in the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // There is no switch here, so every call that does not throw returns null, whatever layout id
    // or tags are passed.
    return null;
  }

  /**
   * Reverse of the tag checks in getDataBinder: maps a root view tag string to its layout resource
   * id, or 0 when the tag is not listed.
   */
  @Override
  public final int getLayoutId(String tag) {
    // A null tag returns 0, the same value an unknown tag gets below.
    if (tag == null) {
      return 0;
    }
    // Example: both "layout-large/activity_photo_hms_translation_0" and
    // "layout/activity_photo_hms_translation_0" give R.layout.activity_photo_hms_translation; the
    // Integer is unboxed only after the null check, so a missing tag cannot raise a
    // NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric binding-variable id into its name; for example 4 gives "vm" and 0 gives
   * "_all".
   */
  @Override
  public final String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id outside 0 to 4, and that null is passed back to the
    // caller unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding two other mappers, one from the androidx data binding
   * base adapters library and one from the commonbase module, with a fresh instance of each every
   * time.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two entries added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welderex.lib.commonbase.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables, kept in a nested class so that, by Java's class
   * loading rules, it is filled only when convertBrIdToString first reads it.
   */
  public static final class InnerBrLookup {
    /**
     * Keys run consecutively from 0 to 4, and the capacity of 5 matches the five names put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
      sKeys.put(2, "title");
      sKeys.put(3, "translate");
      sKeys.put(4, "vm");
    }
  }

  /**
   * Tag-to-resource-id table read by getLayoutId and, like InnerBrLookup, filled on first use; its
   * keys are the same strings getDataBinder compares against, so a tag added in one place has to
   * be added in the other.
   */
  public static final class InnerLayoutIdLookup {
    /**
     * Holds 24 entries for 23 layouts, because activity_photo_hms_translation appears once for
     * each of its two folders.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      sKeys.put("layout/activity_ai_grammatical_analysis_0", R.layout.activity_ai_grammatical_analysis);
      sKeys.put("layout/activity_ai_home_demo_0", R.layout.activity_ai_home_demo);
      sKeys.put("layout/activity_ocr_history_0", R.layout.activity_ocr_history);
      sKeys.put("layout/activity_ocr_recognition_0", R.layout.activity_ocr_recognition);
      sKeys.put("layout/activity_photo_editor_0", R.layout.activity_photo_editor);
      // Two keys map to one resource id here, so getLayoutId cannot tell the large variant from
      // the default one; only getDataBinder distinguishes them, by picking a different binding
      // class.
      sKeys.put("layout-large/activity_photo_hms_translation_0", R.layout.activity_photo_hms_translation);
      sKeys.put("layout/activity_photo_hms_translation_0", R.layout.activity_photo_hms_translation);
      sKeys.put("layout/activity_photo_translation_0", R.layout.activity_photo_translation);
      sKeys.put("layout/activity_text_compare_0", R.layout.activity_text_compare);
      sKeys.put("layout/activity_translation_home_0", R.layout.activity_translation_home);
      sKeys.put("layout/fragment_ai_grammatical_analysis_0", R.layout.fragment_ai_grammatical_analysis);
      sKeys.put("layout/fragment_ocr_image_history_detail_0", R.layout.fragment_ocr_image_history_detail);
      sKeys.put("layout/fragment_photo_recognize_0", R.layout.fragment_photo_recognize);
      sKeys.put("layout/fragment_translate_edit_0", R.layout.fragment_translate_edit);
      sKeys.put("layout/fragment_voice_touch_input_0", R.layout.fragment_voice_touch_input);
      sKeys.put("layout/item_ocr_gramma_keyword_0", R.layout.item_ocr_gramma_keyword);
      sKeys.put("layout/item_ocr_recommend_tag_0", R.layout.item_ocr_recommend_tag);
      sKeys.put("layout/layout_image_head_0", R.layout.layout_image_head);
      sKeys.put("layout/layout_image_item_0", R.layout.layout_image_item);
      sKeys.put("layout/layout_text_compare_item_0", R.layout.layout_text_compare_item);
      sKeys.put("layout/layout_toolbar_ocr_0", R.layout.layout_toolbar_ocr);
      sKeys.put("layout/layout_translation_chat_system_0", R.layout.layout_translation_chat_system);
      sKeys.put("layout/layout_translation_chat_user_0", R.layout.layout_translation_chat_user);
      sKeys.put("layout/picture_clip_dialog_0", R.layout.picture_clip_dialog);
    }
  }
}
