/*
 * Builds a new StrokeAnimHandler for the given stroke view, bound to the main looper, each time it
 * is invoked.
 */
package welderex.hub

import android.os.Looper
import com.welderex.ciku.component.StrokeAnimHandler
import com.welderex.ciku.component.WordStrokeAnimView

class MainHandlerFactory(
    private val strokeView: WordStrokeAnimView?
) : () -> StrokeAnimHandler {
    override fun invoke(): StrokeAnimHandler {
        // strokeView must be non-null by the time this runs, or the !! throws
        // NullPointerException.
        return StrokeAnimHandler(strokeView!!, Looper.getMainLooper())
    }
}
