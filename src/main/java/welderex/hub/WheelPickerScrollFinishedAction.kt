/*
 * Handles a scroll-finished event for a province, city and area wheel picker. Once all three
 * scrolled flags are set, it logs the selection and reports it as a triple; otherwise it sets all
 * three flags.
 */
package welderex.hub

import androidx.compose.runtime.MutableState
import com.welderex.log.api.WelderexLogApi

internal class WheelPickerScrollFinishedAction(
    private val onPicked: ((Triple<String, String, String>) -> Unit)?,
    private val provinceScrolled: MutableState<Boolean>,
    private val cityScrolled: MutableState<Boolean>,
    private val areaScrolled: MutableState<Boolean>,
    private val province: MutableState<String>,
    private val city: MutableState<String>,
    private val area: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        if (provinceScrolled.value &&
            cityScrolled.value &&
            areaScrolled.value
        ) {
            WelderexLogApi.debug(
                "WheelTextPicker",
                "onScrollFinished province = ${province.value} city=${city.value} area=${area.value}"
            )
            onPicked?.invoke(
                Triple(
                    province.value, city.value, area.value,
                )
            )
        } else {
            // The first call only arms the flags, so the selection is reported on a later call;
            // the flags stay set after a report.
            provinceScrolled.value = true
            cityScrolled.value = true
            areaScrolled.value = true
        }
    }

}
