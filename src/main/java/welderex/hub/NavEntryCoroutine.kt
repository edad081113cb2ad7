/*
 * Suspend wrapper that passes the stored back-stack entry to the owner's handler.
 */
package welderex.hub

import androidx.navigation.NavBackStackEntry

class NavEntryCoroutine constructor(
    private val owner: NavEntryHandler,
    private val entry: NavBackStackEntry
) {
    suspend fun execute() {
        owner.handler(entry)
    }
}
