/*
 * Default lazy item provider answers: a generated key for each index, -1 (not found) for every key
 * lookup, and a null content type.
 */
package welderex.hub

import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.getDefaultLazyLayoutKey

@Suppress("NOTHING_TO_INLINE")
inline fun LazyLayoutItemProvider.getKeyDefault(index: Int): Any = getDefaultLazyLayoutKey(index)

@Suppress("NOTHING_TO_INLINE")
inline fun LazyLayoutItemProvider.getItemIndex(key: Any): Int = -1

@Suppress("NOTHING_TO_INLINE")
inline fun LazyLayoutItemProvider.getContentTypeDefault(index: Int): Any? = null
