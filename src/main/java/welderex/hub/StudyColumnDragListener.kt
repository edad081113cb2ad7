/*
 * Listens for drags in the study column list, where each title is followed by its sub-items. When
 * a drag starts, it finds the title group that holds the dragged position and gives that span to
 * the adapter as its drag range. When a drag ends, it refreshes the list and saves a new order
 * time for every column in the dragged column's category. Then it sets the activity's dialogData
 * flag.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.widgets.baseadapter.BaseRangeDraggableAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import androidx.recyclerview.widget.RecyclerView

/**
 * 学习栏目，用户拖动列表的监听
 *
 */
class StudyColumnDragListener(private val fragment: StudyColumnFragment) : OnItemDragListener {

    /**
     * Requires studyAdapter and its data to be non-null, because of the non-null assertion below.
     */
    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        val position: Int = pos
        WelderexLogApi.info(fragment.logTag, "getPosition() position = $position")
        var rangeStart: Int = 0
        var rangeEnd: Int = 0
        var range: PairValue<Int, Int> = PairValue(rangeStart, rangeEnd);
        fragment.studyAdapter?.data?.isNotEmpty()
        var nowsize = 0;
        val data = fragment.studyAdapter?.data!!
        // The running count nowsize only advances on titles, by one for the title plus its
        // sub-items. It therefore relies on the data holding each title directly followed by its
        // sub-items. If no group covers the position, the range stays (0, 0).
        for (i in 0 until data.size) {
            val titleBean: HomeModuleTitleBean? =
                data.get(i) as? HomeModuleTitleBean
            if (titleBean != null) {
                // Example: for [titleA, a1, a2, titleB, b1, b2, b3] and a drag at 4, titleA gives
                // lastsize 3 and nowsize becomes 3. titleB then gives lastsize 7, so the range is
                // (4, 7): the index of b1 and one past b3.
                val lastsize = nowsize + 1 + titleBean.subItems.size;
                WelderexLogApi.info(
                    fragment.logTag,
                    "getPosition() lastsize = $lastsize size = $nowsize"
                )
                // The drag range is the group of items under the title that holds the position
                if (position < lastsize) {
                    range = PairValue(nowsize + 1, lastsize)
                    break
                }
                nowsize += titleBean.subItems.size + 1;
            }
        }
        // If the adapter is not a range-draggable adapter, the computed range is only logged.
        val adapter = fragment.studyAdapter as? BaseRangeDraggableAdapter<*, *>
        rangeStart = range.first
        rangeEnd = range.second
        adapter?.rangeStart = rangeStart
        adapter?.rangeEnd = rangeEnd
        WelderexLogApi.info(fragment.logTag, "pos start = $rangeStart  end = $rangeEnd")
    }

    override fun onItemDragMoving(
        p0: RecyclerView.ViewHolder?,
        p1: Int,
        p2: RecyclerView.ViewHolder?,
        p3: Int
    ) {
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        // The list is refreshed before reading the item, so pos refers to the dropped item's new
        // index.
        fragment.studyAdapter?.notifyDataSetChanged()
        val item = fragment.studyAdapter?.getItem(pos) as? MultiItemEntity
        val draggedColumn = item as? HomeModuleColumnBean
        if (fragment.studyAdapter?.data != null && draggedColumn != null) {
            // The counter is only bumped inside the dtype block, so columns without columnInfo or
            // dtype are skipped and use no index.
            var sortIndex: Int = 0;
            fragment.studyAdapter?.data!!.forEach { itemEntity ->
                val column = itemEntity as? HomeModuleColumnBean
                if (column != null &&
                    column.category == draggedColumn.category
                ) {
                    column.columnInfo?.dtype?.let { dtype ->
                        WelderexLogApi.info(
                            fragment.logTag,
                            "saveSortData() category = ${column.category} dtype = $dtype"
                        )
                        // Columns later in the list get smaller values. With server time T, the
                        // first matching column saves T-1000 and the second T-2000.
                        fragment.viewModel.saveUserAddColumn(
                            dtype,
                            WelderexAppEnvApi.getServertime() - 1000 * (++sortIndex)
                        )
                    }
                }
            }
            (fragment.activity as? BaseActivity)?.appDependencies?.dialogData?.value = true
        }
    }

}
