/*
 * Sends one robot chat question. It shows the question in the adapter, then, for users without
 * membership, checks a per-chat-type free quota and stops if that is refused. Otherwise it saves
 * the question to table_robot_chat_info, runs the query on the IO dispatcher, appends the results
 * and scrolls the list. It must run in a coroutine whose context can update the fragment's views,
 * since the adapter and RecyclerView calls run there.
 */
package welderex.hub

import com.chad.library.adapter.base.entity.MultiItemEntity

import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.robot.ui.RobotChatListFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ChatUserInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun robotChatSendTask(
    dictType: Int,
    fragment: RobotChatListFragment,
    s: String,
) {

    val chatUserInfo = ChatUserInfo().apply {
        chatTextContent = s
        chatType = fragment.chatType
        searchKey = s
        inputType = dictType

    }
    // The question bubble is added before the quota check, so it stays visible even when the send
    // is refused.
    fragment.adapter?.addData(chatUserInfo)
    //已获得会员授权时直接搜索
    val authorized =
        WelderexAppAuthApi.isAuthorize(WelderexAppEnvApi.appMembershipGrant, true)
    if (!authorized) {
        var vipWinId: Int? = null
        var vipItemId: Int? = null
        // Chat types not listed leave vipWinId null, and the when below then allows free use.
        when (fragment.chatType) {
            2 -> {
                vipWinId = 202
            }

            3 -> {
                vipWinId = 112
                vipItemId = ChatStats.UniqueChatCounter.countUniqueChats(fragment.chatType, s)
            }
            4 -> {
                vipWinId = 113
                vipItemId = ChatStats.UniqueChatCounter.countUniqueChats(fragment.chatType, s)
            }

            6 -> {
                vipWinId = 109
                vipItemId = ChatStats.UniqueChatCounter.countUniqueChats(fragment.chatType, s)
            }

            8 -> {
                vipWinId = 11
            }

            9 -> {
                vipWinId = 108
                vipItemId = ChatStats.UniqueChatCounter.countUniqueChats(fragment.chatType, s)
            }
        }
        // When free use is refused, the task scrolls and returns before saving the question or
        // querying.
        // 带 vipItemId 的类型按今天已问过的不同问题数判断免费次数，其他类型用计数器判断；超出时弹出购买并中止
        val canFree = when {
            vipWinId == null -> true
            // With a free limit of 3, a count of 2 passes, but a count of 3 fails 3 < 3 and opens
            // the purchase dialog.
            vipItemId != null -> if (vipItemId < FreeUsageLimiter.getFreeLimit(vipWinId)) {
                true
            } else {
                fragment.viewModel.showPurchaseDialog(fragment.activity, vipWinId)
                false
            }
            else -> fragment.viewModel.canFreeUse(fragment.activity as BaseActivity, vipWinId, "")
        }
        if (!canFree) {
            fragment.adapter?.let { it.itemCount.let(fragment.requireView().findViewById<RecyclerView>(R.id.rv_robot_chat_list)::smoothScrollToPosition) }
            return
        }

    }
    //保存本次提问记录
    if (s.isNotEmpty()) {
        val uid = WelderexAppAccountApi.currentLoginUserUid
        // Writes are serialized on ChatDbSync.store; a failed insert is only logged, and the query
        // below still runs.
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
    // withContext returns to the caller's dispatcher afterwards, so the adapter update below runs
    // in the calling context.
    val queryResults = withContext(Dispatchers.IO) {
        fragment.viewModel.queryRobotResults(
            fragment.chatType,
            dictType,
            s
        )
    }

    // Results that are not MultiItemEntity are dropped, and a null adapter skips the scroll.
    fragment.adapter?.addData(queryResults.filterIsInstance<MultiItemEntity>())?.let { fragment.adapter?.itemCount }
        ?.let(fragment.requireView().findViewById<RecyclerView>(R.id.rv_robot_chat_list)::smoothScrollToPosition)
}
