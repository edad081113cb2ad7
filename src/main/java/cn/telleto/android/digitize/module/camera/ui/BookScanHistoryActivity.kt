/*
 * Lists the user's scan history in a fragment and offers a clear-all action in the toolbar.
 * Confirming the clear runs ClearHistoryConfirmListener, which updates the logged-in user's
 * history rows in the database and then empties the fragment's adapter, so storage and screen
 * change in one step.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.DialogInterface
import android.widget.TextView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ClearHistoryClickListener
import welderex.hub.ScanHistoryDao

class BookScanHistoryActivity : BaseActivity() {

    override fun initData4() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scanning_book_qrcode
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.scan_history_all)
        findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.clear_all)
        findViewById<TextView>(R.id.tv_toolbar_right1).setOnClickListener(
            ClearHistoryClickListener(this, 0)
        )
        // The fragment is created once per activity instance and reused if initViews runs again.
        if (historyFragment == null) {
            historyFragment = ScanHistoryFragment()
        }
        addFragmentToContainer(com.mobile.auth.R.id.content, historyFragment)
    }

    private var historyFragment: ScanHistoryFragment? = null

    /**
     * Used as a dialog callback; it reads the activity's private historyFragment directly and,
     * when none was created, only dismisses the dialog.
     */
    class ClearHistoryConfirmListener(private val activity: BookScanHistoryActivity) :
        (DialogInterface?) -> Unit {
        override fun invoke(dialog: DialogInterface?) {
            activity.historyFragment?.let {
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                // Marks every scan history entry of the current user as cleared
                synchronized(ScanHistoryDao) {
                    try {
                        val database = BaseApplication.getInstance().getDatabase(true)
                        database?.execSQL(
                            "update table_scan_history_info set state=? WHERE uid=?;",
                            arrayOf("3", uid)
                        )
                    } catch (e: Exception) {
                        WelderexLogApi.exception(ScanHistoryDao.tag, e)
                    }
                }
                // The list is emptied whether or not the update succeeded, since a failure above
                // is only logged.
                it.adapter!!.setNewData(null)
            }
            dialog?.dismiss()
        }

    }

}
