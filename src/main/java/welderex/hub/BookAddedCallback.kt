/*
 * When a book's added flag changes for one adapter row, this stores the flag on that row's
 * bookInfo if the item is a StudyCategoryChildBean, and posts the book's dtype to the app view
 * model's messageData.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.adapter.MemorizeColumnAdapter
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookSelectFragment
import cn.telleto.android.digitize.pojo.StudyCategoryChildBean

class BookAddedCallback(
    private val adapter: MemorizeColumnAdapter,
    private val position: Int,
    private val fragment: SchoolBookSelectFragment
) : StateListener {
    override fun onStateChanged(isAdded: Boolean) {
        val item = adapter.getItem(position)
        if (item is StudyCategoryChildBean) {
            item.bookInfo?.added = isAdded
            fragment.appViewModel?.messageData?.postValue(item.bookInfo?.dtype)
        }
        // This runs for every item type, so the row is redrawn even when it holds no book bean.
        adapter.notifyItemChanged(position)
    }
}
