/*
 * Binds a sectioned word index list in which header rows show a section name and its child count,
 * and word rows show a formatted headword, an optional arrow-linked parent word and a part of
 * speech. The init block maps view type 9901 to the header layout and 9902 to the word layout.
 * convert dispatches on the holder's view type and casts the item to match, so a 9901 item must be
 * a WordIndexHeaderInfo and a 9902 item a WordIndexInfo. convertPayloads handles payload 776 to
 * recolour header text without a full rebind.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.TextConverter

class FuluWordsIndexAdapter protected constructor() : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    init {
        // BaseMultiItemQuickAdapter picks the layout from each MultiItemEntity's item type, so
        // these codes must equal the values the entities report.
        addItemType(9901, R.layout.layout_index_word_header)
        addItemType(9902, R.layout.item_word_index)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity?) {

        when (holder.itemViewType) {
            9901 -> {
                // Smart-casts the item for the rest of the branch; any other entity type here
                // throws ClassCastException.
                item as WordIndexHeaderInfo
                holder.setText(R.id.tv_hot_word_header, item.name)
                holder.setTextColor(R.id.tv_hot_word_header, ContextCompat.getColor(mContext, R.color.font_color_main))
                // childCount is formatted into the index_head_count string resource.
                holder.setText(R.id.tv_hot_word_number, mContext.getString(R.string.index_head_count, item.childCount))
            }
            9902 -> {
                // In this BaseViewHolder setGone(id, false) sets the view to GONE, so the point
                // marker never shows on word rows.
                holder.setGone(R.id.iv_point, false)
                val info = item as WordIndexInfo?
                if (info != null) {
                    if (info.bianxiWord == null) {
                        info.bianxiWord = null
                    }
                    if (info.bianxiWord != null) {
                        holder.setText(R.id.tv_key, WelderexAppStringApi.text2Html(TextConverter.KeyEncoder.formatKey(info.bianxiWord?.word)))

                        // Both branches set tv_parent_key visibility because rows are recycled.
                        // For parentWord "run" the text is formatParentKey("→run"), rendered as
                        // HTML.
                        if (info.bianxiWord?.parentWord.isNullOrEmpty() != true) {
                            holder.setText(R.id.tv_parent_key, if (info.bianxiWord?.parentWord == null) "" else WelderexAppStringApi.text2Html(TextConverter.KeyEncoder.formatParentKey("→" + info.bianxiWord?.parentWord)))
                            holder.setGone(R.id.tv_parent_key, true)
                        } else {
                            holder.setGone(R.id.tv_parent_key, false)
                        }


                        // A null pos is formatted into the symbol string as an empty string.
                        holder.setText(R.id.tv_pos, mContext.getString(R.string.symbol, if (info.bianxiWord != null && info.bianxiWord?.pos != null) info.bianxiWord?.pos else ""))
                    } else {
                        // Without a linked word the row falls back to the raw uwid, clears pos,
                        // hides the parent view and logs the uwid.
                        holder.setText(R.id.tv_key, info.uwid.toString())
                        holder.setText(R.id.tv_pos, "")
                        holder.setGone(R.id.tv_parent_key, false)
                        WelderexLogApi.error(TAG, "WordIndexAdapter uwid=" + info.uwid + " dictWord is null!")
                    }
                } else {
                    WelderexLogApi.error(TAG, "WordIndexAdapter info is null")
                    // A null item shows its adapter position as the key so the row is not left
                    // blank.
                    holder.setText(R.id.tv_key, holder.adapterPosition.toString())
                }

            }
        }
    }

    /**
     * Only payload 776 on header rows does anything. Other payloads are ignored and convert is not
     * called, so they leave the row unchanged.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: MultiItemEntity?, payloads: MutableList<Any>) {
        for (payload in payloads) {
            if (payload == 776 && helper.itemViewType == 9901) {
                val info = item as WordIndexHeaderInfo
                // A header with a null name is drawn in main_red, and continue moves on to the
                // next payload. Any other header gets the normal text colour.
                if (info.name == null) {
                    helper.setTextColor(R.id.tv_hot_word_header, ContextCompat.getColor(mContext, R.color.main_red))
                    continue
                }
                helper.setTextColor(R.id.tv_hot_word_header, ContextCompat.getColor(mContext, R.color.font_color_main))
            }
        }
    }
}
