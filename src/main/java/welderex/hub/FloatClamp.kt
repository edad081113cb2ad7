package welderex.hub

/** 把数值限制在 [min, max] 内 */
fun Float.clamp(min: Float, max: Float): Float = coerceIn(min, max)

fun Double.clamp(min: Int, max: Int): Double = coerceIn(min.toDouble(), max.toDouble())
