/*
 * Lists the devices signed in to the account and lets the user remove them. When online, initData4
 * starts a loader on the activity's coroutine scope, while initViews wires the toolbar and the
 * adapter. The toolbar's right text flips editMode and rebinds every row, so convert re-checks
 * delete visibility against that flag. A child click on a row launches a removal coroutine with
 * the item's cid and its position, again only when the network is available.
 */
package com.welderex.account.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppRequestApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseViewBindingActivity
import com.welderex.framework.repo.network.pojo.DevicesRequestBean.WelderexDeviceInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.BackClickListener
import welderex.hub.BaseBindingAdapter3
import welderex.hub.BindingViewHolder
import welderex.hub.DeviceItemBinding
import welderex.hub.DevicesCenterBinding
import welderex.hub.ItemClickHandler2
import welderex.hub.setOnDebouncedClickListener
import welderex.hub.setVisible
import kotlinx.coroutines.launch

class WelderexDevicesActivity : AppBaseViewBindingActivity<DevicesCenterBinding>(), View.OnClickListener {

    var editMode = false
    var adapter: DevicesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (WelderexAppEnvApi.isSupportPad()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    override fun initData4() {
        // Offline, only a snackbar is shown and nothing is loaded into the list.
        if (!WelderexAppRequestApi.isNetworkAvailable(this)) {
            val msg = getString(R.string.no_network)
            WelderexAppUiApi.showSnackbar(this.window, msg)
        }
        else {
            // The loader runs in the activity's own coroutine scope and receives the activity
            // itself.
            launch { DevicesLoader(this@WelderexDevicesActivity).load() }
        }
    }

    override fun initViews() {
        themeStyle = 1
        binding.toolbarBinding.title.text = getString(R.string.welderex_account_devices_setting)
        binding.toolbarBinding.rightText.text = getString(R.string.title_edit)
        binding.toolbarBinding.rightText.setOnClickListener(this)
        binding.toolbarBinding.backButton.setOnClickListener(BackClickListener(this, 3))

        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false)
        adapter = DevicesAdapter()
        binding.recyclerView.adapter = adapter
        // The item's cid may be null and is passed on unchanged, together with the row position
        // used for the removal.
        adapter?.childClickListener = object : BaseBindingAdapter3.ChildClickListener<WelderexDeviceInfo> {
            override fun onChildClick(position: Int, item: WelderexDeviceInfo) {
                val log = "position=$position"
                WelderexLogApi.error(logTag, log)
                val cid: String? = item.cid

                if (!WelderexAppRequestApi.isNetworkAvailable(this@WelderexDevicesActivity)) {
                    val msg = getString(R.string.no_network)
                    WelderexAppUiApi.showSnackbar(window, msg)
                } else {
                    launch {
                        RemoveDeviceCoroutine(this@WelderexDevicesActivity, cid, position).removeDevice(this)
                    }
                }
            }
        }
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_toolbar_right1 -> {
                // The label is chosen from the old editMode before it flips, so it names the next
                // action: leaving edit mode shows the edit title, entering it shows the finish
                // title.
                if (editMode) binding.toolbarBinding.rightText.text = getString(R.string.title_edit)
                else binding.toolbarBinding.rightText.text = getString(R.string.title_finish)
                editMode = !editMode
                // Rebinds every row so convert re-evaluates each delete button against the new
                // editMode.
                adapter?.notifyDataSetChanged()
            }
        }
    }

    inner class DevicesAdapter: BaseBindingAdapter3<WelderexDeviceInfo>(DevicesItemInflater, null) {
        /**
         * Resolved on first bind and reused for every row. For example, in edit mode a row whose
         * cid differs from this value shows its delete button, while the row with the same cid
         * never does.
         */
        private val currentCid: String? by lazy(ClientIdProvider)

        override fun convert(holder: BindingViewHolder, item: WelderexDeviceInfo) {
            val mod: String? = item.mod
            // A null mod and an empty mod both count as empty and show the unknown-device label.
            val isEmpty = mod?.isEmpty() ?: true
            val thisActivity = this@WelderexDevicesActivity
            val itemBinding = holder.binding as DeviceItemBinding
            if (isEmpty) itemBinding.tvMod.text = thisActivity.getString(R.string.welderex_devices_unknow)
            else itemBinding.tvMod.text = item.mod
            // Cleared first because views are recycled: a row whose item has no visit_at, or whose
            // value fails to convert, would otherwise keep the previous row's time.
            itemBinding.tvVisit.text = ""
            try {
                // If the conversion throws, the catch below logs it and the visit label stays
                // empty.
                val visitAt: Long? = item.visit_at?.toLong()
                visitAt?.let {
                    // visit_at is in seconds
                    val time = WelderexAppEnvApi.getDateFormat(it * 1000L, "yyyy-MM-dd HH:mm:ss")
                    itemBinding.tvVisit.text = time
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            // Deleting is only offered in edit mode and never for the current device
            itemBinding.btnDelete.setVisible((!thisActivity.editMode)
                .or((currentCid == item.cid)).not())

            // A new handler is attached on each bind, so it carries the holder currently showing
            // this item.
            itemBinding.btnDelete.setOnDebouncedClickListener(
                300L,
                ItemClickHandler2(holder, itemBinding.btnDelete)
            )
        }
    }
}
