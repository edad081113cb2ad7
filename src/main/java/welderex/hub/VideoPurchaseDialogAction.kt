/*
 * Opens the read-purchase dialog for a book. When a dialog is returned, it attaches a purchase
 * check bound to the player activity.
 */
package welderex.hub

import cn.telleto.android.digitize.module.home.ui.VideoPlayerActivity

class VideoPurchaseDialogAction(
    val activity: VideoPlayerActivity,
    val bookId: String,
) : Function0<Unit> {
    override fun invoke() {
        DialogHelper.showReadPurchase(activity.currentActivity, bookId, 101)?.let { d ->
            d.purchaseCallback = PurchaseCheckAction(activity)
        }
    }
}
