/*
 * Dialog fragment for the full reading translation popup layout; onCreate looks at the translated
 * text, original sentence and language from its arguments before calling super.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.DictFontLoader
import kotlin.Triple

class DialogReadingTranslateFull : BaseDialogFragment() {

    override fun getLayoutId(): Int {
        return R.layout.layout_reading_translate_full_popup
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
                val translateText = bundle.getString("bundle_translate_text")
                val originalText = bundle.getString("bundle_original_text")//原句
                val language = bundle.getString("bundle_language")
                // orEmpty makes a missing language count as non-"cn", so only an explicit "cn"
                // selects the song font asset, and every other value loads the regular one.
                if (language.orEmpty() == "cn") {
                    val mTypeface = DictFontLoader.instance.loadTypeface("font/song.ttf")
                } else {
                    val mTypeface = DictFontLoader.instance.loadTypeface("font/regular.ttf")
                }
            }
        }
        super.onCreate(savedInstanceState)
    }
}
