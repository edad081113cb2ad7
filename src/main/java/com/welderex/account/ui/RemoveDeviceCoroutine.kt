/*
 * Removes a device on the server and mirrors the change in the devices list screen. removeDevice
 * shows a loading dialog, runs the request for cid on the IO dispatcher inside the given scope and
 * waits for it. It then dismisses the dialog and logs the state. State 1 removes the row at
 * position from the activity's adapter and refreshes the toolbar action and the empty text; any
 * other state shows bean.msg in a snackbar.
 */
package com.welderex.account.ui

import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class RemoveDeviceCoroutine(
    private val activity: WelderexDevicesActivity,
    private val cid: String?,
    private val position: Int
) {

    suspend fun removeDevice(coroutine: CoroutineScope) {
        activity.showLoadingDialogById(R.string.loading)
        val bean = coroutine.async(Dispatchers.IO) {
            return@async WelderexAppRequestApi.devices(cid)
        }.await()
        activity.dismissLoadingDialog()
        WelderexLogApi.uLog("devices manager removeDevice cid=$cid result=${bean.state}")
        if (bean.state == 1) {
            activity.adapter?.let {
                // Any failure while removing, such as a position outside the list, is logged under
                // the activity tag instead of being thrown.
                runCatching {
                    // 按数据列表的实际类型移除条目
                    val list = it.data
                    if (list is MutableList<*>) {
                        (it.data as MutableList<*>).removeAt(position)
                    } else {
                        if (list !is ArrayList<*>) {
                            throw IllegalArgumentException("${activity.logTag}->remove($position) failed data=${it.data}")
                        }
                        (it.data as ArrayList<*>).removeAt(position)
                    }
                    it.notifyItemRemoved(position)
                }.exceptionOrNull()?.let { error ->
                    WelderexLogApi.exception(activity.logTag, error)
                }
            }
            activity.binding.run {
                toolbarBinding.actionView.visibility = when {
                    activity.adapter == null -> View.GONE
                    // The action stays visible only while more than one item remains; with one
                    // item or none it is hidden.
                    activity.adapter?.itemCount ?: 0 > 1 -> View.VISIBLE
                    else -> View.GONE
                }
                emptyText.visibility = when {
                    // The empty text shows when the list has no items or the adapter is null.
                    activity.adapter?.data?.size ?: 0 > 0 -> View.GONE
                    else -> View.VISIBLE
                }
            }
        } else {
            WelderexAppUiApi.showSnackbar(activity.window, bean.msg)
        }
    }
}
