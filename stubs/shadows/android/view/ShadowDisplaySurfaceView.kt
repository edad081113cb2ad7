// Stands in for the display's part of a SurfaceView (plain stand-in; a Robolectric shadow built on ShadowSurfaceView,
// whose surface is never created): the surface is created when the view is shown and laid out (surfaceCreated, then
// surfaceChanged with its size) and destroyed when it is hidden, as the system does for a camera preview.
package android.view

import android.graphics.PixelFormat
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowSurfaceView

@Implements(SurfaceView::class)
class ShadowDisplaySurfaceView : ShadowSurfaceView() {
    @RealObject
    lateinit var surfaceView: SurfaceView

    private var created = false

    @Implementation
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        surfaceView.viewTreeObserver.addOnGlobalLayoutListener { update() }
    }

    private fun update() {
        val holder = fakeSurfaceHolder
        val shown = surfaceView.isShown && surfaceView.width > 0 && surfaceView.height > 0
        if (shown && !created) {
            created = true
            holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
            holder.emitSurfaceChanged(PixelFormat.RGBA_8888, surfaceView.width, surfaceView.height)
        } else if (!shown && created) {
            created = false
            holder.callbacks.toList().forEach { it.surfaceDestroyed(holder) }
        }
    }
}
