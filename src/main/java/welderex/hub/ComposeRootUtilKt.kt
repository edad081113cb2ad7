package welderex.hub

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest

// 空实现
@ExperimentalComposeUiApi
fun onRootForTest(root: RootForTest) {
}
