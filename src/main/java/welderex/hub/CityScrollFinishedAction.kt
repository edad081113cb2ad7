/*
 * Runs when the city wheel stops on index it: it logs the current city names, copies that city's
 * name and areas into the name and area states, and always marks city4 true afterwards.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.pojo.LocationAreaInfo
import kotlin.jvm.internal.Lambda

/**
 * Updates the selected city and its areas when the city wheel stops scrolling.
 */
class CityScrollFinishedAction(
  val selectedCity: RowScope,
  val city: MutableState<List<LocationAreaInfo.CityInfo>?>,
  val city2: MutableState<String?>,
  val city3: MutableState<List<LocationAreaInfo.AreaInfo>>,
  val city4: MutableState<Boolean>,
) : Lambda<Unit>(1), (Int) -> Unit {
  override fun invoke(it: Int) {
    WelderexLogApi.debug("WheelTextPicker", "onScrollFinished cities = ${city.value?.map { it.city }?.joinToString(",")}")
    // A null list counts as size 0, so nothing is updated; with 3 cities, index 3 is skipped,
    // while a negative index reaches get, throws, and clears the areas.
    if (it < city.value?.size ?: 0) {
      try {
        city2.value = city.value?.get(it)?.city ?: ""
        city3.value = city.value?.get(it)?.areas ?: emptyList()
      } catch (e: Throwable) {
        WelderexLogApi.exception("WheelTextPicker", e)
        city3.value = emptyList()
      }
    }
    // Set even when the index was out of range or the lookup failed.
    city4.value = true
  }
}
