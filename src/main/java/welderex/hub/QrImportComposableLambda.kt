/*
 * Provides the content of a navigation destination by drawing the word preview screen from the
 * held search controller. The animated scope and the back stack entry are not read.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import kotlin.jvm.internal.Lambda

class QrImportComposableLambda(
    private val content: SearchController
) : Lambda<Unit>(4), Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backstackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int
    ) {
        // The trace markers wrap the call only while a trace is running, and changed is used only
        // as trace data.
        if (isTraceInProgress()) {
            traceEventStart(
                -1736737026, changed, -1,
                "com.welderex.collection.ui.navigation.QrImportNavigation.<anonymous>.<anonymous>.<anonymous>.<anonymous> (WordInputNavigation.kt:267)"
            )
        }
        // The preview is drawn the same way on every call, whatever entry triggered navigation.
        WordInputNavigations.WordPreviewScreenContent(
            content, composer, 8
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
