/*
 * Abstract pairing of a ScanTask configuration with an optional icon drawable.
 */
package welderex.hub

import android.graphics.drawable.Drawable

abstract class IconSpec {
    abstract val config: ScanTask
    abstract val icon: Drawable?
}
