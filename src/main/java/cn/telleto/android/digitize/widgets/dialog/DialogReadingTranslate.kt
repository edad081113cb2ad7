/*
 * Dialog fragment that shows the reading translation popup layout and passes no window-size triple
 * to the base class.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import kotlin.Triple

class DialogReadingTranslate : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.layout_reading_translate_popup
    }

    override fun initViews() {

    }

    override fun initData() {

    }

    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (arguments != null) {
            arguments?.also { bundle ->
                bundle.getInt("yOffset", 0)
                bundle.getInt("xOffset", 0)
                bundle.getBoolean("isAbove", false)
                bundle.getString("bundle_translate_text")
            }
        }
        super.onCreate(savedInstanceState)
    }
}
