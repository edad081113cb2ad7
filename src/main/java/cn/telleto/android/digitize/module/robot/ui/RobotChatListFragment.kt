/*
 * Shows a chat list with a robot for one chat type, taken from the fragment arguments. Once the
 * layout is ready, the RecyclerView gets a vertical layout manager, an adapter built on the
 * activity-scoped RobotViewModel, a disabled pull-to-refresh and a drag listener that hides the
 * input panel. On first view, a welcome item is shown, then stored user inputs for the current
 * user and chat type are read from the local database into the view model's per-type list. Each
 * input is replayed as a user item followed by its robot results, which are queried on the IO
 * dispatcher. Adapter item actions go to sendMessage, which launches robotChatSendTask for
 * non-empty text.
 */
package cn.telleto.android.digitize.module.robot.ui

import android.database.Cursor
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.robot.adapter.RobotChatListAdapter
import cn.telleto.android.digitize.module.robot.vm.RobotViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ChatRobotInfo
import cn.telleto.android.digitize.pojo.RobotChatEntity
import welderex.hub.robotChatSendTask
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ChatCallback
import welderex.hub.ChatDbSync
import welderex.hub.RobotViewModelFactory
import kotlinx.android.synthetic.main.fragment_robot_chat_list.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RobotChatListFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        val TAG by lazy { "RobotChatListFragment" }
    }

    var layoutManager: LinearLayoutManager? = null
    var adapter: RobotChatListAdapter? = null

    /**
     * Scoped to the host activity, so every fragment using this provider in the same activity
     * shares one RobotViewModel and its robotChatDataArray.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity(), RobotViewModelFactory())[RobotViewModel::class.java]
    }
        
    /**
     * Replaced in onCreate by the "bundle_robot_type" argument, falling back to 9; it selects the
     * welcome text, the database rows, the view-model list and the adapter's type.
     */
    internal var chatType: Int = 9

    /**
     * Runs when the list starts being dragged; it does nothing when detached or hosted by an
     * activity other than RobotChatActivity.
     */
    fun refreshInputFragment() {
        if (activity == null) {
            return
        }
        if(activity is RobotChatActivity){
            var activity : RobotChatActivity = requireActivity() as RobotChatActivity
            activity.inputFragment?.hideInputPanel2()
        }
    }

    /**
     * Rebuilds the list from scratch each call: the adapter is emptied, the welcome item is added,
     * then history is replayed. The database read runs directly in the launched coroutine; only
     * queryRobotResults is moved to Dispatchers.IO.
     */
    fun loadRobotChatData2() {
        WelderexLogApi.error(getLogTag(), "loadRobotChatData() chatType=" + chatType)
        launch {
            // 先显示欢迎语，再加载本地聊天记录
            adapter?.run {
                setNewData(null)
                addData(ChatRobotInfo().apply {
                    val appContext = BaseApplication.appContext
                    // A type with no branch, such as 1 or 5, gets a welcome item whose text is
                    // null; for example chatType 3 uses robot_first_cz.
                    val firstChatText = when (this@RobotChatListFragment.chatType) {
                        2 -> appContext.getString(R.string.robot_first_bs)
                        3 -> appContext.getString(R.string.robot_first_cz)
                        4 -> appContext.getString(R.string.robot_first_radical)
                        6 -> appContext.getString(R.string.robot_first_jinfan)
                        7 -> appContext.getString(R.string.robot_first_geshi)
                        8 -> appContext.getString(R.string.robot_first_jielong)
                        9 -> appContext.getString(R.string.robot_first_bianxi)
                        else -> null
                    }
                    inputType = 146
                    chatType = this@RobotChatListFragment.chatType
                    chatTextContent = firstChatText
                })
            }
            viewModel.run {
                // Reuses this type's list by clearing it, or stores a new one, so the lookup below
                // finds an empty list either way.
                val localEntries = robotChatDataArray.get(chatType)
                if (localEntries != null) {
                    localEntries.clear()
                } else {
                    robotChatDataArray.put(chatType, ArrayList())
                }
                val chatEntries = robotChatDataArray.get(chatType)
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                val dbEntries = ArrayList<RobotChatEntity>()
                var cursor: Cursor? = null
                try {
                    val database = BaseApplication.getDatabase(false)
                    // Selects the current user's rows for this chat type whose state is not "3",
                    // oldest modify_time first, at most 200 rows from offset 0; all arguments are
                    // passed as strings.
                    cursor = database?.rawQuery(
                        "select * from table_robot_chat_info where uid=? and chatType=? and state!=? order by modify_time asc limit ? offset ?",
                        arrayOf(uid, chatType.toString(), "3", 200.toString(), 0.toString())
                    )
                    // Only searchKey, chatType and inputType are copied from each row.
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val entity = RobotChatEntity()
                            entity.searchKey = cursor.getString(cursor.getColumnIndex("searchKey"))
                            entity.chatType = cursor.getInt(cursor.getColumnIndex("chatType"))
                            entity.inputType = cursor.getInt(cursor.getColumnIndex("inputType"))
                            dbEntries.add(entity)
                            cursor.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    // Any failure discards rows read so far, so the list stays empty rather than
                    // partly filled.
                    WelderexLogApi.exception(ChatDbSync.tag, e)
                    dbEntries.clear()
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                chatEntries.addAll(dbEntries)
            }

            viewModel.run {
                val entries: ArrayList<RobotChatEntity> = robotChatDataArray[chatType]
                if (entries.isNotEmpty()) {
                    for (entry in entries) {
                        var searchKey = entry.searchKey
                        // A searchKey starting with "{" is read as JSON whose inputKey and
                        // inputType replace the entry's fields, e.g.
                        // {"inputKey":"abc","inputType":5} gives searchKey "abc" and inputType 5,
                        // which the robot query then uses.
                        if (searchKey != null && searchKey.startsWith("{")) {
                            val jsonObject = JSONObject(searchKey)
                            searchKey = jsonObject.getString("inputKey")
                            val inputType = jsonObject.getInt("inputType")
                            entry.searchKey = searchKey
                            entry.inputType = inputType
                        }
                        // Each user item is added before its results, so the list alternates input
                        // and answers in stored order.
                        adapter?.addData(RobotViewModel.toUserInfo(entry))
                        val results =
                            withContext(Dispatchers.IO) {
                                viewModel.queryRobotResults(
                                    chatType,
                                    entry.inputType,
                                    searchKey
                                )
                            }
                        // Results that are not MultiItemEntity are dropped.
                        adapter?.addData(results.filterIsInstance<MultiItemEntity>())
                    }
                }
            }
            adapter?.run {
                // itemCount is one past the last index, so this scrolls to the end of the list.
                val scrollToItemIndex = itemCount
                (rv_robot_chat_list as RecyclerView).smoothScrollToPosition(scrollToItemIndex)
            }
        }
    }

    override fun onFirstViewShown() {
        loadRobotChatData2()
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_robot_chat_list
    }

    override fun onLayoutReady() {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        (rv_robot_chat_list as RecyclerView).layoutManager = layoutManager
        // The adapter shares the fragment's chatType and view model; its item actions are
        // forwarded to sendMessage with the same code and data.
        adapter = RobotChatListAdapter(viewModel, chatType, ChatCallback(this, 1)).apply {
                itemActionListener =
                    object : RobotChatListAdapter.ItemActionListener {
                        override fun onItemAction(opCode: Int, opData: String) {
                            sendMessage(opCode, opData)
                        }
                    }
            }
        // The block yields the adapter, which the following also attaches to the RecyclerView.
        mutableListOf<Any>().let {

                adapter
            }
            .also { (rv_robot_chat_list as RecyclerView).adapter = it }

        // SwipeRefreshLayout
        (srl_robot_chat_loadmore as SwipeRefreshLayout).run {
            setColorSchemeResources(
                android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light
            )
            // Swipe is disabled, so the empty onRefresh is not reached by a pull gesture.
            isRefreshing = false
            setEnabled(false)
            setOnRefreshListener(this@RobotChatListFragment)
        }
        (rv_robot_chat_list as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only the start of a finger drag hides the input panel; settling or idle states
                // do not.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    refreshInputFragment()
                }
            }
        })
    }

    /**
     * The chat type is read before super.onCreate, so it is set before the layout callbacks create
     * the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        (arguments)?.run {
            chatType = requireArguments()
                .getInt("bundle_robot_type", 9)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onRefresh() {
    }
    /**
     * 发送用户消息（文字）
     */
    fun sendMessage(opCode: Int, opData: String?) {
        // Null or empty text is ignored and no coroutine is launched.
        if (opData == null || opData.isEmpty()) {
            return
        }
        // The fragment itself is passed to robotChatSendTask along with the code and text.
        launch { robotChatSendTask(opCode, this@RobotChatListFragment, opData) }
    }
}
