/*
 * Handles a wheel picker selection by index: it sets the selected label, replaces the city list
 * with that location's cities and the area list with the first city's areas, then sets
 * visibleState to true.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.pojo.LocationAreaInfo

class WheelSelectionHandler(
    private val locations: List<LocationAreaInfo>,
    private val rowScope: RowScope,
    private val labels: List<String>,
    private val selectedTextState: MutableState<String>,
    private val cityListState: MutableState<List<LocationAreaInfo.CityInfo>>,
    private val areaListState: MutableState<List<LocationAreaInfo.AreaInfo>>,
    private val visibleState: MutableState<Boolean>
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        // An index past the end of locations leaves the text and lists unchanged, but visibleState
        // is still set. A missing label gives empty text; null cities, or no first city, give
        // empty lists.
        if (index < locations.size) {
            try {
                selectedTextState.value = labels.getOrNull(index) ?: ""
                val cities = locations[index].citys
                val updatedCities = cities ?: emptyList()
                cityListState.value = updatedCities
                val firstCity = cityListState.value?.firstOrNull()
                val areas = firstCity?.areas ?: emptyList()
                areaListState.value = areas
            } catch (e: Throwable) {
                WelderexLogApi.exception("WheelTextPicker",e)
                cityListState.value = emptyList()
                areaListState.value = emptyList()
            }
        }
        visibleState.value = true
    }
}
