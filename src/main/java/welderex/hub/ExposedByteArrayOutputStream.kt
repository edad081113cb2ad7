package welderex.hub

import java.io.ByteArrayOutputStream

/**
 * A [ByteArrayOutputStream] subclass that exposes its internal byte array buffer
 * directly via [getBuffer]. This avoids the defensive copy that [toByteArray]
 * performs.
 */
class ExposedByteArrayOutputStream : ByteArrayOutputStream(8193) {
    /**
     * Live buffer: only the first size() bytes are valid, and growth replaces it.
     */
    fun getBuffer(): ByteArray = buf
}
