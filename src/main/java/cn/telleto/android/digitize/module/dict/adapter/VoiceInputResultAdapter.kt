/*
 * Shows each string from the given list as the tv_word text of one row. The song.ttf typeface is
 * requested from DictFontLoader on every bind and applied to that view.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import welderex.hub.DictFontLoader
import java.util.ArrayList

class VoiceInputResultAdapter(wordList: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_input_voice_chinese, wordList) {

    override fun convert(baseViewHolder: BaseViewHolder, character: String) {
        baseViewHolder.setText(R.id.tv_word, character)
        baseViewHolder.setTypeface(R.id.tv_word, DictFontLoader.instance.loadTypeface("font/song.ttf"));
    }
}
