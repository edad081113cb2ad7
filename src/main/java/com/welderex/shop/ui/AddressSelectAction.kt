/*
 * Handles a tap on an address: in selection mode it returns that address id as RESULT_OK and
 * closes the activity; otherwise the tap has no effect here.
 */
package com.welderex.shop.ui

import android.app.Activity
import android.content.Intent
import com.welderex.shop.pojo.ShopAddressInfo

class AddressSelectAction(
    private val activity: WelderexShopAddressActivity,
) : (ShopAddressInfo) -> Unit {

    override fun invoke(address: ShopAddressInfo) {
        if (activity.selectAddress) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("key_address_id", address.address_id)
                })
            activity.finish()
        }
    }
}
