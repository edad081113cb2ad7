package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.shop.ui.AppCenterizedTopBarContent

/**
 * 标题居中的白底顶栏：左侧返回键（点击执行 onBack），右侧为 actions。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppCenterizedTopBar(
    title: String?,
    onBack: () -> Unit,
    actions: @Composable RowScope.() -> Unit = {},
) {
    CenterAlignedTopAppBar(
        title = {
            Text(
                text = title ?: "",
                color = Color.Black,
                fontSize = 17.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(
                    painter = painterResource(R.drawable.ic_common_back),
                    contentDescription = "返回",
                    modifier = Modifier.size(24.dp).padding(3.dp),
                    tint = Color.Black,
                )
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.White),
    )
}

/** 商城详情页顶栏：返回键执行 reloadAction，右侧为订单、客服图标 */
@Composable
internal fun AppCenterizedTopBar(
    title: String?,
    reloadAction: () -> Unit,
    centerizedTopBarContent: AppCenterizedTopBarContent,
) {
    AppCenterizedTopBar(title = title, onBack = reloadAction, actions = { centerizedTopBarContent(this) })
}
