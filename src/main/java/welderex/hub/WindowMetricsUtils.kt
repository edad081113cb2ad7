/*
 * Exposes JVM-static helpers around the window library's WindowMetricsCalculator. getCalculator
 * returns the shared instance from getOrCreate. overrideDecorator and reset are experimental,
 * library-group-only passthroughs to the calculator's own static hooks.
 */
package welderex.hub

import android.content.Context
import androidx.annotation.RestrictTo
import androidx.window.core.ExperimentalWindowApi
import androidx.window.layout.WindowMetrics
import androidx.window.layout.WindowMetricsCalculator
import androidx.window.layout.WindowMetricsCalculatorDecorator
import kotlin.jvm.JvmStatic

object WindowMetricsUtils {

    @JvmStatic
    fun computeCurrentWindowMetrics(calculator: WindowMetricsCalculator, context: Context): WindowMetrics {
        throw NotImplementedError("Must override computeCurrentWindowMetrics(context) and provide an implementation.")
    }

    @JvmStatic
    fun computeMaximumWindowMetrics(calculator: WindowMetricsCalculator, context: Context): WindowMetrics {
        throw NotImplementedError("Must override computeMaximumWindowMetrics(context) and provide an implementation.")
    }

    @JvmStatic
    fun getCalculator(): WindowMetricsCalculator {
        // Each call goes through getOrCreate, so it reflects any decorator installed below until
        // reset is called.
        return WindowMetricsCalculator.getOrCreate()
    }

    @JvmStatic
    @ExperimentalWindowApi
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun overrideDecorator(overrideDecorator: WindowMetricsCalculatorDecorator) {
        // The decorator applies to calculators obtained after this call, not to instances already
        // held.
        WindowMetricsCalculator.overrideDecorator(overrideDecorator)
    }

    /**
     * See [WindowMetricsCalculator.reset].
     */
    @JvmStatic
    @ExperimentalWindowApi
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun reset() {
        WindowMetricsCalculator.reset()
    }

}
