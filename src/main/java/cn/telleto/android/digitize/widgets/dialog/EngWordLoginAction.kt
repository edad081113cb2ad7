/*
 * Opens the purchase screen without tips from DialogWordClickForEng's activity, passing the fixed
 * code 104.
 */
package cn.telleto.android.digitize.widgets.dialog

import welderex.hub.DictionaryPurchases

class EngWordLoginAction(private val outerFileld: DialogWordClickForEng) : () -> Unit {
    override fun invoke() {
        DictionaryPurchases.showPurchaseWithoutTips(
            outerFileld.activity,
            104
        )
    }
}
