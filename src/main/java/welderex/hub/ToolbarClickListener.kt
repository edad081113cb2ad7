package welderex.hub

import android.content.Intent
import android.view.View
import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity
import cn.telleto.android.digitize.module.home.ui.MemorizeSelectionActivity
import cn.telleto.android.digitize.module.lesson.ui.UserReviewIndexActivity
import com.welderex.account.ui.WelderexUserCenterActivity

/**
 * 标题栏按钮点击：
 * 0 复习计划页“+”，去选择要背的书；
 * 1 课程列表“编辑”，进入编辑模式；
 * 2 用户中心返回。
 */
class ToolbarClickListener(private val host: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val activity = host as UserReviewIndexActivity
                activity.startActivity(Intent(activity, MemorizeSelectionActivity::class.java))
            }
            1 -> {
                val activity = host as HomeLessonListActivity
                activity.editMode = true
                activity.adapter?.notifyDataSetChanged()
                activity.updateToolbar()
            }
            2 -> (host as WelderexUserCenterActivity).finish()
        }
    }
}
