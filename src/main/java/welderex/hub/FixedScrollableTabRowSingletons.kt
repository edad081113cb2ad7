package welderex.hub

import androidx.compose.runtime.Composable

// Shared composable lambda used by the fixed scrollable tab row.
internal object FixedScrollableTabRowSingletons {
    /**
     * Kept in an object so every caller shares one lambda instance.
     */
    val composableLambda: @Composable () -> Unit = { n04.a() }
}
