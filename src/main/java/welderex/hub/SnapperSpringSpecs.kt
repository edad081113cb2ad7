/*
 * Shared constants for snapping: a spring with stiffness 400, plus providers that return fixed
 * results regardless of the layout.
 */
package welderex.hub

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.spring
import dev.chrisbanes.snapper.ExperimentalSnapperApi

@ExperimentalSnapperApi
internal object SnapperSpringSpecs {
  @JvmField val springSpec: SpringSpec<Float> = spring<Float>(
    stiffness = 400f)

  /**
   * Ignores the layout info and always returns Float.MAX_VALUE.
   */
  @JvmField val maxValueProvider = { _: SnapLayoutInfo -> Float.MAX_VALUE }

  /** Returns the third argument unchanged. */
  @JvmField val thirdArgumentProvider = { _: SnapLayoutInfo, _: Int, targetIndex: Int ->
    targetIndex
  }
}
