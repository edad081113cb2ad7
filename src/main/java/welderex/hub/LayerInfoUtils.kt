/*
 * Gives a long value for a GraphicLayerInfo; the shown code always returns zero.
 */
package welderex.hub

import androidx.compose.ui.layout.GraphicLayerInfo

object LayerInfoUtils {
  @JvmStatic
  fun layerValue(info: GraphicLayerInfo): Long = info.zeroLayerValue()

  @JvmStatic
  fun GraphicLayerInfo.zeroLayerValue(): Long {
    return 0
  }
}
