package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.camera.ui.BookScanGuideFragment
import cn.telleto.android.digitize.module.memorize.ui.SchoolBookSelectFragment
import cn.telleto.android.digitize.module.sceneimage.ui.SceneImageShowActivity
import com.welderex.ciku.ui.AppStrokeShowActivity
import com.welderex.policy.api.WelderexUserPolicyApi

/**
 * 多个页面共用的点击监听，kind 决定对 target 做什么：
 * 0 关闭扫书引导页，2 课本选择页返回，3 重新加载场景图片，5 用点中的第三方渠道登录，6 打开帮助与反馈。
 */
class ChannelClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as BookScanGuideFragment).activity?.onBackPressed()

            2 -> {
                val fragment = target as SchoolBookSelectFragment
                // 导航栈可以返回时返回上一页，否则关闭页面
                if (!fragment.interceptsBack()) fragment.activity?.finish()
            }

            3 -> (target as SceneImageShowActivity).initData4()

            5 -> {
                // 条目的 tag 是渠道名（见 LoginChannelView 的绑定）
                val channel = view?.tag as? String ?: return
                (target as LoginChannelView).openOtherLoginPage(channel)
            }

            else -> WelderexUserPolicyApi.showUserHelpAndFeedbackPage(target as AppStrokeShowActivity<*>, null)
        }
    }
}
