/*
 * A list entry for a multi-type adapter that wraps either a favorite word or a favorite sentence,
 * depending on which constructor is used. It carries a selection flag and an optional position,
 * and always reports item type 1.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.FavoriteSentence
import cn.telleto.android.digitize.pojo.FavoriteWord
import com.chad.library.adapter.base.entity.MultiItemEntity

class FavoriteItem : MultiItemEntity, Cloneable {
    var position: Int? = null

    var word: FavoriteWord? = null
    var sentence: FavoriteSentence? = null
    var isSelected = false

    override fun getItemType(): Int
        = 1

    constructor(word: FavoriteWord) {
        this.word = word
    }

    constructor(sentence: FavoriteSentence) {
        this.sentence = sentence
    }

    /**
     * The copy shares the same word reference, but position, sentence and isSelected keep their
     * defaults (null, null, false).
     */
    public override fun clone(): FavoriteItem {
        return (if (this.word != null) FavoriteItem(word!!) else null)!!
    }

}
