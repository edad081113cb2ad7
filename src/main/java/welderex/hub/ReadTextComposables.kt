/*
 * Holds composable content lambdas as object properties so screens can pass the same slot content
 * without redefining it. The slot content covers a title, icons, an empty slot and a button label.
 * Each lambda is created once, when the object is first used.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

object ReadTextComposables {
    val aiTitleComposable: @Composable (() -> Unit) = {
        Text(text = "AI-畅学", fontSize = 18.sp)
    }
    /**
     * This icon is a vector tinted black, while the other icons draw drawable resources without a
     * tint.
     */
    val backIconComposable: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = Color.Black
        )
    }
    val moreIconComposable: @Composable (() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_translate_delete),
            contentDescription = "更多功能"
        )
    }
    val copyIconComposable: @Composable (() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_translate_copy),
            contentDescription = "复制文本"
        )
    }
    val editTextIconComposable: @Composable (() -> Unit) = {
        Image(
            painter = painterResource(id = R.drawable.ic_translate_edit),
            contentDescription = "编辑文本"
        )
    }
    /**
     * A null content description marks this image as decorative, so accessibility services skip
     * it.
     */
    val historyIconComposable: @Composable (() -> Unit) = {
        Image(painter = painterResource(id = R.drawable.ic_history), contentDescription = null)
    }
    /**
     * Draws nothing, for slots that need content when none should show.
     */
    val emptyComposable: @Composable (() -> Unit) = {
    }

    // 设置目标按钮的 Text 内容
    val setGoalButtonComposable: @Composable (RowScope.() -> Unit) = {
        Text(text = "设置学习目标", color = ColorPalette.colorPrimary, fontSize = 16.sp)
    }
}
