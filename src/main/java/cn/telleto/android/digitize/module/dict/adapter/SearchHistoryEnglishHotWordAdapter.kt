/*
 * Binds hot-word rows using only the DictWord each HotWordInfo already carries, with no lookup:
 * the row shows a position number, the part of speech formatted through R.string.symbol and the
 * headword in the dictionary font.
 */
package cn.telleto.android.digitize.module.dict.adapter

import android.widget.TextView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HotWordInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.FontManager

class SearchHistoryEnglishHotWordAdapter protected constructor():
        BaseQuickAdapter<HotWordInfo, BaseViewHolder>(0){
    override fun convert(holder: BaseViewHolder, hotWordInfo: HotWordInfo) {
        // only items that already carry their word data can be shown
        if (hotWordInfo.insideData == null) {
            hotWordInfo.uwid
            throw NullPointerException()
        }
        val info = hotWordInfo.insideData
        // The number is layoutPosition unchanged, so the first row shows 0 and the second 1.
        holder.setText(R.id.tv_word_rank,(holder.layoutPosition).toString())

        holder.setText(R.id.tv_word_pinyin, if (info?.pos.isNullOrEmpty()) "" else
            WelderexAppStringApi.text2Html(mContext.getString(R.string.symbol, info?.pos))
        )
        holder.itemView.findViewById<TextView>(R.id.tv_word_key).typeface =
            FontManager.getInstance().loadTypeface("font/oxford_learnerdict.ttf")

        // An empty or null word leaves the key view blank; unlike HotWordAdapter, no line breaks
        // are removed here.
        holder.setText(R.id.tv_word_key,  if (info?.word.isNullOrEmpty()) "" else
            (WelderexAppStringApi.text2Html(info?.word)))
    }
}
