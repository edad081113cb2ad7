package welderex.hub

import cn.telleto.android.digitize.pojo.FavoriteSentence
import cn.telleto.android.digitize.pojo.FavoriteWord
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 收藏列表（可展开分组下）的一条：一个收藏词或收藏句，带选中与展开状态。
 * 列表里内容项的类型固定为 1。
 */
class FavoriteSentenceItem : MultiItemEntity {
    @JvmField
    var word: FavoriteWord? = null
    @JvmField
    var sentence: FavoriteSentence? = null
    /** 编辑模式下是否选中 */
    @JvmField
    var selected = false
    /** 释义是否展开 */
    @JvmField
    var expanded = false
    /** 列表中的序号 */
    @JvmField
    var position: Int? = null

    /** 同 position（列表中的序号） */
    var serialNumber: Int?
        get() = position
        set(value) { position = value }

    override fun getItemType(): Int
        = 1

    constructor(word: FavoriteWord) {
        this.word = word
    }

    constructor(sentence: FavoriteSentence) {
        this.sentence = sentence
    }
}
