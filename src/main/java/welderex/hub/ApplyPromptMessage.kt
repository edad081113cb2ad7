package welderex.hub

import android.content.Context
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** 把字符串资源 resId 作为请求结果的提示信息（msg） */
fun applyPromptMessage(context: Context, resId: Int, bean: AppBaseRequestBean) {
    bean.msg = context.getString(resId)
}
