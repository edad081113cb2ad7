package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun WordInputComposable(navHost: SearchController, visible: MutableState<Boolean>) {
    // Kept across recompositions and recreated only when the visible state object changes.
    val viewModel = remember(visible) {
        VisibilityStateSetter(visible)
    }
    WordInputScreenContent(navHost, viewModel)
}
