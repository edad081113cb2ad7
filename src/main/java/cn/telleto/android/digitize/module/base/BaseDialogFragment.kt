/*
 * Dialog fragment base with shared helpers: opening the word pages screen for a word id, resolving
 * colors when the fragment may be detached, and sizing and dimming the dialog window.
 */
package cn.telleto.android.digitize.module.base

import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.framework.base.AppBaseDialogFragment
import kotlin.Triple

abstract class BaseDialogFragment : AppBaseDialogFragment() {

    fun startWordPages(uwid: String?) {
        val extra = WordExtraInfo(uwid)
        // auto_uwid is set to null before the extra is sent under the key extra_data.
        extra.auto_uwid = null
        val intent = Intent(context, WordPagesActivity::class.java)
        intent.putExtra("extra_data", extra)
        startActivity(intent)
    }

    fun getColorRes(res: Int): Int {
        // Falls back to the application context when the fragment has no context, so a detached
        // fragment can still resolve colors.
        return ContextCompat.getColor(context ?: BaseApplication.getInstance(), res)
    }

    /**
     * triple holds width, height and an optional dim. For example, Triple(600, WRAP_CONTENT, null)
     * gives width 600 and dim 0.7. A null triple means full width, content height and dim 0.7.
     * Nothing happens before the dialog has a window.
     */
    fun applyWindowLayout(triple: Triple<Int, Int, Float?>?) {
        dialog?.window?.apply {
            val param = attributes
            param.gravity = Gravity.CENTER
            if (triple == null) {
                param.width = ViewGroup.LayoutParams.MATCH_PARENT
                param.height = ViewGroup.LayoutParams.WRAP_CONTENT
                param.dimAmount = 0.7f
            } else {
                param.width = triple.first
                param.height = triple.second
                param.dimAmount = triple.third ?: 0.7f
            }
            // The changed params are assigned back so the window applies them.
            attributes = param
        }
    }
}
