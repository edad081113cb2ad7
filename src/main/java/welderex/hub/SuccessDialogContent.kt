/*
 * Compose body for a success dialog. It is a full-width column with centred children: a title, an
 * optional green subtitle, and a single blue outlined button that calls onButtonClick. All texts
 * and the click action come from the caller, so the content holds no state of its own.
 */
package welderex.hub

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 定制成功弹窗的 Compose 内容
 */
@Composable
fun SuccessDialogContent(
    title: String,
    subTitle: String?,
    onButtonClick: () -> Unit,
    buttonText: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Title
        Text(
            text = title,
            modifier = Modifier.padding(vertical = 16.dp),
            style = TextStyle(
                color = Color(0xFF343434),
                fontSize = 16.sp
            )
        )
        // Sub title
        if (!subTitle.isNullOrEmpty()) {
            // Rendered only when subTitle is neither null nor empty. Otherwise the column goes
            // straight from the title to the button row, and the title's 16dp vertical padding is
            // the only gap.
            Text(
                text = subTitle,
                modifier = Modifier.padding(bottom = 16.dp),
                style = TextStyle(
                    color = ThemeColors.greenColor,
                    fontSize = 14.sp
                )
            )
        }
        // Button
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // weight(1f) lets the only child fill the row, less 8dp of padding on each side.
            // Passing buttonColors replaces the outlined style's colour set, which gives the
            // button a filled ThemeColors.blueColor background.
            OutlinedButton(
                onClick = onButtonClick,
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp),
                shape = RoundedCornerShape(16.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = ThemeColors.blueColor
                )
            ) {
                // No style is given, so the label takes the button's content colour and text
                // style.
                Text(buttonText)
            }
        }
    }
}
