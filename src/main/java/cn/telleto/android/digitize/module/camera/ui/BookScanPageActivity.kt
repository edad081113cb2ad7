/*
 * Shows a QR-code scanning fragment full screen with the toolbar hidden. The fragment is created
 * once per activity instance and placed in the content container, and on a configuration change it
 * is swapped for a new instance.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.res.Configuration
import android.view.View

import androidx.appcompat.widget.Toolbar

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppUiApi

class BookScanPageActivity : BaseActivity() {

    override fun initData4() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_scanning_book_qrcode
    }

    override fun initViews() {
        findViewById<Toolbar>(R.id.tool_bar).visibility=View.GONE
        if (qrCodeFragment == null) {
            qrCodeFragment = QrCodeXFragment()
        }
        addFragmentToContainer(com.mobile.auth.R.id.content, qrCodeFragment!!)
    }

    private var qrCodeFragment: QrCodeXFragment? = null
    /**
     * Android calls this only for changes the activity declares it handles. The old fragment is
     * removed and a fresh one is added under the same container, so the scanner view is built
     * again for the new configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (qrCodeFragment != null) {
            WelderexAppUiApi.Companion.removeFragment(supportFragmentManager, qrCodeFragment!!)
            qrCodeFragment = QrCodeXFragment()
            WelderexAppUiApi.Companion.addFragment(
                supportFragmentManager,
                com.mobile.auth.R.id.content,
                qrCodeFragment!!,
                "QrCodeScanFragment"
            )
        }
    }

}
