/*
 * Provides the title text, back arrow icon and history image for the AI-畅学 reading screen's top
 * bar, as ready-made composable lambdas.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.sp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

/**
 * The lambdas are object properties, created once and shared by all callers. Each only draws
 * content; click handling is left to the caller.
 */
object ReadTextEditComposables {

    // 标题
    val readTextTitleLambda:  @Composable () -> Unit = {
        Text("AI-畅学", fontSize = 18.sp)
    }

    // 返回按钮
    val backIconLambda:  @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回",
            tint = Color.Black
        )
    }

    // 历史记录按钮
    val historyIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.ic_history),
            contentDescription = null
        )
    }
}
