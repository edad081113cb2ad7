/*
 * Opens the purchase screen without tips from DialogWordShowForChn's activity, passing the fixed
 * code 104.
 */
package cn.telleto.android.digitize.widgets.dialog

import welderex.hub.DictionaryPurchases

class ChnWordLoginAction(private val outerFileld: DialogWordShowForChn) : () -> Unit {
    override fun invoke() {
        DictionaryPurchases.showPurchaseWithoutTips(
            outerFileld.activity,
            104
        )
    }
}
