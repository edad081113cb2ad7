/*
 * A stateless function object that wraps each LazyListItemInfo in a new LazyItemInfoWrapper.
 */
package welderex.hub

import androidx.compose.foundation.lazy.LazyListItemInfo

object LazyItemFactory : (LazyListItemInfo) -> LazyItemInfoWrapper {
    override fun invoke(input: LazyListItemInfo): LazyItemInfoWrapper {
        return LazyItemInfoWrapper(input)
    }
}
