/*
 * Turns message code 1 into an onScrollStopped call on the scroll view's listener; other codes and
 * a null listener do nothing.
 */
package welderex.hub

import android.os.Handler
import android.os.Message
import cn.telleto.android.digitize.widgets.ObservableScrollView

class ScrollHandler(private val scrollView: ObservableScrollView) : Handler() {

    override fun handleMessage(message: Message) {
        super.handleMessage(message)
        when (message.what) {
            1 -> scrollView.listener?.onScrollStopped()
        }
    }
}
