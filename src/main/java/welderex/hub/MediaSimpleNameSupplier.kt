/*
 * Supplies the simple class name of the runtime MediaManager instance, so a subclass reports its
 * own name.
 */
package welderex.hub

import com.welderex.framework.repo.media.MediaManager

class MediaSimpleNameSupplier(
    private val mediaRepo: MediaManager
) : () -> String {
    override fun invoke(): String {
        return mediaRepo.javaClass.simpleName
    }
}
