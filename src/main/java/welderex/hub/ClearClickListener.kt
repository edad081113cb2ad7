package welderex.hub

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatCheckBox
import cn.telleto.android.digitize.module.lesson.ui.StudyReviewFragment
import cn.telleto.android.digitize.module.pad.WordSearchPadFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.dialog.DialogBookScanGuide
import com.welderex.account.ui.WelderexBindMobileActivity

/**
 * 多个页面共用的点击监听，kind 决定对 target 做什么：
 * 0 复习页打开“已掌握”的单词列表，1 清空查词输入框，2 关闭扫书引导框，3 点“同意”文字时切换条款勾选。
 */
class ClearClickListener(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as StudyReviewFragment).openWordsIndex(StudyTab.TAB_MASTERD)

            1 -> {
                val fragment = target as WordSearchPadFragment
                (fragment.findCachedView(R.id.base_activity_middle_search) as EditText?)?.setText("")
            }

            2 -> (target as DialogBookScanGuide).dismiss()

            else -> {
                val activity = target as WelderexBindMobileActivity
                activity.findViewById<AppCompatCheckBox?>(R.id.tv_privacy_title)?.let { it.isChecked = !it.isChecked }
            }
        }
    }
}
