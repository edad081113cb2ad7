/*
 * Holds the arguments of one ActionButtons call and, each time it is invoked with a composer,
 * calls ActionButtons again with them and returns Unit.
 */
package welderex.hub

import androidx.compose.runtime.Composer
import kotlin.jvm.internal.Lambda

// Re-invokes the composable with the captured arguments when its scope recomposes
class ComposableUpdateLambda(
    val useDarkTheme: Boolean,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val sectionCount: Int,
    val sectionIndex: Int
) : Lambda<Any>(2), BiAction {
    /**
     * The composer argument is cast to Composer, so passing any other type throws
     * ClassCastException.
     */
    override fun invoke(composer: Any, changed: Any): Any {
        ActionButtons(
            useDarkTheme,
            onPrimaryClick,
            onSecondaryClick,
            composer as Composer,
            sectionCount or 1,
            sectionIndex
        )
        return Unit
    }
}
