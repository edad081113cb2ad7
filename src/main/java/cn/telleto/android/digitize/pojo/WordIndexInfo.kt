/*
 * Row of the word index list with links to its dictionary, discrimination and cache data.
 * getItemType always reports INDEX_VIEW_ITEM, so INDEX_VIEW_HEADER is never returned by this
 * class.
 */
package cn.telleto.android.digitize.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class WordIndexInfo : MultiItemEntity {
    var name: String? = null
    var uwid: String? = null
    var level: Int = 0
    var isFree: Boolean = true

    //list的子项数量
    var childCount: Int = 0
    //Item所属分类的索引（父级标题）
    var indexParentKey: String? = null

    var dictWord: DictWord? = null
    var bianxiWord: BianxiWordInfo? = null
    var cacheInfo: WordCacheInfo? = null

    companion object {
        const val INDEX_VIEW_ITEM = 9902
        const val INDEX_VIEW_HEADER = 9901
    }

    override fun getItemType(): Int = INDEX_VIEW_ITEM

}
