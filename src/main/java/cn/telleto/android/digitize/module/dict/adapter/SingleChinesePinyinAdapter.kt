/*
 * Shows single Chinese characters as a list, each with optional pinyin below it. The text colour
 * marks the selected position or entries flagged noSvgFlag. Both text views share one lazily
 * loaded font. The selectedPosition and showPinyin fields are read during binding, so changes to
 * them affect only rows bound afterwards.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.graphics.Typeface
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ChinesePinyinEntity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import welderex.hub.DictFontLoader

/**
 * 单个汉字
 * */
class SingleChinesePinyinAdapter(list: ArrayList<ChinesePinyinEntity>?) : BaseQuickAdapter<ChinesePinyinEntity, BaseViewHolder>(R.layout.view_dictation_chinese_item, list) {

    /**
     * The value -1 matches no adapter position, so no row starts highlighted.
     */
    var selectedPosition: Int = -1
    var showPinyin: Boolean = true
    /**
     * Loaded once per adapter and shared by the character and pinyin views of every row.
     */
    private val typeface: Typeface? by lazy { DictFontLoader.getInstance().loadTypeface("font/oxford_learnerdict.ttf") }

    override fun convert(helper: BaseViewHolder, item: ChinesePinyinEntity) {

        helper.setText(R.id.tv_dictation_chinese_text, item.wordKey)
                .setTextColor(R.id.tv_dictation_chinese_text,
                        when {
                            // Selection wins over noSvgFlag, so a selected flagged entry is shown
                            // in red rather than in the hint colour.
                            helper.adapterPosition == selectedPosition -> ContextCompat.getColor(mContext, R.color.main_red)
                            item.noSvgFlag -> ContextCompat.getColor(mContext, R.color.font_color_hint)
                            else -> ContextCompat.getColor(mContext, R.color.font_color_main)
                        })
                .setText(R.id.tv_dictation_chinese_pinyin, item.wordPinyin)

        // Pinyin is shown only when it is non-empty and showPinyin is true; otherwise the view is
        // gone.
        helper.setGone(R.id.tv_dictation_chinese_pinyin, !item.wordPinyin.isNullOrEmpty() && showPinyin)
        val oxfordTextView = helper.getView<TextView>(R.id.tv_dictation_chinese_text)
        oxfordTextView.typeface = typeface


        val pinyinView = helper.getView<TextView>(R.id.tv_dictation_chinese_pinyin)
        pinyinView.typeface = typeface
    }
}
