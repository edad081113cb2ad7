/*
 * Opens the order list with extra_option_ai set to true; WelderexShopOrderListActivity turns that
 * flag into nonAiMode = false.
 */
package com.welderex.shop.ui

import androidx.core.os.bundleOf
import com.welderex.shop.api.WelderexShopOrderModule

class OpenOrderListAction(
    private val fragment: WelderexShopDetailFragment,
) : () -> Unit {

    override fun invoke() {
        WelderexShopOrderModule.openOrderList(
            fragment.requireContext(),
            bundleOf("extra_option_ai" to true),
        )
    }
}
