/*
 * Extension helpers on GraphicsLayerScope. The unit conversions pass the scope and value straight
 * to tz0 or ok1 and return their result unchanged. The shadow, compositing, render-effect and size
 * accessors are fixed: each read* returns the matching default* constant. Each write* calls a
 * default setter with an empty body, so written values are discarded and reads never reflect them.
 */
package welderex.hub

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.unit.DpRect

fun GraphicsLayerScope.dpRectToRect(rect: DpRect): Rect = tz0.h(this, rect)

fun GraphicsLayerScope.dpSizeToSize(value: Long): Long = tz0.i(this, value)

fun GraphicsLayerScope.dpToSp(value: Float): Long = ok1.b(this, value)

fun GraphicsLayerScope.floatToSp(value: Float): Long = tz0.j(this, value)

fun GraphicsLayerScope.intToSp(value: Int): Long = tz0.k(this, value)

fun GraphicsLayerScope.defaultAmbientShadowColor(): Color = DefaultShadowColor

fun GraphicsLayerScope.defaultCompositingStrategy(): CompositingStrategy = CompositingStrategy.Auto

/**
 * Null means no render effect is applied.
 */
fun GraphicsLayerScope.defaultRenderEffect(): RenderEffect? = null

/**
 * Size.Unspecified, not a measured layer size.
 */
fun GraphicsLayerScope.defaultSize(): Size = Size.Unspecified

fun GraphicsLayerScope.defaultSpotShadowColor(): Color = DefaultShadowColor

/**
 * Setters with empty bodies; the value argument is ignored.
 */
fun GraphicsLayerScope.defaultSetAmbientShadowColor(value: Long) {}

fun GraphicsLayerScope.defaultSetCompositingStrategy(value: Int) {}

fun GraphicsLayerScope.defaultSetRenderEffect(effect: RenderEffect?) {}

fun GraphicsLayerScope.defaultSetSpotShadowColor(value: Long) {}

/**
 * Reads return constants rather than state from the scope. For example, ambient shadow always
 * gives DefaultShadowColor, whatever writeAmbientShadowColor received.
 */
fun GraphicsLayerScope.readAmbientShadowColor(): Color = defaultAmbientShadowColor()

fun GraphicsLayerScope.readCompositingStrategy(): CompositingStrategy = defaultCompositingStrategy()

fun GraphicsLayerScope.readRenderEffect(): RenderEffect? = defaultRenderEffect()

fun GraphicsLayerScope.readSize(): Size = defaultSize()

fun GraphicsLayerScope.readSpotShadowColor(): Color = defaultSpotShadowColor()

fun GraphicsLayerScope.roundTextUnitToPx(value: Long): Int = tz0.a(this, value)

fun GraphicsLayerScope.roundDpToPx(value: Float): Int = tz0.b(this, value)

fun GraphicsLayerScope.writeAmbientShadowColor(value: Long) {
  defaultSetAmbientShadowColor(value)
}

fun GraphicsLayerScope.writeCompositingStrategy(value: Int) {
  defaultSetCompositingStrategy(value)
}

fun GraphicsLayerScope.writeRenderEffect(effect: RenderEffect?) {
  defaultSetRenderEffect(effect)
}

fun GraphicsLayerScope.writeSpotShadowColor(value: Long) {
  defaultSetSpotShadowColor(value)
}

fun GraphicsLayerScope.textUnitToDp(value: Long): Float = ok1.a(this, value)

fun GraphicsLayerScope.floatToDp(value: Float): Float = tz0.c(this, value)

fun GraphicsLayerScope.intToDp(value: Int): Float = tz0.d(this, value)

fun GraphicsLayerScope.sizeToDpSize(value: Long): Long = tz0.e(this, value)

fun GraphicsLayerScope.textUnitToPx(value: Long): Float = tz0.f(this, value)

fun GraphicsLayerScope.dpToPx(value: Float): Float = tz0.g(this, value)
