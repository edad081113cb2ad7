/*
 * Shows a two-level expandable list in which type 0 rows are ChineseExplainContentInfo group
 * headers and type 1 rows are ChineseExplainContentWord entries. A header shows its title, a count
 * of its sub-items and an arrow for its expanded state. Tapping a header hands the item, this
 * adapter and the holder to ExplainClickListener. An entry shows its word, a date with a fixed
 * unread label, a VIP badge and an image loaded with Glide.
 */
package cn.telleto.android.digitize.module.home.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ChineseExplainContentInfo
import cn.telleto.android.digitize.pojo.ChineseExplainContentWord
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import welderex.hub.ExplainClickListener

class ChineseExplainAdapter protected constructor() :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
    /**
     * Each item reports 0 or 1 as its item type to pick one of these two layouts.
     */
    init {
        addItemType(0, R.layout.item_chinese_explain_content_title)
        addItemType(1, R.layout.item_chinese_explain_content_word)
    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            0 -> {
                // Only the first row hides its divider, so every later header is separated from
                // the rows above it.
                helper.itemView.findViewById<View>(R.id.item_divider)
                    .visibility = if (helper.layoutPosition == 0) View.GONE else View.VISIBLE
                // Type 0 rows must hold ChineseExplainContentInfo, or this cast throws
                // ClassCastException.
                item as ChineseExplainContentInfo
                helper.itemView.findViewById<TextView>(R.id.tv_chinese_explain_content_title)
                    .text = item.title
                // The count uses all sub-items whatever the expanded state; for example, a group
                // with 3 entries shows 3篇.
                helper.itemView.findViewById<TextView>(R.id.tv_chinese_explain_content_num).text =
                    item.subItems.size.toString() + "篇"

                // The arrow reflects isExpanded only as of this bind, so a header must be rebound
                // after its state changes.
                if (item.isExpanded)
                    helper.itemView.findViewById<ImageView>(R.id.iv_chinese_explain_content_explain)
                        .setImageResource(R.drawable.ic_arrow_up)
                else
                    helper.itemView.findViewById<ImageView>(R.id.iv_chinese_explain_content_explain)
                        .setImageResource(R.drawable.ic_arrow_down)

                helper.itemView.findViewById<ImageView>(R.id.iv_chinese_explain_content_explain)
                    .setColorFilter(ContextCompat.getColor(mContext, R.color.color_888888))

                // A new listener is made on every bind and captures this item and this holder.
                helper.itemView.setOnClickListener(ExplainClickListener(item, this, helper))
            }

            1 -> {
                item as ChineseExplainContentWord
                val word: ChineseExplainContentWord = item
                helper.itemView.findViewById<TextView>(R.id.tv_chinese_explain_content_info)
                    .setText(word.word)
                // The date is followed by " | " and the no_read string, which is the same label
                // for every entry.
                helper.itemView.findViewById<TextView>(R.id.tv_chinese_explain_content_date).setText(
                    word.createData + " | " + mContext.getString(
                        R.string.no_read
                    )
                )
                // The colour is set on every bind, so a recycled view cannot keep a colour from an
                // earlier row.
                helper.itemView.findViewById<TextView>(R.id.tv_chinese_explain_content_info)
                    .setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.font_color_main
                        )
                    )

                // The VIP badge is visible when word.id is non-null and gone when it is null.
                helper.setGone(R.id.iv_vip, word.id != null)

                // Loading into the recycled ImageView replaces any Glide request still pending for
                // that view.
                Glide.with(mContext).load(word.img)
                    .into(helper.itemView.findViewById<ImageView>(R.id.iv_icon))
            }
        }
    }
}
