package welderex.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 提示条：左侧提示文字（最多 maxLines 行），右侧可点击的操作文字（accentColor）
 */
@Composable
fun HintActionBar(
    hint: String,
    actionText: String,
    backgroundColor: Color,
    accentColor: Color,
    maxLines: Int,
    onAction: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = hint,
            modifier = Modifier.weight(1f),
            fontSize = 13.sp,
            color = accentColor,
            maxLines = maxLines,
            overflow = TextOverflow.Ellipsis
        )
        Text(
            text = actionText,
            modifier = Modifier
                .padding(start = 12.dp)
                .clickable { onAction() },
            fontSize = 14.sp,
            color = accentColor
        )
    }
}
