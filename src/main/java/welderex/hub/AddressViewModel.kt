/*
 * Holds Compose state for the address screens and validates form input before saving a new address
 * on the IO dispatcher through SaveAddressTask. submitAddress checks the fields in order and stops
 * at the first failure, so each call shows at most one validation toast. It reports success only
 * when the task returns a saved address. Of the state holders, only addressList starts with data,
 * read from the DAO.
 */
package welderex.hub

import androidx.compose.runtime.mutableStateOf
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.shop.pojo.LocationAreaInfo
import com.welderex.shop.pojo.ShopAddressInfo
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddressViewModel : BaseLaunchViewModel() {

    val currentAddress = mutableStateOf<ShopAddressInfo?>(null)

    /**
     * Read synchronously from the DAO when the view model is constructed and not reloaded in this
     * class.
     */
    val addressList = mutableStateOf(AppDatabaseHolder.dao.getDataList())

    val selectedAddress = mutableStateOf<ShopAddressInfo?>(null)

    val areaList = mutableStateOf<List<LocationAreaInfo>>(emptyList())


    suspend fun submitAddress(
        name: String?,
        mob: String?,
        province: String?,
        city: String?,
        area: String?,
        details: String?,
        defaultAddress: Boolean,
    ): Boolean {
        if (name.isNullOrEmpty()) {
            WelderexAppUiApi.showToast(R.string.parameter_error_name_is_empty)
            return false
        }
        if (mob.isNullOrEmpty()) {
            WelderexAppUiApi.showToast(R.string.parameter_error_mob_is_empty)
            return false
        }
        if (details.isNullOrEmpty()) {
            WelderexAppUiApi.showToast(R.string.parameter_error_address_is_empty)
            return false
        } else if (details.length <= 5) {
            WelderexAppUiApi.showToast(R.string.parameter_error_address_short)
            return false
        }
        // A missing province, city or area fails without a toast.
        if (province.isNullOrEmpty() || city.isNullOrEmpty() || area.isNullOrEmpty()) {
            return false
        }

        val info = withContext(Dispatchers.IO) {
            SaveAddressTask(name, mob, province, city, area, details, defaultAddress).run()
        }
        // Null covers every failure inside the task, and the task has already shown its own
        // message in that case.
        if (info != null) {
            return true
        }
        return false
    }

    /** 保存默认地址（有 id 时先写入），再读回默认地址；见 SaveDefaultAddressAction */
    suspend fun saveDefaultAddress(defaultAddressId: String? = null) {
        SaveDefaultAddressAction(this, defaultAddressId)()
    }
}
