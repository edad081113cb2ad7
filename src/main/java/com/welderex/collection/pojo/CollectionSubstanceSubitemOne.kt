/*
 * Wraps either a favorite word or a favorite sentence as an item of type 1 for the adapter
 * library's multi-item lists. It keeps a click flag, a title and a position beside that payload.
 */
package com.welderex.collection.pojo

import com.chad.library.adapter.base.entity.MultiItemEntity

class CollectionSubstanceSubitemOne<T> : MultiItemEntity, Cloneable {

    var subData: FavoriteWord<T>? = null
    var sentenceData: FavoriteSentence<T>? = null

    constructor(data: FavoriteWord<T>) {
        this.subData = data
    }

    constructor(sentence: FavoriteSentence<T>) {
        this.sentenceData = sentence
    }

    // 是否被点击
    internal var isClick: Boolean = false
    var title: String? = null
    var position: Int? = null
    /**
     * Return the item type
     */
    override fun getItemType(): Int
        = 1


    fun isClick(): Boolean {
        return isClick
    }

    fun setClick(click: Boolean) {
        isClick = click
    }

    /**
     * Builds a new item from the payload alone, so title, position and click state start fresh. If
     * both payloads are set, the sentence wins because it is checked second.
     */
    public override fun clone(): CollectionSubstanceSubitemOne<T> {
        var item: CollectionSubstanceSubitemOne<T>? = null
        subData?.let {
            val temp = CollectionSubstanceSubitemOne<T>(it)
            item = temp
        }
        sentenceData?.let {
            item = CollectionSubstanceSubitemOne<T>(it)
        }
        return item!!
    }

}
