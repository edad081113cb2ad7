/*
 * Binds a two-type list of collected sentences. Type 0 rows show a header title as given. Type 1
 * rows show one sentence, converted from HTML, in the hei font. Each content row shows its
 * position over the number of FavoriteItem entries in the data and hides label_iv. It also gets a
 * row click listener carrying the sentence and a settings button listener carrying the item.
 */
package cn.telleto.android.digitize.module.collection.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.AdapterClickListener2
import welderex.hub.ExpandableTitleItem
import welderex.hub.FavoriteItem
import welderex.hub.FontManager
import welderex.hub.ViewClickHandler2

class CollectionSentenceContentAdapter protected constructor() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    init {
        addItemType(0, R.layout.collection_substance_item_title)
        addItemType(1, R.layout.collection_sentence_english_item_level_content)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        when (helper.itemViewType) {
            0 -> {
                val titleItem = item as ExpandableTitleItem
                val title = titleItem.titleT
                helper.setText(R.id.head_title, title)
            }
            1 -> {
                // The typeface is requested from FontManager on every bind.
                helper.setTypeface(R.id.sentence_tv, FontManager.getInstance().loadTypeface("font/hei.ttf"))
                val multiItem = item as FavoriteItem
                //add sentence
                val sentence = multiItem.sentence?.sentence
                helper.itemView.findViewById<AppCompatTextView>(R.id.sentence_tv).apply {
                    setText(WelderexAppStringApi.text2Html(sentence?.word ?: null))
                }
                helper.itemView.findViewById<TextView>(R.id.item_position).apply {
                    // The total counts FavoriteItem entries across the whole data list on each
                    // bind. With two headers and five sentences, a sentence with position 3 shows
                    // "3/5".
                    setText("${multiItem.position}/${data.count { it is FavoriteItem }}")
                }
                // A null sentence throws NullPointerException here, after the text has already
                // been set.
                multiItem.sentence!!
                helper.itemView.findViewById<ImageView>(R.id.label_iv).visibility = View.GONE
                helper.itemView.setOnClickListener(AdapterClickListener2(this, sentence, 0))
                helper.itemView.findViewById<ImageView>(R.id.sentence_setting).setOnClickListener(ViewClickHandler2(
                        this, helper, multiItem))
            }
        }
    }

}
