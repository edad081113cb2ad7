/*
 * Shows or hides WordPagesActivity's toolbar_mask and updates the toolbar menu status to match.
 * While the mask is shown, a tap on it calls onClick, updateToolbarColor(true) is called, and
 * swiping in view_pager is turned off.
 */
package welderex.hub

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

class ToolbarMaskUpdateJob(private val activity: WordPagesActivity, private val visible: Boolean, private val onClick: () -> Unit) {
  fun update() {
    activity.findViewById<View>(R.id.toolbar_mask).visibility = if (visible) View.VISIBLE else View.GONE
    activity.updateToolbarMenuStatus(visible)
    // Hiding sets no listener and skips updateToolbarColor.
    if (visible) {
      activity.findViewById<View>(R.id.toolbar_mask).setOnClickListener { onClick() }
      activity.updateToolbarColor(true)
    }
    activity.findViewById<ViewPager2>(R.id.view_pager).isUserInputEnabled = !visible
  }
}
