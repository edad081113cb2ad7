/*
 * Pairs a DrawShape with the Paint used to draw it.
 */
package welderex.hub

import android.graphics.Paint

internal class PaintBundle(val target:DrawShape,val paint:Paint)
