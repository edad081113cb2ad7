/*
 * Registers four screen routes on a navigation graph builder and gives each screen the view model,
 * dialog flag, scan callback, current index or controller captured at construction. Because the
 * class is a NavGraphBuilder function, it can be passed anywhere a graph-building lambda is
 * expected.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable

class AppNavGraph(
    val viewModel: WordSearchViewModel3,
    val dialogVisible: MutableState<Boolean>,
    val onScanClick: () -> Unit,
    val currentIndex: State<Int?>,
    val navController: NavHostController
) : Function1<NavGraphBuilder, Unit> {
    override fun invoke(builder: NavGraphBuilder) {
                builder.composable(route = "input_screen") {
                    WordInputComposable(
    viewModel,
    dialogVisible
)
                }
                    // The preview screen gets its own back stack entry along with the shared view
                    // model.
                    builder.composable(route = "preview_screen") { entry ->
                        WordInputComposable2(entry, viewModel)
                    }
                    // Unlike the other routes, this content is a single object built when invoke
                    // runs, so every composition of this destination reuses that instance.
                    builder.composable(
                        route = "scan_guide_screen",
                        content = WordInputComposable3(
    onScanClick,
    currentIndex,
    navController
)
                    )
                    builder.composable(route = "scan_wrong_screen") {
                        ScanWrongScreen()
                    }
                }
}
