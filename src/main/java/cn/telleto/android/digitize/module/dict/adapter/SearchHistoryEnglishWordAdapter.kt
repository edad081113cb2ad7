/*
 * Binds a search-history row from a uwid string. The string is resolved to a DictWord through the
 * view model's getDictWordByUwid with the constant 17204. The entry's part of speech and headword
 * are then written as HTML into two text fields. The headword field always gets the Charter font,
 * even when the lookup fails.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.widget.TextView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.DictFontLoader
import welderex.hub.WordSearchViewModel2

class SearchHistoryEnglishWordAdapter(val viewModel:WordSearchViewModel2?) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.search_history_word_item_layout) {

    override fun convert(holder: BaseViewHolder, item: Any?) {
        var item = item as String?
        val dictWord: DictWord? = if (item.isNullOrEmpty() || viewModel==null) null else viewModel.getDictWordByUwid(item!!, 17204)
        // The part of speech is first formatted through the R.string.symbol template and then
        // converted to HTML.
        holder.setText(
            R.id.tv_word_pinyin,
            if (dictWord?.pos.isNullOrEmpty()) "" else WelderexAppStringApi.text2Html(
                mContext.getString(
                    R.string.symbol,
                    dictWord?.pos
                )
            )
        )
        (holder.itemView.findViewById(R.id.tv_word_key) as TextView).typeface =
            DictFontLoader.getInstance().loadTypeface("font/charter_regular.otf")
        val key: CharSequence =
            if (dictWord?.word.isNullOrEmpty()) "" else WelderexAppStringApi.text2Html(
                dictWord?.word
            )
        holder.setText(R.id.tv_word_key, key)
    }
}
