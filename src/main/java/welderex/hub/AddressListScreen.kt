package welderex.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.shop.pojo.ShopAddressInfo

/** 地址页的标题栏：左侧“返回”，中间标题 */
@Composable
internal fun AddressTitleBar(title: String, onBack: () -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth().height(48.dp).background(Color.White),
        contentAlignment = Alignment.Center
    ) {
        TextButton(onClick = onBack, modifier = Modifier.align(Alignment.CenterStart)) {
            Text(text = "返回", color = Color(0xFF333333), fontSize = 15.sp)
        }
        Text(text = title, color = Color(0xFF333333), fontSize = 17.sp)
    }
}

/**
 * 收货地址列表：点一行选中该地址（交给 addressActionHandler 的 SELECT），每行可编辑、删除；
 * 底部“新增收货地址”。没有地址时显示提示。
 */
@Composable
fun AddressListScreen(
    addressListViewModel: AddressViewModel,
    addressEntryHandler: () -> Unit,
    onBack: () -> Unit,
    addressActionHandler: (ShopAddressInfo, ActionMode2) -> Unit,
    onAdd: (() -> Unit)? = null,
) {
    val list = addressListViewModel.addressList.value.orEmpty()
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
        AddressTitleBar(title = "收货地址", onBack = onBack)
        if (list.isEmpty()) {
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                Text(text = "暂无收货地址", color = Color(0xFF999999), fontSize = 14.sp)
            }
        } else {
            LazyColumn(modifier = Modifier.weight(1f).fillMaxWidth()) {
                items(list, key = { it.address_id }) { info ->
                    AddressRow(info, addressActionHandler)
                }
            }
        }
        Button(
            onClick = { onAdd?.invoke() ?: addressEntryHandler() },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            shape = RoundedCornerShape(22.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.redColor)
        ) {
            Text(text = "新增收货地址", color = Color.White, fontSize = 16.sp)
        }
    }
}

/** 一条地址：姓名、电话、默认标记、完整地址，以及编辑、删除 */
@Composable
private fun AddressRow(info: ShopAddressInfo, onAction: (ShopAddressInfo, ActionMode2) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .background(Color.White, RoundedCornerShape(8.dp))
            .clickable { onAction(info, ActionMode2.SELECT) }
            .padding(12.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(text = info.name.orEmpty(), color = Color(0xFF333333), fontSize = 16.sp)
            Spacer(Modifier.width(12.dp))
            Text(text = info.mob.orEmpty(), color = Color(0xFF666666), fontSize = 14.sp)
            if (info.defaultAddress == 1) {
                Spacer(Modifier.width(8.dp))
                Text(text = "默认", color = ThemeColors.redColor, fontSize = 12.sp)
            }
        }
        Spacer(Modifier.height(6.dp))
        Text(
            text = listOf(info.province, info.city, info.area, info.details).joinToString("") { it.orEmpty() },
            color = Color(0xFF666666), fontSize = 14.sp
        )
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
            TextButton(onClick = { onAction(info, ActionMode2.EDIT) }) {
                Text(text = "编辑", color = Color(0xFF333333), fontSize = 14.sp)
            }
            TextButton(onClick = { onAction(info, ActionMode2.DELETE) }) {
                Text(text = stringResource(R.string.delete), color = Color(0xFF333333), fontSize = 14.sp)
            }
        }
    }
}
