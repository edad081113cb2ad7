/*
 * Span callback for a lazy grid that gives any item it is applied to the scope's maxLineSpan, so
 * the item fills the whole row; instance is one reusable copy.
 */
package welderex.hub

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class FullLineSpanProvider : Function1<LazyGridItemSpanScope, GridItemSpan> {

    override fun invoke(scope: LazyGridItemSpanScope): GridItemSpan {
        return GridItemSpan(scope.maxLineSpan)
    }

    companion object {
        val instance = FullLineSpanProvider()
    }
}
