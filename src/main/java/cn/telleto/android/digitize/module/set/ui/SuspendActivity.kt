/*
 * Settings screen with two switches, one for quick search and one for copy search, whose stored
 * states are read through the delegated properties below. initViews sets both switches from those
 * states first and attaches the change listeners after, so showing the saved values does not fire
 * a listener. initData4 registers a local broadcast receiver that keeps the copy switch in step
 * with clipboard broadcasts, and onDestroy unregisters that same receiver.
 */
package cn.telleto.android.digitize.module.set.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.CopySearchSwitchListener
import welderex.hub.NotificationPermissionSwitchListener
import welderex.hub.ObservableState

class SuspendActivity : BaseActivity() {

    private val quickSearchPref = ObservableState("074", false)
    private val copySearchPref = ObservableState("075", false)
    /**
     * Reads and writes pass through quickSearchPref by delegation; SwitchStatusAction writes this
     * after applying the overlay setting.
     */
    var quickSearchStatus: Boolean by quickSearchPref
    var copySearchStatus: Boolean by copySearchPref
    /**
     * Kept in a field so onDestroy can unregister the exact instance that was registered.
     */
    private var clipboardReceiver: BroadcastReceiver? = null

    override fun initData4() {
        clipboardReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Only the clipboard action is handled; a missing "clipboard_enable" extra counts
                // as false and unchecks the switch.
                intent?.takeIf { it.action == "cn.dict.android.digitize.17204.login.clipboard" }?.let {
                    val enabled = it.getBooleanExtra("clipboard_enable", false)
                    // Changing isChecked fires the listener attached in initViews when the value
                    // differs, so a broadcast also runs CopySearchSwitchListener.
                    findViewById<SwitchCompat>(R.id.sc_overapp_copy_switch).isChecked = enabled
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction("cn.dict.android.digitize.17204.login.clipboard")
        }
        // LocalBroadcastManager delivers only broadcasts sent inside this app process.
        LocalBroadcastManager.getInstance(this).registerReceiver(clipboardReceiver!!, filter)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_layout_suspend
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.suspend_query)
        findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).isChecked = quickSearchStatus
        findViewById<SwitchCompat>(R.id.sc_overapp_copy_switch).isChecked = copySearchStatus

        findViewById<SwitchCompat>(R.id.sc_overapp_status_switch).setOnCheckedChangeListener(
            NotificationPermissionSwitchListener(this))
        findViewById<SwitchCompat>(R.id.sc_overapp_copy_switch).setOnCheckedChangeListener(
            CopySearchSwitchListener(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null check and the reset mean a second call finds nothing to unregister.
        clipboardReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            clipboardReceiver = null
        }
    }

}
