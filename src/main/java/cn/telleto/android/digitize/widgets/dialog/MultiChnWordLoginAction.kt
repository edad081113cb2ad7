/*
 * Opens the purchase screen without tips from DialogWordShowMultiChn's activity, passing the fixed
 * code 104.
 */
package cn.telleto.android.digitize.widgets.dialog

import welderex.hub.DictionaryPurchases

class MultiChnWordLoginAction(private val outerFileld: DialogWordShowMultiChn) : () -> Unit {
    override fun invoke() {
        DictionaryPurchases.showPurchaseWithoutTips(
            outerFileld.activity,
            104
        )
    }
}
