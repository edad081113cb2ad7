/*
 * Declares one release() hook for implementers to supply.
 */
package welderex.hub

interface ReleaseCallback {
    fun release()
}
