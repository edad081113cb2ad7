/*
 * Pairs a width and a height Dimension2. ZERO uses Undefined for both, and toString prints them as
 * Size(...).
 */
package welderex.hub

import kotlin.jvm.JvmField

data class Size2(
    val width: Dimension2,
    val height: Dimension2
) {

    override fun toString(): String {
        return "Size(" +
                "width=$width, " +
                "height=$height" +
                ")"
    }

    companion object {
        /**
         * JvmField exposes ZERO to Java as a static field.
         */
        @JvmField
        val ZERO = Size2(Dimension2.Undefined, Dimension2.Undefined)
    }
}
