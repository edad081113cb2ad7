/*
 * A composable that shows a list of strings in a wheel picker. It passes texts.size to WheelPicker
 * as the item count and draws each index as one line of text in the given style and colour. The
 * size defaults to 128 by 128 dp. The scroll-finish and action callbacks are handed straight to
 * WheelPicker. By default, onScrollFinished maps every index to null.
 */
package welderex.hub

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@Composable
fun WheelTextPicker(
    dataKeyId: String,
    modifier: Modifier = Modifier,
    startIndex: Int = 0,
    size: DpSize = DpSize(128.dp, 128.dp),
    texts: List<String>,
    visibleItemsCount: Int,
    textStyle: TextStyle = MaterialTheme.typography.body1,
    textColor: Color = LocalContentColor.current,
    selectorProperties: SelectorProperties? = WheelPickerDefaults.selectorProperties(),
    onScrollFinished: (Int) -> Int? = NullIndexMapper,
    onAction: (() -> Unit)? = NoOpAction,
) {

    // WheelPicker supplies each index, and every index must be less than texts.size or
    // texts[index] throws.
    WheelPicker(
        modifier = modifier,
        startIndex = startIndex,
        count = texts.size,
        dataKeyId = dataKeyId,
        visibleItemsCount = visibleItemsCount,
        size = size,
        selectorProperties = selectorProperties,
        onScrollFinished = onScrollFinished,
        onAction = onAction
    ) { index ->
        Text(text = texts[index], color = textColor, maxLines = 1, style = textStyle)
    }
}
