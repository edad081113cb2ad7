/*
 * Adds a tapped column to the study column fragment: items of type 4 are ignored, and only
 * HomeModuleColumnBean items pass on with their position.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.home.column.StudyColumnFragment
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity

class ColumnItemClickListener(
    private val fragment: StudyColumnFragment,
) : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val fragment = this.fragment
        val data = adapter?.data?.get(position) as MultiItemEntity
        if (data.itemType == 4) return
        val column = data as? HomeModuleColumnBean
        // A null columnInfo makes this test null != "", which is true, so addColumn then gets
        // null.
        if (column != null && column.columnInfo?.dtype != "") {
            fragment.addColumn(column.columnInfo, position)
        }
    }
}
