/*
 * Creates a new, empty android.graphics.Path on each call.
 */
package welderex.hub

import android.graphics.Path

object NewPathFactory: () -> Path {
    override fun invoke(): Path {
        return Path()
    }
}
