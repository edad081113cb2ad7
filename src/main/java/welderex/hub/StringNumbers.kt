package welderex.hub

/**
 * Number parsing that gives null instead of throwing (the kotlin-stdlib toXxxOrNull rules).
 */
fun String.parseFloatOrNull(): Float? = toFloatOrNull()

fun String.parseIntOrNull(): Int? = parseIntRadixOrNull(10, this)

fun parseIntRadixOrNull(radix: Int, s: String): Int? = s.toIntOrNull(radix)

fun String.parseLongOrNull(): Long? = toLongOrNull()
