package welderex.hub

import android.content.Context
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** 把字符串资源作为请求结果的提示文字（msg）。第一个参数为 Context 时用它取文字，否则用应用 */
object ResultMessageHelper {
    @JvmStatic
    fun setMessage(context: Any?, resId: Int, bean: AppBaseRequestBean?) {
        bean ?: return
        val ctx = context as? Context ?: AppBaseApplication.application
        bean.msg = ctx.getString(resId)
    }

    @JvmStatic
    fun applyMessage(context: Any?, resId: Int, bean: AppBaseRequestBean?) = setMessage(context, resId, bean)
}
