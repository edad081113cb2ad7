package welderex.hub

import androidx.compose.runtime.Composable

@Composable
fun SearchBarComposable() {
    // Each call constructs a new AiHomeViewModel. The callbacks are shared single instances.
    AIReadingUI(
        viewModel = AiHomeViewModel(),
        onDetailClick = UnitSupplier3,
        onCameraClick = NoOpAction2,
        onHistoryClick = UnitSupplier2,
    )
}
