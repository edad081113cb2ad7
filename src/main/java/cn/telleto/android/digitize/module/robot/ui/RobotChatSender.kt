package cn.telleto.android.digitize.module.robot.ui

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ChatUserInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ChatDbSync
import welderex.hub.ChatStats
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发送一条聊天：先显示用户的话；非会员按聊天类型检查当天免费次数（不够时弹购买并停止）；
 * 记下提问，再在后台查询并显示机器人的回复。
 */
internal suspend fun sendRobotChat(dictType: Int, fragment: RobotChatListFragment, s: String) {
    val chatUserInfo = ChatUserInfo().apply {
        chatTextContent = s
        chatType = fragment.chatType
        searchKey = s
        inputType = dictType
    }
    fragment.adapter?.addData(chatUserInfo)
    //已获得会员授权时直接搜索
    if (!WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant, true)) {
        // 各聊天类型对应的购买窗口；2、8 不按不同问题计数
        var vipWinId: Int? = null
        var usedCount: Int? = null
        when (fragment.chatType) {
            2 -> vipWinId = 202
            3 -> { vipWinId = 112; usedCount = ChatStats.UniqueChatCounter.countUniqueChats(fragment.chatType, s) }
            4 -> { vipWinId = 113; usedCount = ChatStats.UniqueChatCounter.countUniqueChats(fragment.chatType, s) }
            6 -> { vipWinId = 109; usedCount = ChatStats.UniqueChatCounter.countUniqueChats(fragment.chatType, s) }
            8 -> vipWinId = 11
            9 -> { vipWinId = 108; usedCount = ChatStats.UniqueChatCounter.countUniqueChats(fragment.chatType, s) }
        }
        if (vipWinId != null && !fragment.viewModel.canFreeUse(fragment.activity as? BaseActivity, vipWinId, "", usedCount)) {
            fragment.adapter?.let {
                fragment.requireView().findViewById<RecyclerView>(R.id.rv_robot_chat_list).smoothScrollToPosition(it.itemCount)
            }
            return
        }
    }
    //保存本次提问记录
    if (s.isNotEmpty()) {
        val uid = WelderexAppAccountApi.currentLoginUserUid
        synchronized(ChatDbSync.store) {
            try {
                BaseApplication.instance.getDatabase3(true)?.execSQL(
                    "replace into table_robot_chat_info(uid,searchKey,chatType,inputType,modify_time,state) values (?,?,?,?,?,?);",
                    arrayOf(uid, s, fragment.chatType.toString(), dictType.toString(), WelderexAppEnvApi.ts, 2)
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(ChatDbSync.tag, e)
            }
        }
    }
    val queryResults = withContext(Dispatchers.IO) {
        fragment.viewModel.queryRobotResults(fragment.chatType, dictType, s)
    }
    fragment.adapter?.let {
        it.addData(queryResults.filterIsInstance<MultiItemEntity>())
        fragment.requireView().findViewById<RecyclerView>(R.id.rv_robot_chat_list).smoothScrollToPosition(it.itemCount)
    }
}
