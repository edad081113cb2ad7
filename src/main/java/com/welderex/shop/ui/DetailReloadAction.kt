/*
 * Reload callback that only finishes the detail fragment's host activity.
 */
package com.welderex.shop.ui

class DetailReloadAction(
    private val fragment: WelderexShopDetailFragment,
) : () -> Unit {

    override fun invoke() {
        fragment.finishHostActivity()
    }
}
