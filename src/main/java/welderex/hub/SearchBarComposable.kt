package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun SearchBarComposable() {
    // The AiHomeViewModel is remembered across recompositions. The callbacks are shared single instances.
    AIReadingUI(
        viewModel = remember { AiHomeViewModel() },
        onDetailClick = UnitSupplier3,
        onCameraClick = NoOpAction2,
        onHistoryClick = UnitSupplier2,
    )
}
