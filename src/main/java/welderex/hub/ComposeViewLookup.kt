/*
 * Both lookup pairs are static so Java can call them on the object; getComposeView and getRootView
 * return null for every view root, and composeViewOf and rootViewOf only forward to them, so
 * callers must handle null.
 */
package welderex.hub

import android.view.View
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForInspector

object ComposeViewLookup {
    @JvmStatic
    fun getComposeView(viewRoot: ViewRootForInspector): AbstractComposeView? {
        return null
    }

    @JvmStatic
    fun getRootView(viewRoot: ViewRootForInspector): View? {
        return null
    }

    @JvmStatic
    fun composeViewOf(viewRoot: ViewRootForInspector): AbstractComposeView? {
        return getComposeView(viewRoot)
    }

    @JvmStatic
    fun rootViewOf(viewRoot: ViewRootForInspector): View? {
        return getRootView(viewRoot)
    }
}
