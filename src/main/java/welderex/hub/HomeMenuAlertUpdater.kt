/*
 * Refreshes two home menu badges from background checks. The favorite check runs first in the
 * given scope on the IO dispatcher and sets the collect red point. Only then does the new feature
 * check run, also on IO, setting the menu alert. Views are set directly in the caller's context,
 * so update must run in a coroutine on the main thread.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.module.home.ui.HomeMainFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.FavoriteCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class HomeMenuAlertUpdater(
    private val fragment: HomeMainFragment,
    private val categories: MutableList<FavoriteCategory>
) {
    suspend fun update(scope: CoroutineScope) {
        val deferred = scope.async(Dispatchers.IO) {
            FavoriteRedPointCheck(categories).check()
        }
        val result = deferred.await()
        (fragment.findCachedView(R.id.collect_red_point_image) as ImageView).visibility =
            if (result == true) View.VISIBLE else View.GONE
        val alertView = fragment.findCachedView(R.id.iv_home_menu_alert) as ImageView
        val hasAlert =
            withContext(Dispatchers.IO) {
                NewFeatureCheck.check()
            }
        alertView.setVisibility(
            if (hasAlert) View.VISIBLE else View.GONE
        )
    }
}
