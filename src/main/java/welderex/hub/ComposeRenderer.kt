/*
 * Composable entry point that renders WordPreviewScreenContent for the given view model.
 */
package welderex.hub

import androidx.compose.runtime.Composable

@Composable
fun ComposeRenderer(vm: WordSearchViewModel3) {
    WordPreviewScreenContent(vm)
}
