/*
 * Dismisses the DialogInterface it receives (a null argument is skipped), then starts
 * WelderexSignOnActivity from DialogWordClickForEng's context. When that context is null, no
 * activity is started.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.content.DialogInterface
import android.content.Intent
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.account.ui.WelderexSignOnActivity

class EngSignOnAction(private val dialog: DialogWordClickForEng) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        (it as DialogInterface?)?.dismiss()
        BaseApplication.getInstance()
        dialog
            .context?.let {
                it.startActivity(
                    Intent(it, WelderexSignOnActivity::class.java)
                )
            }
    }
}
