/*
 * Shows a list of history entries grouped under day headers, using two item types. Type 0 rows are
 * ClipBoardHistoryInfo entries showing a title and a URL, or the modify time when there is no URL.
 * Type 1 rows are ClipBoardHeaderInfo headers labelled "today" or with a formatted date. Each
 * item's reported type must match its class, or the cast in convert fails.
 */
package cn.telleto.android.digitize.module.set.adapter

import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ClipBoardHeaderInfo
import cn.telleto.android.digitize.pojo.ClipBoardHistoryInfo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import welderex.hub.FileDateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WebBrowserHistoryAdapter(data: ArrayList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    /**
     * Maps each item type to its layout; an item whose type is neither 0 nor 1 has no layout
     * registered here.
     */
    init {
        addItemType(ITEM_MEMO, R.layout.item_web_broswer_content)
        addItemType(ITEM_KEY, R.layout.item_web_broswer_head)

    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            ITEM_MEMO -> {
                val dateEntity = item as ClipBoardHistoryInfo
                helper.setText(R.id.tv_web_title, dateEntity.title)
                var urlText = dateEntity.url ?: ""
                // 没有网址时显示修改时间
                if (dateEntity.url.isNullOrBlank()) {
                    // modify_time is treated as seconds and scaled to milliseconds for Date; for
                    // example, 1,700,000,000 becomes 1,700,000,000,000.
                    val time = dateEntity.modify_time * 1000
                    urlText = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(time))
                }
                helper.setText(R.id.tv_web_url, urlText)
                // Taps on the delete icon and the row body reach the adapter's child-click
                // listener, which must tell them apart by view id.
                helper.addOnClickListener(R.id.history_item_delete, R.id.layout_web_broswer_content)
            }
            ITEM_KEY -> {
                val dateEntity = item as ClipBoardHeaderInfo
                // This is an exact equality test, so only a header whose modify_time equals the
                // value todayStartMillis() returns is labelled today. Any other header shows its
                // start of day formatted as a date.
                if (dateEntity.modify_time == FileDateUtils.todayStartMillis()) {
                    helper.setText(R.id.memoKeyView, mContext.getString(R.string.today))
                } else {
                    helper.setText(R.id.memoKeyView, FileDateUtils.formatDate(FileDateUtils.startOfDay(dateEntity.modify_time), null))
                }
            }
        }
    }

    companion object {
        /**
         * 不同的item
         */
        private const val ITEM_KEY = 1
        /**
         * Content rows use 0 and headers use 1; these values must match what each entity returns
         * as its item type.
         */
        private const val ITEM_MEMO = 0
    }

}
