/*
 * Shows a translation item as a title over its content in a padded column. Tapping the column
 * passes the content to onContent. Both texts use theme styles with fixed font sizes, and the
 * content is limited in length.
 */
package welderex.hub

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.welderex.lib.ocr.bean.AiTranslationInfo

@Composable
fun TranslationItemContent(onContent: (String) -> Unit, info: AiTranslationInfo, title: String) {
    Column(
        modifier = Modifier
            .padding(16.dp)
            .clickable {
                // Reads info.content at click time and hands over the full text, even when the
                // shown copy is cut short.
                onContent(info.content)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // copy keeps the rest of bodyMedium and changes only the size to 14sp. The title has no
        // line limit.
        Text(
            text = title,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 14.sp
            ),
             textAlign = TextAlign.Start,
        )
        Spacer(Modifier.height(4.dp))
        // Content is cut at three lines with an ellipsis, at 16sp over bodyLarge, below a 4dp gap.
        Text(
            text = info.content,
            style = MaterialTheme.typography.bodyLarge.copy(
                fontSize = 16.sp
            ),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )
    }
}
