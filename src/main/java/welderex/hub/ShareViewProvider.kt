/*
 * Adapts a WelderexWebView to DialogShareContent.ViewSupplier, and getView2 returns that same
 * view.
 */
package welderex.hub

import android.view.View
import cn.telleto.android.digitize.widgets.dialog.DialogShareContent
import com.welderex.web.view.WelderexWebView

internal class ShareViewProvider(private val view: WelderexWebView) : DialogShareContent.ViewSupplier {
    override fun getView2():View {
        return view
    }
}
