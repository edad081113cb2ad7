package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.ui.WordPagesActivity

/**
 * 关闭词条页的体验期提示条，并记下关闭时间（偏好 101），当天不再显示
 */
class ExperienceCloseAction(
    private val activity: WordPagesActivity,
    private val lastShowExpTsPref: PrefDelegate<Long>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.probationView?.visibility = View.GONE
        var lastShowExpTs by lastShowExpTsPref
        lastShowExpTs = System.currentTimeMillis()
    }
}
