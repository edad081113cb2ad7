package welderex.hub

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 收藏列表的分组标题（第 0 层，可展开为收藏条目）：标题与条目数（服务端给的文本数字）
 */
class SecondaryTag : AbstractExpandableItem<FavoriteSentenceItem>(), MultiItemEntity {
    var title: String? = null

    var count: String? = null

    override fun getLevel(): Int = 0

    override fun getItemType(): Int = 0
}
