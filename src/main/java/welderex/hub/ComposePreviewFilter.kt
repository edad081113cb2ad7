package welderex.hub

import androidx.compose.ui.tooling.data.SourceContext

/**
 * Always returns false, so no source context is ignored.
 */
fun shouldIgnoreSource(context: SourceContext): Boolean {
    return false
}
