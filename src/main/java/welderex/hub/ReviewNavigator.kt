/*
 * Starts UserReviewIndexActivity from the fragment on every state change, whatever the state value
 * is. requireContext throws if the fragment is not attached at that moment.
 */
package welderex.hub

import android.content.Intent
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookUnitsFragment

class ReviewNavigator(private val fragment: SchoolBookUnitsFragment) : StateListener {
    override fun onStateChanged(state: Boolean) {
        val intent = Intent(fragment.requireContext(), UserReviewIndexActivity::class.java)
        fragment.startActivity(intent)
    }
}
