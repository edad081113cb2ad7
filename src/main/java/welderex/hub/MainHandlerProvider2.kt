/*
 * No-argument factory that builds a new Handler bound to the main looper on every call.
 */
package welderex.hub

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Lambda

object MainHandlerProvider2 : Lambda<Handler>(0), Function0<Handler> {
    override fun invoke(): Handler {
        return Handler(Looper.getMainLooper())
    }
}
