package welderex.hub

internal val EMPTY: Buffer2.Cursor = Buffer2.Cursor()

/** Marker for a value that the caller left unset. */
internal const val UNSET_MARKER = -1234567890

/** Returns [value], or this string's size when [value] is [UNSET_MARKER]. */
internal fun ByteString3.sizeOrDefault(value: Int): Int = if (value == UNSET_MARKER) size() else value

/**
 * No bounds checks: the caller must ensure both ranges fit. A byteCount of zero or less returns
 * true.
 */
fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    var i = 0
    while (i < byteCount) {
        if (a[i + aOffset] != b[i + bOffset]) return false
        i++
    }
    return true
}

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // Infix `or` binds tighter than `<`, so one sign test catches either negative value;
    // subtracting avoids offset + byteCount overflow.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}
