/*
 * Source filter for Compose tooling data that never ignores a source context.
 */
package welderex.hub

import androidx.compose.ui.tooling.data.SourceContext
import androidx.compose.ui.tooling.data.UiToolingDataApi

@OptIn(UiToolingDataApi::class)
fun shouldIgnoreSource(context: SourceContext): Boolean {
    return false
}
