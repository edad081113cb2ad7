/*
 * Binds layout_dialog_english_word_detail_setting, a LinearLayout-rooted tree. Its children
 * include six RadioButtons with their RadioGroup, two SwitchCompat toggles, two SegmentTabLayout
 * tabs and a FloatingActionButton. inflate builds the tree and passes it to bind. bind looks up
 * every required child by id, one after another, and stops at the first that is absent. One child
 * is not stored as a bare view: the view under auto_play_voice_line is handed to
 * LayoutDividerBinding.bind, and that nested binding is kept instead. One id, for the scroll view,
 * comes from the R class of the com.mobile.auth package rather than from the app's own R. All
 * other ids come from the app's R.
 */
package cn.telleto.android.digitize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.telleto.android.digitize.oxford_learnerdict_17204.R;
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class LayoutDialogEnglishWordDetailSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested LayoutDividerBinding, not the View itself. Callers reach that view through
   * this object.
   */
  @NonNull
  public final LayoutDividerBinding autoPlayVoiceLine;

  @NonNull
  public final LinearLayout autoPlayVoiceLl;

  @NonNull
  public final FloatingActionButton fabClose;

  @NonNull
  public final ImageView ivThemeShow;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout llThemeShow;

  @NonNull
  public final RadioGroup radioGroupFont;

  @NonNull
  public final TextView radioGroupFontTitle;

  /**
   * Each of the six RadioButtons is found by its own id. bind does not check whether they sit
   * inside radioGroupFont.
   */
  @NonNull
  public final RadioButton rbLarge;

  @NonNull
  public final RadioButton rbMiddle;

  @NonNull
  public final RadioButton rbSmall;

  @NonNull
  public final RadioButton rbStandard;

  @NonNull
  public final RadioButton rbXlarge;

  @NonNull
  public final RadioButton rbXllarge;

  @NonNull
  public final ScrollView scrollView;

  /**
   * SegmentTabLayout comes from the app's widgets.tablayout package. A view of another type under
   * this id fails at the assignment in bind with ClassCastException.
   */
  @NonNull
  public final SegmentTabLayout speedTypeTab;

  @NonNull
  public final SwitchCompat switchAutoPlayVoice;

  @NonNull
  public final SwitchCompat switchVoicePlayTwoTimes;

  @NonNull
  public final TextView tvPlayVoiceSpeed;

  @NonNull
  public final TextView tvThemeShowTitle;

  @NonNull
  public final SegmentTabLayout wordThemeTypeTab;

  /**
   * Private and reached only from bind. All 22 arguments have already been checked for null, and
   * the first child argument arrives already wrapped as a LayoutDividerBinding.
   */
  private LayoutDialogEnglishWordDetailSettingBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutDividerBinding autoPlayVoiceLine, @NonNull LinearLayout autoPlayVoiceLl,
      @NonNull FloatingActionButton fabClose, @NonNull ImageView ivThemeShow,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout llThemeShow,
      @NonNull RadioGroup radioGroupFont, @NonNull TextView radioGroupFontTitle,
      @NonNull RadioButton rbLarge, @NonNull RadioButton rbMiddle, @NonNull RadioButton rbSmall,
      @NonNull RadioButton rbStandard, @NonNull RadioButton rbXlarge, @NonNull RadioButton rbXllarge,
      @NonNull ScrollView scrollView, @NonNull SegmentTabLayout speedTypeTab,
      @NonNull SwitchCompat switchAutoPlayVoice, @NonNull SwitchCompat switchVoicePlayTwoTimes,
      @NonNull TextView tvPlayVoiceSpeed, @NonNull TextView tvThemeShowTitle,
      @NonNull SegmentTabLayout wordThemeTypeTab) {
    this.rootView = rootView;
    this.autoPlayVoiceLine = autoPlayVoiceLine;
    this.autoPlayVoiceLl = autoPlayVoiceLl;
    this.fabClose = fabClose;
    this.ivThemeShow = ivThemeShow;
    this.linearLayout = linearLayout;
    this.llThemeShow = llThemeShow;
    this.radioGroupFont = radioGroupFont;
    this.radioGroupFontTitle = radioGroupFontTitle;
    this.rbLarge = rbLarge;
    this.rbMiddle = rbMiddle;
    this.rbSmall = rbSmall;
    this.rbStandard = rbStandard;
    this.rbXlarge = rbXlarge;
    this.rbXllarge = rbXllarge;
    this.scrollView = scrollView;
    this.speedTypeTab = speedTypeTab;
    this.switchAutoPlayVoice = switchAutoPlayVoice;
    this.switchVoicePlayTwoTimes = switchVoicePlayTwoTimes;
    this.tvPlayVoiceSpeed = tvPlayVoiceSpeed;
    this.tvThemeShowTitle = tvThemeShowTitle;
    this.wordThemeTypeTab = wordThemeTypeTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience overload: no parent, so no layout params come from one, and nothing is attached.
   */
  @NonNull
  public static LayoutDialogEnglishWordDetailSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDialogEnglishWordDetailSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the attach step below is the only place where the tree joins
    // parent.
    View root = inflater.inflate(R.layout.layout_dialog_english_word_detail_setting, parent, false);
    // With attachToParent true, a null parent fails at addView, so callers must pass both
    // together.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDialogEnglishWordDetailSettingBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The lookups run in the order they are written, from auto_play_voice_line through
    // word_theme_type_tab. If every view up to rb_middle is present but rb_small is missing, id
    // equals R.id.rb_small at the break, and the exception names that view.
    missingId: {
      id = R.id.auto_play_voice_line;
      // Typed as plain View because it is only checked for null and then wrapped. Its concrete
      // type does not matter at this point.
      View autoPlayVoiceLine = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayVoiceLine == null) {
        break missingId;
      }
      // Runs only after the null check above, so LayoutDividerBinding.bind always receives a found
      // view. Its result is what the constructor stores.
      LayoutDividerBinding binding_autoPlayVoiceLine = LayoutDividerBinding.bind(autoPlayVoiceLine);

      id = R.id.auto_play_voice_ll;
      LinearLayout autoPlayVoiceLl = ViewBindings.findChildViewById(rootView, id);
      if (autoPlayVoiceLl == null) {
        break missingId;
      }

      id = R.id.fab_close;
      FloatingActionButton fabClose = ViewBindings.findChildViewById(rootView, id);
      if (fabClose == null) {
        break missingId;
      }

      id = R.id.iv_theme_show;
      ImageView ivThemeShow = ViewBindings.findChildViewById(rootView, id);
      if (ivThemeShow == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ll_theme_show;
      LinearLayout llThemeShow = ViewBindings.findChildViewById(rootView, id);
      if (llThemeShow == null) {
        break missingId;
      }

      id = R.id.radio_group_font;
      RadioGroup radioGroupFont = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFont == null) {
        break missingId;
      }

      id = R.id.radio_group_font_title;
      TextView radioGroupFontTitle = ViewBindings.findChildViewById(rootView, id);
      if (radioGroupFontTitle == null) {
        break missingId;
      }

      id = R.id.rb_large;
      RadioButton rbLarge = ViewBindings.findChildViewById(rootView, id);
      if (rbLarge == null) {
        break missingId;
      }

      id = R.id.rb_middle;
      RadioButton rbMiddle = ViewBindings.findChildViewById(rootView, id);
      if (rbMiddle == null) {
        break missingId;
      }

      id = R.id.rb_small;
      RadioButton rbSmall = ViewBindings.findChildViewById(rootView, id);
      if (rbSmall == null) {
        break missingId;
      }

      id = R.id.rb_standard;
      RadioButton rbStandard = ViewBindings.findChildViewById(rootView, id);
      if (rbStandard == null) {
        break missingId;
      }

      id = R.id.rb_xlarge;
      RadioButton rbXlarge = ViewBindings.findChildViewById(rootView, id);
      if (rbXlarge == null) {
        break missingId;
      }

      id = R.id.rb_xllarge;
      RadioButton rbXllarge = ViewBindings.findChildViewById(rootView, id);
      if (rbXllarge == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is read from com.mobile.auth.R. The view is found only
      // if the layout's scroll view carries that same numeric id.
      id = com.mobile.auth.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.speed_type_tab;
      SegmentTabLayout speedTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (speedTypeTab == null) {
        break missingId;
      }

      id = R.id.switch_auto_play_voice;
      SwitchCompat switchAutoPlayVoice = ViewBindings.findChildViewById(rootView, id);
      if (switchAutoPlayVoice == null) {
        break missingId;
      }

      id = R.id.switch_voice_play_two_times;
      SwitchCompat switchVoicePlayTwoTimes = ViewBindings.findChildViewById(rootView, id);
      if (switchVoicePlayTwoTimes == null) {
        break missingId;
      }

      id = R.id.tv_play_voice_speed;
      TextView tvPlayVoiceSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayVoiceSpeed == null) {
        break missingId;
      }

      id = R.id.tv_theme_show_title;
      TextView tvThemeShowTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThemeShowTitle == null) {
        break missingId;
      }

      id = R.id.word_theme_type_tab;
      SegmentTabLayout wordThemeTypeTab = ViewBindings.findChildViewById(rootView, id);
      if (wordThemeTypeTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Any other root throws ClassCastException here, even
      // though every child was found.
      return new LayoutDialogEnglishWordDetailSettingBinding((LinearLayout) rootView,
          binding_autoPlayVoiceLine, autoPlayVoiceLl, fabClose, ivThemeShow, linearLayout,
          llThemeShow, radioGroupFont, radioGroupFontTitle, rbLarge, rbMiddle, rbSmall, rbStandard,
          rbXlarge, rbXllarge, scrollView, speedTypeTab, switchAutoPlayVoice,
          switchVoicePlayTwoTimes, tvPlayVoiceSpeed, tvThemeShowTitle, wordThemeTypeTab);
    }
    // Runs only after a break. The stored id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a missing view with NullPointerException, so a binding with a null field is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
