/*
 * Binds a search-history row with fixed text in its paraphrase and word fields and the bundled
 * dictionary font on both. It also registers the delete icon as a child click target.
 */
package cn.telleto.android.digitize.module.dict.adapter

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.DictFontLoader
import welderex.hub.InterpolatorAdapter

class SearchHistoryV5WordAdapter protected constructor() : BaseQuickAdapter<String, BaseViewHolder>(0) {
    companion object {
        /**
         * Built once in the companion object, so this property handle for showType is shared by
         * every adapter instance.
         */
        val showTypeDelegates = arrayOf(InterpolatorAdapter.createProperty(
                SearchHistoryV5WordAdapter::class.java, "showType", "getShowType()I", 0))
    }

    override fun convert(holder: BaseViewHolder, uwid: String) {
        holder.setText(R.id.historyParaphraseTV, WelderexAppStringApi.text2Html("null"))
        holder.setText(R.id.historyWordTV, "")


        holder.setTypeface(R.id.historyParaphraseTV, DictFontLoader.getInstance().loadTypeface("font/oxford_learnerdict.ttf"))
        holder.setTypeface(R.id.historyWordTV, DictFontLoader.getInstance().loadTypeface("font/oxford_learnerdict.ttf"))

        // Taps on the delete icon go to the adapter's item-child-click listener with the row
        // position, not to the item-click listener.
        holder.addOnClickListener(R.id.deleteSingleIV)
    }
}
