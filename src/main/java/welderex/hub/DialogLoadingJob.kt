/*
 * Switches the web dialog from loading to content by hiding the spinner and showing the web view.
 * After a 500 ms pause it reveals the close button, but only if the dialog is cancelable. It
 * touches views, so it must resume on the UI thread.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogWebShow
import com.github.ybq.android.spinkit.SpinKitView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.delay

class DialogLoadingJob(val dialog: DialogWebShow) {

    suspend fun runLoading() {
        dialog.getRootView().findViewById<SpinKitView>(R.id.sv_loading).visibility = View.GONE
        dialog.webView?.visibility = View.VISIBLE
        // INVISIBLE keeps the button's space reserved, so showing it later does not shift the
        // layout.
        dialog.getRootView().findViewById<FloatingActionButton>(R.id.fab_close).visibility =
            if (dialog.isCancelable) View.INVISIBLE else View.GONE
        delay(500)
        dialog.getRootView().findViewById<FloatingActionButton>(R.id.fab_close).visibility =
            if (dialog.isCancelable) View.VISIBLE else View.GONE
    }
}
