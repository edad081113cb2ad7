/*
 * Reads the city list from an asset file, parses it with Moshi into a list of LocationAreaInfo,
 * and stores the result in the view model's areaList. Any parse failure is logged together with
 * the text and the type. Missing text, a failed parse or a JSON null all leave an empty list.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppJsonApi
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.pojo.LocationAreaInfo
import com.squareup.moshi.Types
import kotlinx.coroutines.CoroutineScope

class LoadCityListCoroutine(val viewModel: AddressViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // 读取省市区配置文件
        val assetFileText = WelderexAppFileApi.getAssetFileText("json/ChinaCitys.json")
        var areaList: List<LocationAreaInfo>? = null
        if (!assetFileText.isNullOrEmpty()) {
            val type = Types.newParameterizedType(List::class.java, LocationAreaInfo::class.java)
            // runCatching keeps a malformed file from ending the coroutine, and areaList stays
            // null in that case.
            val result = runCatching {
                WelderexAppJsonApi.moshi.adapter<List<LocationAreaInfo>>(type).nullSafe().fromJson(assetFileText)
            }
            result.exceptionOrNull()?.let {
                WelderexLogApi.exception("WelderexAppJsonApi", it, "fromJson() jsonStr=$assetFileText type=$type")
            }
            areaList = result.getOrNull()
        }
        // The value set here is never null, so an empty list is the only sign of failure.
        viewModel.areaList.value = areaList ?: emptyList()
    }
}
