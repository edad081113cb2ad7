/*
 * Fills HintActionBar with a fixed hint, a paste button label and colours, and passes onPaste
 * through as the action.
 */
package welderex.hub

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun WordInputFieldContent(onPaste: () -> Unit) {
    HintActionBar(
        "请将单词列表粘贴到输入框内或手动输入单词（每个单词用分号隔开）",
        "粘贴",
        Color(0xFFE8F2FF),
        Color(0xFF1F7FFF),
        2,
        onPaste
    )
}
