/*
 * Maps each grid position of the study column adapter to a span count of 1 or 2.
 */
package welderex.hub

import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment

class StudyColumnSpanSizeLookup(private val fragment: StudyColumnFragment) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = fragment.studyAdapter?.getItem(position)
        return if (item != null) {
            // Item types 0, 3 and 4 take the full row
            if (item.itemType == 0 || item.itemType == 3 || item.itemType == 4) 2 else 1
        } else {
            // With no item, positions at or past the data size get 2 spans, which covers every
            // position when the adapter or its data is null; others get 1.
            if (position >= (fragment.studyAdapter?.data?.size ?: 0)) 2 else 1
        }
    }
}
