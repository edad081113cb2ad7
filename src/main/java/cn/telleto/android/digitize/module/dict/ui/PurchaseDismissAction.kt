/*
 * Runs when a purchase dialog is dismissed: closes the dialog if one was given, reloads the
 * activity's current page, then stores true under key "082".
 */
package cn.telleto.android.digitize.module.dict.ui

import cn.telleto.android.digitize.widgets.dialog.DialogPurchase

import welderex.hub.PrefDelegate

internal class PurchaseDismissAction(
    private val purchase: DialogPurchase?,
    private val activity: WordPagesActivity
) : () -> Unit {
    override fun invoke() {
        purchase?.dismiss()
        WordPagesActivity.refreshCurrentPage(activity)
        PrefDelegate.Preferences.putValue("082", true)
    }
}
