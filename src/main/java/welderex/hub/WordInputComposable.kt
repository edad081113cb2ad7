package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

@Composable
fun WordInputComposable(navHost: SearchController, visible: MutableState<Boolean>) {
    // Kept across recompositions and recreated only when the visible state object changes.
    // The close callback writes the new visibility into the state.
    val onClose: (Boolean) -> Unit = remember(visible) {
        { shown: Boolean -> visible.value = shown }
    }
    WordInputScreenContent(navHost, onClose)
}
