/*
 * Stores in result the index of the first FavoriteItem whose word uwid equals uwid, matching case
 * exactly.
 */
package welderex.hub

import com.chad.library.adapter.base.entity.MultiItemEntity

internal fun findFavoriteIndex(
    words: List<MultiItemEntity>?,
    uwid: String,
    result: ValueHolder3<Int>
) {
    // With a null or empty list, or no match, result keeps its prior value.
    if (words.isNullOrEmpty()) return
    words.forEachIndexed { index, bean ->
        if (bean is FavoriteItem && bean.word?.uwid.equals(uwid, ignoreCase = false)) {
            result.value = index
            return
        }
    }
}
