/*
 * Fetches the device list on the IO dispatcher and pushes it into the owning activity's adapter
 * and views. A loading dialog covers the request and is dismissed before the response is read. The
 * view updates assume load runs on the main thread.
 */
package com.welderex.account.ui

import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.repo.network.pojo.DevicesRequestBean
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 加载设备列表
 */
class DevicesLoader constructor(private val activity: WelderexDevicesActivity) {

    /**
     * 加载设备列表
     */
    suspend fun load() {
        activity.showLoadingDialogById(R.string.loading)
        // coroutineScope returns to the caller's context once the IO work is done.
        val devicesRequestBean = coroutineScope {
            async(Dispatchers.IO) {
                WelderexAppRequestApi.devices(null)
            }.await()
        }
        activity.dismissLoadingDialog()
        WelderexLogApi.uLog("devices manager getDevices devices count=${devicesRequestBean.devices?.size ?: 0}")
        var deviceList: List<DevicesRequestBean.WelderexDeviceInfo>? = null
        // Any state other than 1 leaves the list null, which clears the adapter, and shows the
        // server message.
        if (devicesRequestBean.state == 1) {
            deviceList = devicesRequestBean.devices
        } else {
            WelderexAppUiApi.showSnackbar(activity.window, devicesRequestBean.msg)
        }
        activity.adapter?.setNewData(deviceList)
        activity.binding.run {
            // The toolbar action shows only with two or more devices; the empty text shows for a
            // null or empty list.
            this.toolbarBinding.actionView.visibility =
                    if ((deviceList?.size ?: 0) <= 1) { View.GONE } else { View.VISIBLE }
            this.emptyText.visibility =
                    if ((deviceList?.size ?: 0) > 0) { View.GONE } else { View.VISIBLE }
        }
    }
}
