/*
 * Shows or hides the web page's toolbar mask, switches the status bar between half-black and
 * transparent to match, and makes the mask clickable when it is shown.
 */
package welderex.hub

import android.view.View
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.module.fulu.ui.FuluContentWebActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class ToolbarMaskCoroutine2(val activity: FuluContentWebActivity, val showMask: Boolean) {

    /**
     * Touches views, so it has to run on the main thread.
     */
    suspend fun run() {
        activity.apply {
            findCachedViewById(R.id.toolbar_mask)?.apply {
                visibility = if (showMask) View.VISIBLE else View.GONE
            }
            val color = ContextCompat.getColor(
                activity,
                if (showMask) R.color.base_half_black else R.color.base_transparent
            )
            StatusBarHelper.setStatusBarColor(activity, color)
            // The click listener is only set when showing. Hiding leaves any earlier listener on
            // the now-gone view.
            if (showMask) {
                findCachedViewById(R.id.toolbar_mask)?.apply {
                    setOnClickListener(ClickActionListener2(activity, 1))
                }
            }
        }
    }
}
