/*
 * A lambda that creates a fresh Rect on each call, so callers never share or overwrite one
 * instance.
 */
package welderex.hub

import android.graphics.Rect

val rectProvider: () -> Rect = { Rect() }
