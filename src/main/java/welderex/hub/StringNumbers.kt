package welderex.hub

/**
 * A string that does not match FloatSyntax.pattern, or that toFloat rejects, gives null instead of
 * throwing.
 */
fun String.parseFloatOrNull(): Float? {
    return try {
        if (FloatSyntax.pattern.matches(this)) {
            this.toFloat()
        } else {
            null
        }
    } catch (e: NumberFormatException) {
        null
    }
}

fun String.parseIntOrNull(): Int? = parseIntRadixOrNull(10, this)

// Digits are accumulated as a negative number so that the minimum value still fits
fun parseIntRadixOrNull(radix: Int, s: String): Int? {
    checkRadix(radix)

    val length = s.length
    // An empty string or a lone sign gives null.
    if (length == 0) return null

    var result = 0
    val firstChar = s[0]
    var limit = -Int.MAX_VALUE
    var isNegative: Boolean
    var index: Int
    if (firstChar < '0') {
        isNegative = true
        if (length == 1) return null
        if (firstChar == '-') {
            // Only a minus sign lets the value reach Int.MIN_VALUE. Otherwise the bound is
            // -Int.MAX_VALUE.
            limit = Int.MIN_VALUE
            index = 1
        } else {
            if (firstChar != '+') return null
            index = 1
            isNegative = false
        }
    } else {
        index = 0
        isNegative = false
    }

    // Int.MIN_VALUE / 36, safe for every radix
    var limitBeforeMul = -59652323
    while (index < length) {
        val digit = Character.digit(s[index].code, radix)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            // The coarse bound is swapped for limit / radix only once. Crossing that bound too
            // means overflow.
            if (limitBeforeMul != -59652323) return null
            limitBeforeMul = limit / radix
            if (result < limitBeforeMul) return null
        }
        val next = result * radix
        // For example, with "2147483648", next=-2147483640 is below limit+8=-2147483639, so the
        // result is null.
        if (next < limit + digit) return null
        result = next - digit
        index++
    }

    return if (isNegative) result else -result
}

/**
 * Uses the same negative accumulation in base 10 for Long, with the same empty and sign rules.
 */
fun String.parseLongOrNull(): Long? {
    checkRadix(10)
    val length = this.length
    if (length == 0) return null

    var isNegative = false
    val firstChar = this[0]
    var index: Int
    val limit: Long
    if (firstChar < '0') {
        index = 1
        if (length == 1) return null
        if (firstChar == '-') {
            limit = Long.MIN_VALUE
            isNegative = true
        } else {
            if (firstChar != '+') return null
            limit = -Long.MAX_VALUE
        }
    } else {
        index = 0
        limit = -Long.MAX_VALUE
    }

    var result = 0L
    // Long.MIN_VALUE / 36, safe for every radix
    var limitBeforeMul = -256204778801521550L
    while (index < length) {
        val digit = Character.digit(this[index].code, 10)
        if (digit < 0) return null
        if (result < limitBeforeMul) {
            if (limitBeforeMul != -256204778801521550L) return null
            limitBeforeMul = limit / 10
            if (result < limitBeforeMul) return null
        }
        val next = result * 10
        if (next < limit + digit) return null
        result = next - digit
        index++
    }

    return if (isNegative) result else -result
}
