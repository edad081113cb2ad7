/*
 * Holds shared constants: the UTF-8 charset and a lazily computed simple class name.
 */
package welderex.hub

import java.nio.charset.Charset

object CommonConstants {
    val className by lazy { CommonConstants::class.java.simpleName }
    val charset: Charset = Charsets.UTF_8
}
