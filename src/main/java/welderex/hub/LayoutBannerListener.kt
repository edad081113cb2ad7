/*
 * Sizes a banner container once its width is known. After the first layout pass it sets the height
 * from the aspect ratio of the first promotion's banner image, or uses a 4:1 ratio when the image
 * size is unknown.
 */
package welderex.hub

import android.graphics.Point
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.db.pojo.AppPromotionInfo
import com.welderex.log.api.WelderexLogApi

class LayoutBannerListener(
    private val container: ViewGroup,
    private val promotions: List<AppPromotionInfo>
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so later layout passes, including the one caused by setting layoutParams
        // below, don't run this again.
        container.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Failures (e.g. an empty list or an unreadable banner image) are logged instead of thrown
        val result = runCatching {
            // first() throws on an empty list; runCatching catches it.
            val promotion = promotions.first()
            val bannerPath = promotion.bannerFilePath
            val size: Point? = WelderexAppUiApi.getFileImageSize(bannerPath)

            val layoutParams = container.layoutParams
            if (size != null) {
                layoutParams.width = container.width
                // Width 1080 with a 750×300 image gives 1080*300/750 = 432. Multiplying before
                // dividing keeps integer precision, and a zero image width throws inside
                // runCatching.
                layoutParams.height = container.width * size.y / size.x
            } else {
                layoutParams.width = container.width
                // A width of 1080 gives a height of 270.
                layoutParams.height = container.width / 4
            }
            container.layoutParams = layoutParams
        }

        result.exceptionOrNull()?.let { e ->
            WelderexLogApi.exception(PromotionManager.TAG, e)
        }
    }
}
