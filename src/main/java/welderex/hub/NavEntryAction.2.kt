package welderex.hub

import androidx.navigation.NavBackStackEntry

/**
 * Binds one back-stack entry so it can serve as a no-argument callback.
 */
class NavEntryAction(
    private val host: NavEntryHandler,
    private val entry: NavBackStackEntry,
) : () -> Unit {
    override fun invoke() {
        host.onEntry(entry)
    }
}
