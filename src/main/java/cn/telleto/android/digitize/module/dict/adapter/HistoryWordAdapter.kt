/*
 * Renders history rows from word ids: each id is looked up through the view model, then the
 * headword and its pinyin are written into two text views, each hidden when its value is empty.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.FontManager
import welderex.hub.WordSearchViewModel2

class HistoryWordAdapter(data: ArrayList<String>?, viewModel: WordSearchViewModel2)
    : BaseQuickAdapter<String, BaseViewHolder>(R.layout.layout_history_word_item, data) {

    private val viewModel: WordSearchViewModel2? = viewModel

    override fun convert(holder: BaseViewHolder, item: String?) {

        // Null or empty ids skip the lookup, so both views below end up empty and hidden.
        val info: DictWord? = if (item.isNullOrEmpty()) {
            null
        } else {
            viewModel?.getDictWordByUwid(item)
        }
        holder.setTypeface(R.id.tv_word_key,
            FontManager.getInstance().loadTypeface("font/charter_regular.otf"))
        holder.setTypeface(R.id.tv_word_pinyin,
            FontManager.getInstance().loadTypeface("font/oxford_learnerdict.ttf"))


        holder.setText(R.id.tv_word_pinyin,
            if (info?.info?.pinyin.isNullOrEmpty()) "" else
            WelderexAppStringApi.text2Html(info?.info?.pinyin)
        )

        // setGone takes a visible flag here: present pinyin keeps the view shown, null or empty
        // pinyin collapses it, and the flag is set on every bind so a recycled row never keeps the
        // previous row's state.
        holder.setGone(R.id.tv_word_pinyin, !info?.info?.pinyin.isNullOrEmpty())

        // line breaks are stripped only when the converted text contains any
        holder.itemView.findViewById<TextView>(R.id.tv_word_key).text =  if (info?.word.isNullOrEmpty()) "" else
            if (WelderexAppStringApi.text2Html(info?.word).toString().contains("\n"))
                (WelderexAppStringApi.text2Html(info?.word).toString().replace("\n", ""))
            else WelderexAppStringApi.text2Html(info?.word)

        // Same visible-flag rule, keyed on the raw word. Above, converted text reading "a\nb" is
        // shown as "ab"; that branch goes through toString() and gives a plain String, while the
        // other passes the converted value as returned.
        holder.setGone(R.id.tv_word_key, !info?.word.isNullOrEmpty())

    }
}
