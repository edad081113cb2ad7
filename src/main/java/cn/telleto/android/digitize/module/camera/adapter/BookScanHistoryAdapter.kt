/*
 * Binds scan-history rows in a draggable list, showing each entry's page through a formatted
 * string and its day from a timestamp, and registers the delete button as a child click.
 */
package cn.telleto.android.digitize.module.camera.adapter

import androidx.compose.runtime.internal.StabilityInferred
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ScanHistoryInfo
import com.chad.library.adapter.base.BaseItemDraggableAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@StabilityInferred(parameters = 0)
class BookScanHistoryAdapter : BaseItemDraggableAdapter<ScanHistoryInfo, BaseViewHolder>(R.layout.item_book_scan_history, null) {

    override fun convert(helper: BaseViewHolder, item: ScanHistoryInfo?) {
        // A null item leaves the row's earlier texts unchanged.
        item?.let { info ->
            helper.setText(R.id.tv_page, this.mContext.getString(R.string.scan_history_page, info.page))

            // time is in seconds and is multiplied to milliseconds for Date; a new formatter is
            // built on every bind.
            val time: String = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(info.time * 1000))
            helper.setText(R.id.tv_time, time)

            /*History item delete*/
            helper.addOnClickListener(R.id.history_item_delete)
        }
    }
}
