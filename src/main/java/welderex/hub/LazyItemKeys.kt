/*
 * Looks up the key of a lazy list item, and always returns null.
 */
package welderex.hub

import androidx.compose.foundation.lazy.LazyListItemInfo

object LazyItemKeys {
    @JvmStatic
    fun getItemKey(info: LazyListItemInfo): Any? {
        return null
    }
}
