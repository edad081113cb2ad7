/*
 * Click handler that switches host.mode and re-renders host.content.
 */
package welderex.hub

import android.view.View

class ToggleClickListener(val host: ModeHost) : Function1<View, Unit> {
    override fun invoke(invoke: View) {
        host.mode = when (host.mode) {
            // Only mode 3 becomes 1; any other mode, such as 2, becomes 3.
            3   -> 1
            else -> 3
        }
        host.render(host.content, host.mode)
    }
}
