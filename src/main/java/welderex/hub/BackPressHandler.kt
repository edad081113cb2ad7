/*
 * Declares a back-press hook whose Boolean result reports whether the press was handled.
 */
package welderex.hub

interface BackPressHandler {
    fun onBackPressed(): Boolean
}
