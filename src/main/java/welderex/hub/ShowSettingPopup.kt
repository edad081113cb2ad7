/*
 * Builds a popup with three check boxes, fy, py and def, that report display toggles. The
 * constructor inflates pop_show_setting_layout and makes the window focusable and touchable
 * outside. It gives the window a transparent background and then wires each box. Each label
 * depends on whether dictLevel is 1, and each initial state comes from the matching flag. Every
 * later change is forwarded to the DisplayToggleListener, if one is given.
 */
package welderex.hub

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupWindow
import cn.telleto.android.digitize.module.pad.DisplayToggleListener
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi

class ShowSettingPopup(
    context: Context,
    anchor: ImageView,
    dictLevel: Int,
    isShowDefine: Boolean,
    isShowVoice: Boolean,
    isShowFy: Boolean,
    onToggle: DisplayToggleListener?
) :
    PopupWindow() {

    interface ToggleListener {
        fun onFyChanged(fromUser: Boolean)

        fun onPyChanged(fromUser: Boolean)

        fun onDefChanged(fromUser: Boolean)
    }

    val fyCheckBox: CheckBox
    @JvmField val pyCheckBox: CheckBox
    val defCheckBox: CheckBox

    init {
        val params = HashMap<String, String>()
        WelderexLogApi.info(
            ShowSettingPopup::class.java.simpleName,
            "isShowDefine = $isShowDefine isShowVoice = $isShowVoice isShowFy = $isShowFy"
        )
        val mInflater = context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        contentView = mInflater.inflate(R.layout.pop_show_setting_layout, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        setFocusable(true)
        isOutsideTouchable = true
        animationStyle = R.style.popwin_anim_style
        // 0x00000000 is fully transparent. A background drawable lets outside touches dismiss the
        // window together with isOutsideTouchable, which older Android versions require.
        val dw = ColorDrawable(0x00000000)
        setBackgroundDrawable(dw)
        update()

        fyCheckBox = contentView.findViewById<View>(R.id.cb_show_fy) as CheckBox
        // A dictLevel of 1 picks title_word, and any other value picks title_other. The py and def
        // labels follow the same rule.
        fyCheckBox.text =
            if (dictLevel == 1) context.resources.getString(R.string.title_word) else context.resources.getString(
                R.string.title_other
            )
        // isChecked is set before the listener is attached, so the initial state does not call
        // onToggle. The py and def boxes keep the same order.
        fyCheckBox.isChecked = isShowFy
        fyCheckBox.setOnCheckedChangeListener { _, checked -> onToggle?.onFyChanged(checked) }

        pyCheckBox = contentView.findViewById<View>(R.id.cb_show_py) as CheckBox
        pyCheckBox.text =
            if (dictLevel == 1) context.resources.getString(R.string.phonetic_symbol) else context.resources.getString(
                R.string.other_phonetic
            )
        // The py box starts from isShowVoice.
        pyCheckBox.isChecked = isShowVoice
        pyCheckBox.setOnCheckedChangeListener { _, checked -> onToggle?.onPyChanged(checked) }

        defCheckBox = contentView.findViewById<View>(R.id.cb_show_def) as CheckBox
        defCheckBox.text = if (dictLevel == 1) context.resources.getString(R.string.interpretation) else context.resources.getString(
            R.string.other_interpretation
        )
        defCheckBox.isChecked = isShowDefine
        defCheckBox.setOnCheckedChangeListener { _, checked -> onToggle?.onDefChanged(checked) }
    }
}
