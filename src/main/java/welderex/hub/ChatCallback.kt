package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.robot.ui.RobotChatListFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ChatRobotInfo

/**
 * 机器人回复的点击（view.tag 为该条 ChatRobotInfo）：笔顺回复的播放键打开该字的笔顺弹框，
 * 辨析回复的文字打开所问词的词条页。
 */
class ChatCallback(
    private val fragment: RobotChatListFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val robotInfo = view?.tag as? ChatRobotInfo ?: return
        val key = robotInfo.searchKey
        if (key.isNullOrEmpty()) return
        when (view.id) {
            R.id.iv_item_robot_bs_play -> DictionaryPurchases.showStrokeShow(fragment, key)
            else -> {
                val uwid = fragment.viewModel.getDictWordsByKey(key)?.firstOrNull() ?: return
                (fragment.activity as? BaseActivity)?.openWordByUwid(uwid)
            }
        }
    }
}
