/*
 * When invoked, writes an error-level "onConnected()" entry under the owning view model's tag.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi
import kotlin.jvm.internal.Lambda

class ConnectedLogger(
    private val owner: LessonHubViewModel,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        WelderexLogApi.error(owner.TAG, "onConnected()")
    }
}
