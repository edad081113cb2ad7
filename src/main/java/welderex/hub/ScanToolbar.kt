package welderex.hub

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * 导入单词流程的顶部栏：标题随当前路由变化；输入有效内容时（isDialogVisible）右侧显示“完成”，点击执行 onHide。
 */
@Composable
fun ScanToolbar(
    onClose: () -> Unit,
    onHide: () -> Unit,
    isDialogVisible: Boolean,
    currentRoute: String?
) {
    WordInputTopbar(
        onBackClick = onClose,
        onRightClick = onHide,
        showRightIcon = isDialogVisible,
        screenType = currentRoute
    )
}

/**
 * 顶部栏返回：能退回上一页（预览页回输入页）就退回，否则关闭页面（不返回结果）。
 */
class ScanNavigationCallback(
    private val navController: NavHostController,
    private val onClose: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!navController.popBackStack()) {
            onClose(false)
        }
    }
}

/** 输入单词界面：输入框 + 粘贴按钮 */
@Composable
fun SearchInput(
    value: String?,
    onValueChange: (String) -> Unit,
    onDoneClick: () -> Unit,
    isEnabled: Boolean,
    onPasteButtonClick: () -> Unit
) {
    WordInputPhaseScreen(
        text = value,
        onTextChange = onValueChange,
        onCommitClick = onDoneClick,
        enabled = isEnabled,
        onPasteBoard = onPasteButtonClick
    )
}

/** 扫码导入失败（单词收藏夹） */
@Composable
fun ScanWrongScreen() {
    QrResultScreen()
}

/** 扫码导入失败（其他收藏夹） */
@Composable
fun ScanWrongTwoScreen() {
    QrResultScreen(warning = "【其他】收藏夹只能导入例句，若要导入单词，请在【单词】收藏夹中操作。")
}
