/*
 * Closes the address screen, and when the loaded address list is present but empty it first
 * returns RESULT_OK with an empty key_address_id.
 */
package com.welderex.shop.ui

import android.app.Activity
import android.content.Intent

class AddressPickerCloseAction(
    private val activity: WelderexShopAddressActivity,
) : () -> Unit {

    override fun invoke() {
        val addresses = activity.viewModel.addressList?.value
        // A null list value falls through, so no result is set here; only a non-null, empty list
        // sends the empty id.
        if (addresses != null && addresses.isEmpty()) {
            activity.setResult(
                Activity.RESULT_OK,
                Intent().apply {
                    putExtra("key_address_id", "")
                })
        }
        activity.finish()
    }
}
