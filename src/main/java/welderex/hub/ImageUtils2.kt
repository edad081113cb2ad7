/*
 * Shared image-loading helpers: API-dependent bitmap configs, a default loader, quiet closing,
 * MIME lookup from URLs, one request manager per view, and a device-based dimension fallback.
 */
package welderex.hub

import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.view.View
import android.webkit.MimeTypeMap
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import java.io.Closeable

object ImageUtils2 {
  /**
   * RGBA_F16 is listed only from Android O; older levels allow ARGB_8888 alone.
   */
  val SUPPORTED_CONFIGS = if (SDK_INT >= Build.VERSION_CODES.O) {
    arrayOf(Bitmap.Config.ARGB_8888, Bitmap.Config.RGBA_F16)
  } else {
    arrayOf(Bitmap.Config.ARGB_8888)
  }
  val DEFAULT_CONFIG = if (SDK_INT >= Build.VERSION_CODES.O) {
    Bitmap.Config.HARDWARE
  } else {
    Bitmap.Config.ARGB_8888
  }
  val DEFAULT_LOADER = rv1.a().c()

  /** Close a [Closeable], rethrowing runtime exceptions and ignoring any other exception. */
  fun Closeable.closeQuietly() {
    try {
      close()
    } catch (e: RuntimeException) {
      throw e
    } catch (ignored: Exception) {
    }
  }

  fun MimeTypeMap.getMimeType(url: String?): String? {
    return if (url.isNullOrBlank()) {
      null
    } else {
      // For "a/b/photo.png?x=1#top" this keeps "a/b/photo.png", then "photo.png", then "png"; a
      // name without a dot gives an empty extension.
      val path = url.substringBefore('#').substringBefore('?')
      val fileName = path.substringAfterLast('/', path)
      val fileExtension = fileName.substringAfterLast('.', "")

      getMimeTypeFromExtension(fileExtension)
    }
  }

  /**
   * Get the [oc4] for a [View]. If one does not exist, a new one will be created.
   */
  fun getRequestManager(view: View): oc4 {
    val current = view.getTag(R.id.coil_request_manager) as? oc4
    if (current != null) return current
    // The unlocked read is a fast path; rechecking under the view's lock keeps racing callers from
    // creating and registering two oc4 objects.
    return synchronized(view) {
      view.getTag(R.id.coil_request_manager) as? oc4
        ?: oc4(view).apply {
          view.addOnAttachStateChangeListener(this)
          view.setTag(R.id.coil_request_manager, this)
        }
    }
  }

  fun t21.resolveDimension(device: DeviceType) = when (this) {
    is t21.a -> a
    else -> when (device) {
      DeviceType.PHONE -> Int.MIN_VALUE
      DeviceType.TABLET -> Int.MAX_VALUE
    }
  }
}
