/*
 * Builds the English word detail settings dialog. initViews binds its switches, a playback speed
 * tab strip, a font size radio group and a theme tab strip to delegated properties, and each
 * listener writes the user's choice back into them. wordThemeType, autoPlayVoice,
 * voicePlayTwoTimes and playVoiceSpeed go through ObservableState, while font size goes through a
 * PreferenceDelegate4 created inside initViews. When isEducationalDevicesFreeApp() is true, the
 * font and theme sections are hidden and their listeners are never attached. Tapping the theme
 * preview opens ImageShowActivity with the current theme drawable, and onActivityCreated sizes and
 * dims the window.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.compose.runtime.internal.StabilityInferred

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.set.ui.ImageShowActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.InsideImage
import cn.telleto.android.digitize.widgets.tablayout.SegmentTabLayout

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import kotlin.Triple
import welderex.hub.SegmentTabListener
import welderex.hub.PreferenceDelegate4
import welderex.hub.ObservableState
import welderex.hub.AutoPlayCheckListener
import welderex.hub.WordSettingCheckListener
import welderex.hub.FontSizeCheckListener

@StabilityInferred(parameters = 0)
class DialogEnglishWordDetailSetting : BaseDialogFragment(), View.OnClickListener {

    override fun initData() {
    }

    override fun getWindowParams(): Triple<Int, Int, Float>? = null

    override fun getLayoutId(): Int = R.layout.layout_dialog_english_word_detail_setting

    override fun initViews() {
        rootView.findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener(this)
        rootView.findViewById<ImageView>(R.id.iv_theme_show).setOnClickListener(this)

        rootView.findViewById<LinearLayout>(R.id.auto_play_voice_ll).visibility = View.GONE
        rootView.findViewById<View>(R.id.auto_play_voice_line).visibility = View.GONE
        // Switch state comes from an integer flag, where 1 means on and any other value means off.
        // isChecked is assigned before the listener is attached, so this initial value does not
        // reach AutoPlayCheckListener or WordSettingCheckListener.
        rootView.findViewById<SwitchCompat>(R.id.switch_auto_play_voice).isChecked = autoPlayVoice == 1
        rootView.findViewById<SwitchCompat>(R.id.switch_auto_play_voice).setOnCheckedChangeListener(AutoPlayCheckListener(this))
        rootView.findViewById<SwitchCompat>(R.id.switch_voice_play_two_times).isChecked = voicePlayTwoTimes == 1
        rootView.findViewById<SwitchCompat>(R.id.switch_voice_play_two_times).setOnCheckedChangeListener(WordSettingCheckListener(this))

        // The speed tab strip takes its labels from array_play_speed, and the code below assumes a
        // three-position layout with indices 0, 1 and 2.
        val speedKeyArray = resources.getStringArray(R.array.array_play_speed)
        rootView.findViewById<SegmentTabLayout>(R.id.speed_type_tab).setTabData(speedKeyArray)
        // The stored speed string is mapped to a tab index. For example, "0.7" selects 0 and "1.3"
        // selects 2. Any other value, including "1" or an unexpected "1.5", falls back to the
        // middle tab 1.
        rootView.findViewById<SegmentTabLayout>(R.id.speed_type_tab).currentTab = when (playVoiceSpeed) {
            "0.7" -> 0
            "1.3" -> 2
            else -> 1
        }
        rootView.findViewById<SegmentTabLayout>(R.id.speed_type_tab).setOnTabSelectListener(object : SegmentTabListener {
            override fun onTabSelect(i: Int) {
                // This is the reverse mapping from tab index to speed string. Index 1 and any
                // unexpected index both store "1", so a stored value outside the three known
                // strings is only normalised once the user picks a tab.
                playVoiceSpeed = when (i) {
                    0 -> "0.7"
                    2 -> "1.3"
                    else -> "1"
                }
            }

            override fun onTabReselect(i: Int) {

            }
        })

        // On educational devices, the speed title gets a different string and the container
        // padding is cleared. The font and theme rows are hidden, and neither the font nor the
        // theme listener is installed.
        if (WelderexAppEnvApi.isEducationalDevicesFreeApp()) {//教育机
            rootView.findViewById<TextView>(R.id.tv_play_voice_speed).text = getString(R.string.local_play_voice_speed)
            rootView.findViewById<LinearLayout>(R.id.linearLayout).setPadding(0, 0, 0, 0)

            rootView.findViewById<TextView>(R.id.radio_group_font_title).visibility = View.GONE
            rootView.findViewById<RadioGroup>(R.id.radio_group_font).visibility = View.GONE

            rootView.findViewById<TextView>(R.id.tv_theme_show_title).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.ll_theme_show).visibility = View.GONE
        } else {
            // fontSize is a local property delegated to fontSizePreference, so reading it below
            // goes through the same delegate that FontSizeCheckListener receives. The default is
            // 20.
            val fontSizePreference = PreferenceDelegate4("word_font_size_eng", 20)
            val fontSize by fontSizePreference
            rootView.findViewById<RadioGroup>(R.id.radio_group_font).setOnCheckedChangeListener(FontSizeCheckListener(fontSizePreference))
            // The listener is attached before check(), so this initial selection also passes
            // through FontSizeCheckListener. A size that is not one of 16 to 26 in steps of 2,
            // such as 21, selects rb_standard.
            rootView.findViewById<RadioGroup>(R.id.radio_group_font).check(when (fontSize) {
                16 -> R.id.rb_small
                18 -> R.id.rb_middle
                20 -> R.id.rb_standard
                22 -> R.id.rb_large
                24 -> R.id.rb_xlarge
                26 -> R.id.rb_xllarge
                else -> R.id.rb_standard
            })

            val themeKeyArray = resources.getStringArray(R.array.english_array_skin_select)
            rootView.findViewById<SegmentTabLayout>(R.id.word_theme_type_tab).setTabData(themeKeyArray)
            rootView.findViewById<SegmentTabLayout>(R.id.word_theme_type_tab).setOnTabSelectListener(object : SegmentTabListener {
                override fun onTabSelect(i: Int) {
                    WelderexLogApi.debug(logTag, "onTabSelect() position=$i")
                    wordThemeType = i
                    // i indexes themeDrawables, which has two entries, so only tab indices 0 and 1
                    // resolve to a preview image.
                    rootView.findViewById<ImageView>(R.id.iv_theme_show).setImageResource(themeDrawables[i])
                }

                override fun onTabReselect(i: Int) {

                }
            })
        }
        // This runs in both branches. On educational devices, however, no select listener exists
        // on this tab strip, so wordThemeType only changes there through other code.
        rootView.findViewById<SegmentTabLayout>(R.id.word_theme_type_tab).currentTab = wordThemeType
        rootView.findViewById<ImageView>(R.id.iv_theme_show).setImageResource(themeDrawables[wordThemeType])
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The window is made transparent, full-width, content-height, and dimmed at 0.7 behind the
        // dialog. dialog!! requires the dialog to exist by this lifecycle point.
        val window = dialog!!.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setWindowAnimations(R.style.ui_style_anim_dialog_fragment)
            val params = window.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
            params.dimAmount = 0.7f
            window.attributes = params
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fab_close -> dismiss()
            R.id.iv_theme_show -> {
                // A single-entry list holding the drawable for the current theme is passed to
                // ImageShowActivity, so the position extra of 0 points at that only entry. The
                // extra keys are spelled exactly as the receiving activity reads them.
                val images = ArrayList<InsideImage>()
                images.add(InsideImage().apply {
                    res = themeDrawables[wordThemeType]
                })
                startActivity(Intent(context, ImageShowActivity::class.java).apply {
                    putExtra("extra_type", 1)
                    putExtra("extra_support_touch_finish", true)
                    putExtra("IMAGE_SCALETYPE", 1)
                    putExtra("extra_postion", 0)
                    putExtra("extra_images", images)
                })
            }
        }
    }

    /**
     * Only this class can assign the theme index, through the tab listener in initViews. Other
     * code can read it, and its value must stay a valid index into themeDrawables.
     */
    var wordThemeType by ObservableState("043_02", 0)
        private set

    var autoPlayVoice by ObservableState("055", 0)

    var voicePlayTwoTimes by ObservableState("056", 0)

    private var playVoiceSpeed by ObservableState("057", "1")

    companion object {

        private val logTag by lazy { "DialogEnglishWordDetailSetting" }
    }

    /**
     * Indexed by wordThemeType, both for the preview image and for the image passed to
     * ImageShowActivity.
     */
    val themeDrawables = listOf(
        R.drawable.english_setting_grey,
        R.drawable.english_setting_green)
}
