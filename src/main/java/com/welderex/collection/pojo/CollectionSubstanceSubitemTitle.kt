/*
 * Title row of an expandable list, with level 0 and item type 0. It holds
 * CollectionSubstanceSubitemOne children, the constructor's title and optional num text.
 */
package com.welderex.collection.pojo

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class CollectionSubstanceSubitemTitle<T>(titleT: String) : AbstractExpandableItem<CollectionSubstanceSubitemOne<T>>(), MultiItemEntity {

    override fun getLevel(): Int
        = 0
    /**
     * Return the item type
     */
    override fun getItemType(): Int
        = 0
    var num:String?=null

    var title: String = titleT

}
