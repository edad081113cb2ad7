package welderex.hub

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.pojo.ShopAddressInfo
import com.welderex.shop.pojo.ShopAddressRspInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 新增（isNew）或编辑收货地址。编辑时按路由参数 addressId 读出原地址填入表单。
 * 保存成功后把最新地址交给 addressSelectCallback（见 UpdateAddressAction），并返回上一页。
 */
@Composable
fun EditAddressScreen(
    viewModel: AddressViewModel,
    addressSelectCallback: (ShopAddressInfo) -> Unit,
    navEntryHandler: NavEntryHandler,
    entry: NavBackStackEntry,
    isNew: Boolean = false,
) {
    val addressId = if (isNew) "" else entry.arguments?.getString("addressId").orEmpty()
    LaunchedEffect(addressId) {
        withContext(Dispatchers.IO) { AddressInfoLoader(viewModel, addressId).load() }
    }
    val current = viewModel.currentAddress.value
    // 以读出的地址为 key，地址读到后表单重新填入
    var name by remember(current) { mutableStateOf(current?.name.orEmpty()) }
    var mob by remember(current) { mutableStateOf(current?.mob.orEmpty()) }
    var province by remember(current) { mutableStateOf(current?.province.orEmpty()) }
    var city by remember(current) { mutableStateOf(current?.city.orEmpty()) }
    var area by remember(current) { mutableStateOf(current?.area.orEmpty()) }
    var details by remember(current) { mutableStateOf(current?.details.orEmpty()) }
    var isDefault by remember(current) { mutableStateOf(current?.defaultAddress == 1) }
    val back = { navEntryHandler.onBackStackEntry(entry) }
    Column(modifier = Modifier.fillMaxSize().background(Color(0xFFF5F5F5))) {
        AddressTitleBar(title = if (isNew) "新增收货地址" else "编辑收货地址", onBack = back)
        Column(modifier = Modifier.weight(1f).fillMaxWidth().padding(16.dp)) {
            OutlinedTextField(
                value = name, onValueChange = { name = it }, label = { Text("收货人") },
                singleLine = true, modifier = Modifier.fillMaxWidth()
            )
            OutlinedTextField(
                value = mob, onValueChange = { mob = it }, label = { Text("手机号码") },
                singleLine = true, modifier = Modifier.fillMaxWidth()
            )
            // 省、市、区依次选择；换上一级时清空下级
            val areas = viewModel.areaList.value
            val provinceInfo = areas.firstOrNull { it.province == province }
            val cityInfo = provinceInfo?.citys?.firstOrNull { it.city == city }
            AreaDropdown("省份", province, areas.mapNotNull { it.province }) {
                province = it; city = ""; area = ""
            }
            AreaDropdown("城市", city, provinceInfo?.citys?.mapNotNull { it.city }.orEmpty()) {
                city = it; area = ""
            }
            AreaDropdown("区县", area, cityInfo?.areas?.mapNotNull { it.area }.orEmpty()) { area = it }
            OutlinedTextField(
                value = details, onValueChange = { details = it }, label = { Text("详细地址") },
                modifier = Modifier.fillMaxWidth()
            )
            Row(modifier = Modifier.fillMaxWidth().padding(top = 12.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(text = "设为默认地址", color = Color(0xFF333333), fontSize = 15.sp, modifier = Modifier.weight(1f))
                Switch(checked = isDefault, onCheckedChange = { isDefault = it })
            }
        }
        Button(
            onClick = {
                if (province.isEmpty() || city.isEmpty() || area.isEmpty()) {
                    WelderexAppUiApi.showToast("请选择所在地区")
                } else {
                    // 新增走 submitAddress（含校验）；编辑按 address_id 更新。成功后读回最新地址并返回
                    viewModel.viewModelScope.launch {
                        val saved = if (addressId.isEmpty()) {
                            viewModel.submitAddress(name, mob, province, city, area, details, isDefault)
                        } else {
                            val info = ShopAddressInfo().also {
                                it.address_id = addressId
                                it.name = name
                                it.mob = mob
                                it.province = province
                                it.city = city
                                it.area = area
                                it.details = details
                                it.defaultAddress = if (isDefault) 1 else 0
                            }
                            updateAddress(viewModel, info)
                        }
                        if (saved) {
                            // 列表页重新读取本地地址（与删除后相同）
                            LoadAddressesCoroutine(viewModel, true).invoke(this)
                            UpdateAddressAction(viewModel, addressSelectCallback, back)(true)
                        }
                    }
                }
            },
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            shape = RoundedCornerShape(22.dp),
            colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.redColor)
        ) {
            Text(text = "保存", color = Color.White, fontSize = 16.sp)
        }
    }
}

/** 地区下拉选择：点开列出 options，选中后回调 */
@Composable
private fun AreaDropdown(label: String, value: String, options: List<String>, onSelect: (String) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
        Text(
            text = if (value.isEmpty()) "请选择$label" else value,
            color = if (value.isEmpty()) Color(0xFF999999) else Color(0xFF333333),
            fontSize = 15.sp,
            modifier = Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(4.dp))
                .clickable(enabled = options.isNotEmpty()) { expanded = true }
                .padding(12.dp)
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(text = { Text(option) }, onClick = {
                    expanded = false
                    onSelect(option)
                })
            }
        }
    }
}

/**
 * 删除地址的确认弹窗（路由参数 addressId）：确定后删除服务端与本地的地址，重新读取列表并关闭弹窗。
 */
@Composable
fun DeleteAddressDialog(viewModel: AddressViewModel, navController: NavHostController) {
    val addressId = navController.currentBackStackEntry?.arguments?.getString("addressId").orEmpty()
    CommonAlertDialog(
        stringResource(R.string.title_dialog_alert),
        stringResource(R.string.delete_address_confirm),
        { navController.popBackStack() },
        {
            viewModel.viewModelScope.launch {
                val deleted = withContext(Dispatchers.IO) { deleteAddress(addressId) }
                if (deleted) {
                    LoadAddressesCoroutine(viewModel, true).invoke(this)
                } else {
                    WelderexAppUiApi.showToast(R.string.hub_prompt_no_network)
                }
                navController.popBackStack()
            }
        }
    )
}

/**
 * 按 address_id 更新地址（malladdress.php，action=updateaddress）：成功后写入本地表，
 * 设为默认时同时保存默认地址。姓名、电话、详细地址为空时提示并返回 false。
 */
internal suspend fun updateAddress(viewModel: AddressViewModel, info: ShopAddressInfo): Boolean {
    when {
        info.name.isNullOrEmpty() -> { WelderexAppUiApi.showToast(R.string.parameter_error_name_is_empty); return false }
        info.mob.isNullOrEmpty() -> { WelderexAppUiApi.showToast(R.string.parameter_error_mob_is_empty); return false }
        info.details.isNullOrEmpty() -> { WelderexAppUiApi.showToast(R.string.parameter_error_address_is_empty); return false }
    }
    val ok = withContext(Dispatchers.IO) {
        val rsp = try {
            WelderexAppJsonApi.fromJson<ShopAddressRspInfo>(
                WelderexAppRequestApi.stringRequest("mall.", "malladdress.php?", AddressUpdateJsonWriter(info))
            )
        } catch (e: Exception) {
            WelderexLogApi.exception("EditAddressScreen", e)
            null
        }
        if (rsp?.state == 1) {
            info.uid = WelderexAppAccountApi.currentLoginUserUid
            AddressListHelper.AddressRepository.getDao().saveData(info)
            true
        } else {
            false
        }
    }
    if (!ok) {
        WelderexAppUiApi.showToast(R.string.hub_prompt_no_network)
        return false
    }
    if (info.defaultAddress == 1) viewModel.saveDefaultAddress(info.address_id)
    return true
}

/** 服务端删除地址（malladdress.php，action=deladdress），成功后也从本地表删除 */
internal fun deleteAddress(addressId: String): Boolean {
    if (addressId.isEmpty()) return false
    val rsp = try {
        WelderexAppJsonApi.fromJson<ShopAddressRspInfo>(
            WelderexAppRequestApi.stringRequest("mall.", "malladdress.php?", DeleteAddressRequest(addressId))
        )
    } catch (e: Exception) {
        WelderexLogApi.exception("DeleteAddressDialog", e)
        null
    }
    if (rsp?.state != 1) return false
    AddressListHelper.AddressRepository.getDao().remove(WelderexAppAccountApi.currentLoginUserUid, addressId)
    return true
}
