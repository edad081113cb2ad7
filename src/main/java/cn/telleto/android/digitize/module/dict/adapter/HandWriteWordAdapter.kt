/*
 * Shows single characters, one per row, in the tv_hand_writing_chinese view using the Song font;
 * the list may be given at construction or left null and filled later.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.FontManager

class HandWriteWordAdapter(data: MutableList<String>? = null) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_input_hand_writing_chinese, data) {

    override fun convert(baseViewHolder: BaseViewHolder, character: String) {
        // The typeface is set on every bind, before the text, so each recycled row draws in the
        // same font.
        baseViewHolder.setTypeface(
            R.id.tv_hand_writing_chinese,
            FontManager.getInstance().loadTypeface("font/song.ttf")
        )
        baseViewHolder.setText(R.id.tv_hand_writing_chinese, character)
    }
}
