package welderex.hub

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

/**
 * 单词输入界面的第三个组合项。
 */
fun WordInputComposable3(
    onDone: () -> Unit,
    countState: State<Int?>,
    navController: NavHostController
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    val count = countState.value ?: 1

    WordScanScreen(
        selectedMode = count,
        onScanClick = PopBackStackAction2(navController),
        onStartScanClick = onDone
    )
}
