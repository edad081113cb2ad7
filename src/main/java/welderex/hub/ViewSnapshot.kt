/*
 * Holds a view together with a mutable anchor position and width, all starting at zero.
 */
package welderex.hub

import android.view.View

class ViewSnapshot(val view: View) {
    var anchorX: Int = 0
    var anchorY: Int = 0
    var anchorWidth: Int = 0
}
