/*
 * Top-level header for an expandable list adapter, holding FavoriteItem children, with level and
 * item type both fixed at 0.
 */
package welderex.hub

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class ExpandableTitleItem(val titleT: String) : AbstractExpandableItem<FavoriteItem>(),
    MultiItemEntity {
    var num: String? = null
    override fun getLevel(): Int {
        return 0
    }

    override fun getItemType(): Int {
        return 0
    }
}
