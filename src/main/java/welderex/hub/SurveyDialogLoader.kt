/*
 * Switches the survey dialog from its loading spinner to the web view, then reveals the close
 * button after a half-second suspend.
 */
package welderex.hub

import android.view.View
import android.widget.ImageView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogUserSurveyWebShow
import com.github.ybq.android.spinkit.SpinKitView
import kotlinx.coroutines.delay

internal object SurveyDialogLoader {

    suspend fun load(dialog: DialogUserSurveyWebShow) {
        dialog.getContentView().findViewById<SpinKitView>(R.id.sv_loading).visibility = View.GONE
        dialog.webView?.visibility = View.VISIBLE
        // During the wait a cancelable dialog keeps the button's layout space as INVISIBLE; a
        // non-cancelable one keeps it GONE throughout.
        dialog.getContentView().findViewById<ImageView>(R.id.fab_close).visibility = if (dialog.isCancelable) View.INVISIBLE else View.GONE

        // The close button only becomes visible after a short delay
        delay(500L)

        dialog.getContentView().findViewById<ImageView>(R.id.fab_close).visibility = if (dialog.isCancelable) View.VISIBLE else View.GONE
    }
}
