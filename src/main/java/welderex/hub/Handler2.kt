/*
 * Handles a Response for a nullable Route and may throw IOException; DEFAULT is one shared
 * DefaultHandler.
 */
package welderex.hub

import java.io.IOException

interface Handler2 {
    @Throws(IOException::class)
    fun handle(route: Route?, response: Response)

    companion object {
        @JvmField
        val DEFAULT: DefaultHandler = DefaultHandler()
    }
}
