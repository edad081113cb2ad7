/*
 * Composes the content lambda once, passing it the tab positions unchanged.
 */
package welderex.hub

import androidx.compose.runtime.Composable

@Composable
private fun FixedTabRowContent(
    items: List<TabPosition2>,
    content: @Composable (List<TabPosition2>) -> Unit
) {
    content(items)
}
