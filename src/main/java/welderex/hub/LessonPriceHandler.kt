/*
 * Callback that forwards a chosen price to the purchase dialog. The index argument is ignored, and
 * only the price info is passed on.
 */
package welderex.hub

import com.welderex.lib.lesson.pojo.LessonPriceInfo
import com.welderex.lib.lesson.repo.media.LessonPurchaseContentDialog
import kotlin.jvm.internal.Lambda

class LessonPriceHandler(
    private val dialog: LessonPurchaseContentDialog,
) : Lambda<Unit>(2), Function2<Int, LessonPriceInfo, Unit> {
    override fun invoke(
        index: Int,
        priceInfo: LessonPriceInfo,
    ) {
        dialog.updatePriceInfo(priceInfo)
    }
}
