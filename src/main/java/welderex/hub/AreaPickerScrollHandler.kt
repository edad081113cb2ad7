/*
 * Handles a wheel picker's finished scroll by logging the area list, copying the area name at the
 * given index into selectedArea, and always showing the picker; it returns null.
 */
package welderex.hub

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.MutableState
import com.welderex.log.api.WelderexLogApi
import com.welderex.shop.pojo.LocationAreaInfo

class AreaPickerScrollHandler(
  private val rowScope: RowScope,
  private val areas: MutableState<List<LocationAreaInfo.AreaInfo>?>,
  private val selectedArea: MutableState<String>,
  private val pickerVisible: MutableState<Boolean>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? {
    WelderexLogApi.debug("WheelTextPicker", "onScrollFinished areas = ${areas.value?.map { it.area }?.joinToString(",")}")
    areas.value?.run {
      // A null list skips this block, and an index at or past the size leaves selectedArea as it
      // was; a negative index throws in get, which is logged and ignored.
      if (index < size) {
        try {
          selectedArea.value = areas.value?.get(index)?.area ?: ""
        } catch (e: Throwable) {
          WelderexLogApi.exception("WheelTextPicker", e)
        }
      }
    }
    pickerVisible.value = true
    return null
  }
}
