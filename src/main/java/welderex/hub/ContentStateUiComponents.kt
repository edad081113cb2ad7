/*
 * Composables that choose one screen state to show inside a centered, full-width box: a spinner,
 * an error line, an empty hint or the caller's content.
 */
package welderex.hub

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

//页面不同状态组件
@Composable
fun StateComponent(
        modifier: Modifier,
        loading: Boolean,
        errorMessage: String? = null,
        items: List<*>? = null,
        emptyHint: String = "当前内容无法正确分词，请重新尝试。",
        content: @Composable () -> Unit,
) {
    Box(modifier = modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        // The order sets priority: loading wins over an error, and an error wins over an empty
        // list. A null items list counts as empty, so content only renders when a non-empty list
        // is passed.
        when {
            loading -> LoadingIndicator()
            errorMessage != null -> ErrorState(errorMessage)
            items.isNullOrEmpty() -> EmptyState(emptyHint)
            else -> content()
        }
    }
}

@Composable fun LoadingIndicator() {
    CircularProgressIndicator(color = ColorPalette.colorPrimary)
}

@Composable
fun EmptyState(emptyHint: String, modifier: Modifier = Modifier) {
    // The fixed 120dp height keeps the hint area from collapsing.
    Box(modifier = modifier.fillMaxWidth().height(120.dp), contentAlignment = Alignment.Center) {
        Text(emptyHint)
    }
}

@Composable
fun ErrorState(errorMessage: String) {
    Text("Error: $errorMessage")
}
