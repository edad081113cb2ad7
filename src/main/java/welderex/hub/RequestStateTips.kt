package welderex.hub

import android.content.Context
import androidx.annotation.StringRes
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** 请求失败时把提示文字写进返回的 bean（msg），由调用方展示 */
object RequestStateTips {
    @JvmStatic
    fun showByRes(context: Context, @StringRes resId: Int, bean: AppBaseRequestBean?) {
        bean?.msg = context.getString(resId)
    }
}

/** 同 RequestStateTips.showByRes，使用应用上下文 */
fun AppBaseApplication.Companion.setPromptMessage(@StringRes resId: Int, bean: AppBaseRequestBean?) =
    RequestStateTips.showByRes(AppBaseApplication.instance, resId, bean)

/** 同 RequestStateTips */
object ResponseTips {
    @JvmStatic
    fun setTip(context: Context, @StringRes resId: Int, bean: Any?) =
        RequestStateTips.showByRes(context, resId, bean as? AppBaseRequestBean)
}

/** 同 RequestStateTips */
object RequestMessages {
    @JvmStatic
    fun setMessage(context: Context, @StringRes resId: Int, bean: Any?) =
        RequestStateTips.showByRes(context, resId, bean as? AppBaseRequestBean)
}
