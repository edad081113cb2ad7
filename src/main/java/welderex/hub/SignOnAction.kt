package welderex.hub

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.app.BaseApplication

/**
 * “立即登录”：关闭弹框并打开账号模块（host 为 Fragment、View 或 Activity）
 */
class SignOnAction(private val host: Any?) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        dialog.dismiss()
        val activity: Activity? = when (host) {
            is Fragment -> host.activity
            is Activity -> host
            is View -> findActivity(host.context)
            else -> null
        }
        BaseApplication.openAccountModule(activity, null, null)
    }

    private fun findActivity(context: Context?): Activity? {
        var ctx = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return ctx
            ctx = ctx.baseContext
        }
        return null
    }
}
