/*
 * A no-argument function that passes the held back-stack entry to the store's onEntry.
 */
package welderex.hub

import androidx.navigation.NavBackStackEntry

class NavEntryAction(private val store: NavEntryHandler, private val entry: NavBackStackEntry) :
    () -> Unit {
    override fun invoke() = store.onEntry.invoke(entry)
}
