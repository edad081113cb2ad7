/*
 * Helper whose parentDataOf returns null for any measured layout.
 */
package welderex.hub

import androidx.compose.ui.layout.Measured

object MeasuredUtils {
    fun parentDataOf(measured: Measured): Any? = null
}
