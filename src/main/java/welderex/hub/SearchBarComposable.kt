package welderex.hub

import androidx.compose.runtime.Composable

@Composable
fun SearchBarComposable() {
    // Each call constructs a new AiHomeViewModel. The callbacks are shared single instances.
    AiComponents.Companion.aiReadingUi(
        viewModel = AiHomeViewModel(),
        onSendMessage = NoOpAction2.INSTANCE,
        onNavigateToHistory = UnitSupplier2.instance,
        onNavigateToAiTranslate = UnitSupplier3.INSTANCE,
    )
}
