/*
 * Gives every horizontal arrangement a spacing of zero dp, and defaultSpacing simply forwards to
 * getSpacing.
 */
package welderex.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal fun Arrangement.Horizontal.getSpacing(): Dp = 0.dp

internal fun Arrangement.Horizontal.defaultSpacing(): Dp = getSpacing()
