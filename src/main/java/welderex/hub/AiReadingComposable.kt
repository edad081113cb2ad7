/*
 * Navigation destination body: reads the "textString" back-stack argument, has the view model
 * translate it and split it into sentences when it changed, then draws TranslateWordScreen with
 * the stored controller and ui state, or nothing when viewModel is null. When tracing is active,
 * it wraps the whole body.
 */
package welderex.hub

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import kotlin.jvm.functions.Function4

class AiReadingComposable(
    private val viewModel: AiReadingViewModel?,
    private val navController: NavHostController,
    private val uiState: AiReadingUiState,
    private val parentChanged: Int
) : Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        composer: Composer,
        changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(23863971, changed, -1, "com.welderex.lib.ai.components.AiReadingApp.<anonymous>.<anonymous> (AiComponents.kt:96)")
        }
        val textString = backStackEntry.arguments?.getString("textString")

        // Translation and splitting run only when the argument differs from the last composition.
        val textChanged = composer.changed(textString)
        // A null argument still counts in the change check but starts no work; both calls get the
        // trimmed text.
        if (textChanged) textString?.let { text ->
            viewModel?.translateText(text.trim())
            viewModel?.splitSentences(text.trim())
        }
        if (viewModel != null) {
            // The changed flags come from parentChanged shifted right by 3, masked with 0x380,
            // then OR 0x48; for example, 0x1C00 gives 0x3C8.
            TranslateWordComponents.TranslateWordScreen(
                navController,
                viewModel,
                uiState,
                composer,
                (parentChanged shr 3) and 0x380 or 0x48,
                0
            )
        }
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }
}
