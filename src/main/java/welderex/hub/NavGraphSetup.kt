/*
 * Registers three composable routes on a navigation graph: a loading screen, a preview bound to
 * the given view model, and a scan error screen. On the error route, the back press is intercepted
 * and reported as true through onResult. A scanMode of 1 selects ScanWrongScreen, and any other
 * value selects ScanWrongTwoScreen.
 */
package welderex.hub

import androidx.activity.compose.BackHandler
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

class NavGraphSetup(
    val previewState: WordSearchViewModel3,
    val onResult: (Boolean) -> Unit,
    val scanMode: Int
) : (Any?) -> Unit {
    /**
     * This is used as a NavGraphBuilder block; builder must be a NavGraphBuilder or the cast throws.
     */
    override fun invoke(builder: Any?) {
        val setup = builder as NavGraphBuilder
        setup.composable("common_loading") {
            InputCommonLoading()
        }

        setup.composable("preview_screen") {
            WordPreviewScreenContent(
                viewModel = previewState
            )
        }

        setup.composable("scan_wrong_screen") {
            BackHandler(true) {
                onResult(true)
            }

            when (scanMode) {
                1 -> ScanWrongScreen()
                else -> ScanWrongTwoScreen()
            }
        }
    }
}
