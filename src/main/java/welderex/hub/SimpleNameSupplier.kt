/*
 * Each call returns the simple class name of MediaNotificationHelper.
 */
package welderex.hub

import com.welderex.framework.repo.media.MediaNotificationHelper

object SimpleNameSupplier : () -> String {
  override fun invoke(): String = MediaNotificationHelper::class.java.simpleName
}
