/*
 * Dismiss action that stores a true flag for each promotion's nid in one batch, then empties and
 * hides both the container and the promotion view.
 */
package welderex.hub

import android.content.ContentValues
import android.view.View
import android.view.ViewGroup
import com.welderex.framework.repo.db.pojo.AppPromotionInfo

class ClearPromotionsAction(private val list: List<AppPromotionInfo>, private val group: ViewGroup, private val promotionView: View) : (View) -> Unit {
	override fun invoke(v: View) {
		val cv = ContentValues()
		for (it in list) {
			cv.put("00440_${it.nid}", true)
		}
		ConfigFlag.Store.putValues(cv)
		group.removeAllViews()
		group.visibility = View.GONE
		promotionView.visibility = View.GONE
	}
}
