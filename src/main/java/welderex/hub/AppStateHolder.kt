/*
 * Holds one process-wide nullable cached value, which stays null until something assigns it.
 */
package welderex.hub

object AppStateHolder {
    var cachedValue: DiskCache3? = null
}
