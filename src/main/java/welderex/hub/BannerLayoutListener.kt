/*
 * Once the first layout is done, resizes the banner container so its height follows the first
 * promotion's image ratio.
 */
package welderex.hub

import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class BannerLayoutListener(private val group: ViewGroup, private val list: List<AppPromotionInfo>) : ViewTreeObserver.OnGlobalLayoutListener {
	override fun onGlobalLayout() {
		val view = group
		// Removing the listener first stops the layout pass caused by setting layoutParams below
		// from calling this again.
		view.viewTreeObserver.removeOnGlobalLayoutListener(this)
		try {
			val promotionInfo = list.first()
			val size = WelderexAppUiApi.getFileImageSize(promotionInfo.bannerFilePath)
			val lp = view.layoutParams
			if (size != null) {
				lp.width = view.width
				// For example, a 1080-wide view with a 600x200 image gets a height of 360. An
				// empty list throws and is only logged.
				lp.height = view.width * size.y / size.x
			} else {
				lp.width = view.width
				lp.height = view.width / 4
			}
			view.layoutParams = lp
		} catch (t: Throwable) {
			WelderexLogApi.exception(PromotionCache.TAG, t)
		}
	}
}
