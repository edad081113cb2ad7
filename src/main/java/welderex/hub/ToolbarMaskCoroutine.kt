/*
 * Shows or hides the activity's toolbar_mask view. A ToolbarMaskClickListener forwarding to
 * onClickCallback is attached only when the mask is shown; hiding keeps any earlier listener.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.sceneimage.ui.AppendixWebActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

fun toolbarMask(activity: AppendixWebActivity, isShow: Boolean, onClickCallback: ((Boolean) -> Unit)) {
    activity.findViewById<View>(R.id.toolbar_mask).run { visibility = if (isShow) View.VISIBLE else View.GONE }
    if (isShow) {
        activity.findViewById<View>(R.id.toolbar_mask).setOnClickListener(
            ToolbarMaskClickListener(activity, onClickCallback, 1)
        )
    }
}
