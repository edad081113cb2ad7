/*
 * Returns the Blocking loading strategy for any font, ignoring the argument, under the opt-in to
 * Compose's experimental text API.
 */
package welderex.hub

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy

@OptIn(ExperimentalTextApi::class)
object FontBlockingStrategy {
    fun blockingLoadingStrategy(font: Font) = FontLoadingStrategy.Blocking
}
