// Stands in for the display's part of a TextureView (plain stand-in; a Robolectric shadow built on ShadowTextureView,
// which never gets a surface texture): once a listener is set and the view is attached, its surface texture exists and
// the listener hears it is available; while a camera's preview runs (ShadowCameraSession) the view shows what the
// camera sees, upright (the picture camera.frame names, CameraFrame), which getBitmap copies.
package android.view

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.hardware.CameraFrame
import android.hardware.camera2.ShadowCameraSession
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowTextureView
import org.robolectric.util.ReflectionHelpers

@Implements(TextureView::class)
class ShadowPreviewTextureView : ShadowTextureView() {
    @RealObject
    lateinit var textureView: TextureView

    @Implementation
    fun setSurfaceTextureListener(listener: TextureView.SurfaceTextureListener?) {
        ReflectionHelpers.setField(textureView, "mListener", listener)
        textureView.post {
            if (textureView.surfaceTexture == null) {
                ReflectionHelpers.setField(textureView, "mSurface", SurfaceTexture(false))
                listener?.onSurfaceTextureAvailable(textureView.surfaceTexture!!, textureView.width, textureView.height)
            }
        }
    }

    @Implementation
    fun getBitmap(bitmap: Bitmap?): Bitmap? {
        if (bitmap == null || !textureView.isAvailable || !ShadowCameraSession.previewing) return bitmap
        val picture = CameraFrame.picture(bitmap.width, bitmap.height) ?: return bitmap
        val pixels = picture.getRGB(0, 0, bitmap.width, bitmap.height, null, 0, bitmap.width)
        bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return bitmap
    }
}
