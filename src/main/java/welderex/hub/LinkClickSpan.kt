/*
 * Click handler for links inside a robot chat list item. A URL that is the literal text "null"
 * shows a not-found toast. A URL that ClipboardTextRules.isUwid accepts opens that word, and any
 * other URL goes to the adapter's item action listener with the item position. Link underlining is
 * turned off.
 */
package welderex.hub

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi

class LinkClickSpan constructor(private val span: URLSpan, private val adapter: RobotChatListAdapter,
                                private val itemPosition: Int) : ClickableSpan() {

    override fun onClick(view: View) {
        val url = span.url
        if (url == "null") {
            WelderexAppUiApi.showToast(R.string.word_query_not_exist)
            return
        }
        val number = ClipboardTextRules.isUwid(url)
        if (number) {
            val context = view.context
            // The word opens only when the view's context is a BaseActivity; otherwise the click
            // does nothing.
            if (context is BaseActivity) {
                context.openWordByUwid(url, false)
            }
        } else {
            adapter.itemActionListener?.onItemAction(itemPosition, url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
