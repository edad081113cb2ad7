/*
 * Renders one navigation destination. Given the animated scope, back-stack entry, composer and
 * change flags, it calls ReadTextEditUI with the held view model, callbacks and controller, with
 * trace markers around the call when tracing is on.
 */
package welderex.hub

import android.view.MotionEvent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController

class AiReadingComposable2(val dirty: Int, val navController: NavHostController, val actions: AiTranslationCallback, val state: AiHomeViewModel?, val onTouchEvent: BiAction<Boolean?,MotionEvent?,Unit>?):
    Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry, composer: Composer, changed: Int) {
        if (isTraceInProgress()) {
            traceEventStart(
                -49720607,
                changed,
                -1,
                "com.welderex.lib.ai.components.AiReadingApp.<anonymous>.<anonymous> (AiComponents.kt:119)"
            );
        }
        // Nothing is drawn when state is null. The flags passed on keep bits 7 to 12 of dirty,
        // shift them down three, and always add 0x1008. For dirty 0x480 that gives 0x10 or 0x80 or
        // 0x1008, which is 0x1098.
        state?.let { ReadTextEditUI(it, onTouchEvent, actions, navController, composer, (dirty shr 3 and 0x70) or 0x1008 or (dirty shr 3 and 0x380), 0); }
        if (isTraceInProgress()) {
            traceEventEnd();
        }
    }
}
