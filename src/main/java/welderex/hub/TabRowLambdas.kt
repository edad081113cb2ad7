/*
 * Holds one shared composable lambda that draws the default Material tab-row divider.
 */
package welderex.hub

import androidx.compose.material.TabRowDefaults
import androidx.compose.runtime.Composable

object TabRowLambdas {
    val tabRowLambda: @Composable () -> Unit = {
        TabRowDefaults.Divider()
    }
}
