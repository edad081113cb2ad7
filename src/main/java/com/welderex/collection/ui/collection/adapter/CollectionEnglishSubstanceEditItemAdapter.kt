/*
 * Binds rows of a checkable edit list of favorited English entries, where each row shows a word
 * and a spannable summary line. The type value decides which data holder a row reads from. The
 * checkbox mirrors item.isClick, and row clicks are handed to SubitemClickListener along with the
 * item, this adapter and the holder.
 */
package com.welderex.collection.ui.collection.adapter

import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.collection.api.FontTypfaceProxy
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.SubitemClickListener

/**
 * 英文收藏分组编辑界面的adapter
 */
class CollectionEnglishSubstanceEditItemAdapter(
        var type: Int?,
        private val viewModel: CollectionViewModel,
        gtype: String)
    : BaseQuickAdapter<CollectionSubstanceSubitemOne<IInsideWord>, BaseViewHolder>(R.layout.collection_english_substance_edit_lib_item, null) {

    /**
     * Both typefaces are read once, when the adapter is built, so later values from
     * FontTypfaceProxy do not reach this adapter.
     */
    private val appTypeface = FontTypfaceProxy.appTypeface
    private val symbolTypeFace = FontTypfaceProxy.symbolface

    @JvmField var stateFlag: Int = 0

    // 视图模式
    var sizeMode: Int = 1

    /**
     * 选择变化时的回调
     */
    @JvmField var onSelectionChanged: ((Int) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CollectionSubstanceSubitemOne<IInsideWord>) {
        val contentTime = holder.itemView.findViewById<TextView>(R.id.content_time)
        val contentWord = holder.itemView.findViewById<TextView>(R.id.content_word)
        val contentCheckBox = holder.itemView.findViewById<CheckBox>(R.id.content_check)

        // 设置字体
        contentTime.typeface = appTypeface
        contentWord.typeface = appTypeface

        // sizeMode is read once per bind and passed to buildSpannableText with 14 as the last
        // argument.
        val modeToApply: Int = sizeMode

        when (type) {
            // Types 1 and 7 read subData.insideData; any other type, including null, reads
            // sentenceData.sentence instead.
            1, 7 -> {
                val wordInside = item.subData
                contentWord.text = WelderexAppStringApi.text2Html((wordInside?.insideData as IInsideWord?)?.word)
                contentTime.visibility = View.VISIBLE
                contentTime.text = CollectionViewModel.buildSpannableText(viewModel, wordInside?.insideData as IInsideWord?, modeToApply, 14)
            }
            else -> {
                val wordInside = item.sentenceData
                contentWord.text = WelderexAppStringApi.text2Html((wordInside?.sentence as IInsideWord?)?.word)
                contentTime.visibility = View.VISIBLE
                contentTime.text = CollectionViewModel.buildSpannableText(viewModel, wordInside?.sentence as IInsideWord?, modeToApply, 14)
            }
        }

        // The listener is replaced on every bind because row views are reused for different items.
        holder.itemView.setOnClickListener(SubitemClickListener(item, this, holder))
        // The checkbox is set from the item on every bind, so a reused row never keeps an earlier
        // item's check state.
        contentCheckBox.isChecked = item.isClick

    }

}
