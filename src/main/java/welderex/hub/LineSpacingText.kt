package welderex.hub

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** 指定行距倍数的文本：行高 = 字号 × lineSpacingMultiplier */
@Composable
fun LineSpacingText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = 14.sp,
    lineSpacingMultiplier: Float = 1f,
) {
    Text(
        text = text,
        modifier = modifier,
        style = TextStyle(color = color, fontSize = fontSize, lineHeight = fontSize * lineSpacingMultiplier),
    )
}
