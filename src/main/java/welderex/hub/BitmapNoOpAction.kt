/*
 * Action that takes a bitmap, ignores it, and does nothing.
 */
package welderex.hub

import android.graphics.Bitmap

class BitmapNoOpAction(bitmap: Bitmap) : () -> Unit {

  override fun invoke(): Unit = Unit
}
