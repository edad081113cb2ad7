package welderex.hub

import android.graphics.Rect
import java.util.LinkedList

open class CharUtils {
    // （原为混淆合并进来的行布局策略 shiftRects(ResultPointSet, LinkedList<ResultPointHolder>)：各矩形右移半个宽度；这些类型在树中不存在，已去掉）

    companion object {
        /** Checks that radix is a valid radix for string to/from number conversion. */
        @JvmStatic
        @PublishedApi
        internal fun checkRadix(radix: Int) {
            require(radix in 2..36) { "radix $radix was not in valid range ${IntRange2(2, 36)}" }
        }

        /**
         * Returns the numeric value of the decimal digit [c] represents, or throws an exception
         * if [c] is not a decimal digit.
         *
         * @throws IllegalArgumentException when [c] is not a decimal digit.
         */
        @JvmStatic
        @SinceKotlin("1.5")
        fun decimalDigitValue(c: Char): Int {
            val digit = Character.digit(c.code, 10)
            require(digit >= 0) { "Char $c is not a decimal digit" }
            return digit
        }

        @JvmStatic
        fun equalsChar(c1: Char, c2: Char, ignoreCase: Boolean): Boolean {
            if (c1 == c2) return true
            if (!ignoreCase) return false
            // Checking lowercase of the uppercase forms also matches characters whose uppercase
            // forms differ but fold to one lowercase.
            if (Character.toUpperCase(c1) == Character.toUpperCase(c2) || Character.toLowerCase(
                    Character.toUpperCase(c1)
                ) == Character.toLowerCase(Character.toUpperCase(c2))
            ) return true
            return false
        }

        /**
         * Checks if [c] is a whitespace or space character.
         */
        @JvmStatic
        fun isBlankChar(c: Char): Boolean = Character.isWhitespace(c) || Character.isSpaceChar(c)

    }
}
