/*
 * Dismisses the purchase dialog if there is one, refreshes the fragment's current page, and then
 * puts true under key "082" in ObservableState, in that order.
 */
package welderex.hub

import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment
import cn.telleto.android.digitize.widgets.dialog.DialogPurchase

class PurchaseDialogDismisser(
    private val purchaseDialog: DialogPurchase?,
    private val fragment: WordPagePadFragment
) : () -> Unit {
    override fun invoke() {
        purchaseDialog?.dismiss()
        WordPagePadFragment.refreshCurrentPage(fragment)
        ObservableState.putValue("082", true)
    }
}
