/*
 * Holds reusable composable slots for a history screen: a title, a back-arrow icon, a clear-all
 * delete icon, and the red background shown behind a row while it is swiped to delete. Each slot
 * is a lambda created once in this object. Callers therefore pass the same instances instead of
 * building new lambdas wherever they are used.
 */
package welderex.hub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

object ReadTextHistorySingletons {
    /**
     * Fixed 18sp title text for the top bar.
     */
    val titleText: @Composable () -> Unit = {
        Text("AI-畅学历史", fontSize = 18.sp)
    }

    val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            contentDescription = "返回",
            tint = Color.Black
        )
    }

    /**
     * Loads its image from the app's drawable resources, so it can only render inside a
     * composition.
     */
    val deleteIcon: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_history_delete),
            contentDescription = "清空",
        )
    }

    /**
     * The receiver is RowScope, so this slot can only be called inside a Row. The box fills that
     * space and is inset 12dp at the top and bottom before it is clipped and painted. The red area
     * therefore stays rounded and narrower than the row, with the label pushed to the end edge.
     */
    val swipeDeleteContent: @Composable RowScope.() -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 12.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(Color.Red),
            contentAlignment = Alignment.CenterEnd
        ) {
            Text(
                "删除",
                modifier = Modifier.padding(16.dp),
                color = Color.White
            )
        }
    }
}
