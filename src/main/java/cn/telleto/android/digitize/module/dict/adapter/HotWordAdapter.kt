/*
 * Fills ranked hot-word rows: each HotWordInfo supplies its word either directly or through a
 * view-model lookup, and the row shows a one-based rank, the part of speech and the headword.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.HotWordInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.FontManager
import welderex.hub.WordSearchViewModel2

class HotWordAdapter(data: ArrayList<HotWordInfo>?,
                     viewModel: WordSearchViewModel2) :
    BaseQuickAdapter<HotWordInfo, BaseViewHolder>(R.layout.layout_hot_word_item, data) {

    private val viewModel: WordSearchViewModel2? = viewModel

    override fun convert(holder: BaseViewHolder, hotWordInfo: HotWordInfo) {

        // Word data carried by the item wins; only when insideData is null is the uwid looked up
        // with 17204 as the second argument, and a failed lookup leaves info null so both texts
        // below become empty.
        val info: DictWord? = if (hotWordInfo.insideData!=null){
            hotWordInfo.insideData
        }else{
            viewModel?.getDictWordByUwid(hotWordInfo.uwid, 17204)
        }

        holder.setTypeface(R.id.tv_word_key,
            FontManager.getInstance().loadTypeface("font/charter_regular.otf"))

        // adapterPosition is zero-based, so the first row shows 1 and the tenth shows 10.
        holder.setText(R.id.tv_word_rank,(holder.adapterPosition+1).toString())

        // This view shows the part of speech, formatted into the R.string.symbol resource before
        // text2Html; an empty or null pos gives an empty string.
        holder.setText(R.id.tv_word_pinyin, if (info?.pos.isNullOrEmpty()) "" else
            WelderexAppStringApi.text2Html(mContext.getString(R.string.symbol, info?.pos)))


        // line breaks are stripped only when the converted text contains any
        holder.setText(R.id.tv_word_key,  if (info?.word.isNullOrEmpty()) "" else
            if (WelderexAppStringApi.text2Html(info?.word).toString().contains("\n"))
                (WelderexAppStringApi.text2Html(info?.word).toString().replace("\n", ""))
            else WelderexAppStringApi.text2Html(info?.word)
        )

    }
}
