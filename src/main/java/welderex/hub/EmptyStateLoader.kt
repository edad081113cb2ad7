package welderex.hub

import android.view.View
import android.widget.Button
import android.widget.TextView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import kotlinx.coroutines.CoroutineScope

/**
 * “我的课程”列表为空时的提示：未登录时提示先登录并给出登录按钮，已登录时只显示空列表图示。
 */
class EmptyStateLoader(
    private val isLogin: Boolean,
    private val emptyView: View,
    private val activity: HomeLessonListActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val tip = emptyView.findViewById<TextView>(R.id.tv_empty)
        val button = emptyView.findViewById<Button>(R.id.btn_go)
        if (isLogin) {
            tip?.visibility = View.GONE
            button?.visibility = View.GONE
        } else {
            tip?.visibility = View.VISIBLE
            tip?.setText(R.string.hub_prompt_please_login_first)
            button?.visibility = View.VISIBLE
            button?.setText(R.string.sign_on_now)
            button?.setOnClickListener { BaseApplication.openAccountModule(activity) }
        }
    }
}
