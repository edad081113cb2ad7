/*
 * Font-size picker: initViews links six radio buttons to levels 0–5, stored through
 * PreferenceDelegate4 under "word_font_size_chn" with a default of 2. It attaches the listener
 * that writes the chosen level, then checks the button for the stored level.
 */
package cn.telleto.android.digitize.widgets.dialog

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import welderex.hub.PreferenceDelegate4
import kotlin.Triple

import kotlinx.android.synthetic.main.layout_dialog_font_setting.*

class DialogWordFontSizeSetting:BaseDialogFragment() {

    companion object {
        private val TAG by lazy { "DialogWordFontSizeSetting" }
    }
    override fun getLayoutId():Int=R.layout.layout_dialog_font_setting

    override fun getWindowParams():Triple<Int,Int,Float>?=null

    override fun initData() {

    }

    override fun initViews() {
        var fontSize by PreferenceDelegate4("word_font_size_chn",2)
        radio_group.setOnCheckedChangeListener{_,id->
            val i = when(id){
                R.id.btn_1-> 1
                R.id.btn_2->2
                R.id.btn_3->3
                R.id.btn_4->4
                R.id.btn_5->5
                R.id.btn_0->0
                else->2
            }
            fontSize = i
        }

        // A stored value outside 0–5, such as 7, shows btn_2; because the listener is already
        // attached, check may write 2 back.
        val checkedId = when(fontSize){
            1->R.id.btn_1
            2->R.id.btn_2
            3->R.id.btn_3
            4->R.id.btn_4
            5->R.id.btn_5
            0->R.id.btn_0
            else->R.id.btn_2
        }
        radio_group.check(checkedId)
    }
}
