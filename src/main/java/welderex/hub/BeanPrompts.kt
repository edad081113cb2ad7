package welderex.hub

import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/** 把字符串资源作为请求结果 bean 的提示文字（msg），同 ResultMessageHelper */
object BeanPrompts {
    @JvmStatic
    fun applyPrompt(context: Any?, resId: Int, bean: AppBaseRequestBean?) =
        ResultMessageHelper.setMessage(context, resId, bean)
}
