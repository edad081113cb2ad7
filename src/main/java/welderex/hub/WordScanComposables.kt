/*
 * Holds composable lambdas that are built once and shared: two bold 16 sp button labels in the
 * theme's onPrimary color for use inside a row, and two WordScanScreen sections that differ only
 * in the click handlers they pass.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

internal object WordScanComposables {

    val knowItLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "我知道了",
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }

    val enableQrScanLambda: @Composable RowScope.() -> Unit = {
        Text(
            text = "开启二维码扫描",
            color = MaterialTheme.colorScheme.onPrimary,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * The start handler here wraps a call to UnitInvoker in a new lambda, while the second section
     * passes UnitProvider2 directly.
     */
    val wordScanSectionOneLambda: @Composable () -> Unit = {
        WordScanScreen(
            onScanClick = UnitSupplier,
            onStartScanClick = { UnitInvoker() }
        )
    }

    val wordScanSectionTwoLambda: @Composable () -> Unit = {
        WordScanScreen(
            onScanClick = EmptyAction,
            onStartScanClick = UnitProvider2
        )
    }
}
