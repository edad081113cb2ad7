package welderex.hub

import androidx.annotation.Px
import kotlin.jvm.JvmField

/**
 * [Dimension2] is a sealed class. It can be:
 * - [Undefined] - indicates that no dimension was specified
 * - [Pixel] - an exact value in pixels.
 */
sealed class Dimension2 {
    object Undefined : Dimension2() {
        override fun toString(): String = "Dimension.Undefined"
    }

    class Pixel(@JvmField @Px val px: Int) : Dimension2() {
        init {
            // Zero and negative sizes are rejected, so a Pixel holds at least one pixel.
            require(px > 0) { "px must be > 0." }
        }

        /**
         * Pixels compare by value; Undefined is a single object.
         */
        override fun equals(other: Any?): Boolean = this === other || other is Pixel && px == other.px
        override fun hashCode(): Int = px
        override fun toString(): String = px.toString()
    }
}
