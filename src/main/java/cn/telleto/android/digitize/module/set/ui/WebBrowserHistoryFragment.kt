/*
 * Lists history entries in a RecyclerView and hands the user's choice back to the host activity as
 * a result Intent. onLayoutReady builds an empty adapter, wires its child clicks, starts an IO
 * load in the view model and observes historyData to fill the list. A content tap returns the
 * entry and closes the host. A delete tap updates the entry's database row, drops it from the list
 * and sets a result naming its key.
 */
package cn.telleto.android.digitize.module.set.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.set.adapter.WebBrowserHistoryAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ClipBoardHistoryInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ClipboardSyncHelper.ClipboardSyncDao
import welderex.hub.WebBrowserHistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.sqlite.database.sqlite.SQLiteDatabase

class WebBrowserHistoryFragment : BaseFragment() {
    var adapter:WebBrowserHistoryAdapter? = null
    val viewCache = LinkedHashMap<Int, View>()

    /**
     * Resolved on first use with this fragment as owner, so every access gets the same view model.
     */
    val viewModel: WebBrowserHistoryViewModel by lazy { ViewModelProvider(this).get(WebBrowserHistoryViewModel::class.java) }

    override fun getLayoutResId(): Int = R.layout.fragment_web_browser_history

    override fun onLayoutReady() {
        adapter = WebBrowserHistoryAdapter(ArrayList())
        (findCachedView(R.id.rv_web_history) as RecyclerView).adapter =adapter
        (findCachedView(R.id.rv_web_history) as RecyclerView).layoutManager = LinearLayoutManager(context)

        adapter?.setOnItemChildClickListener { _, view, position ->
            if(adapter == null) return@setOnItemChildClickListener
            val item = adapter?.getItem(position)
            // Clicks on items of any other type are ignored.
            if(item is ClipBoardHistoryInfo){
                when(view?.id){
                    R.id.layout_web_broswer_content ->{
                        val intent = Intent()
                        // With a blank title the Intent carries no extras, yet RESULT_OK is still
                        // set and the host still closes.
                        if(!item.title.isNullOrBlank()){
                            intent.putExtra("extra_content", item.title)
                            intent.putExtra("extra_info_id",item.md5Key)

                        }
                        activity?.setResult(Activity.RESULT_OK,intent)
                        finishHostActivity()
                    }
                    R.id.history_item_delete ->{
                        val md5Key = item.md5Key
                        // A null key skips the database and counts as a failed delete, so the list
                        // stays unchanged.
                        val result = if (md5Key != null) {
                            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                            // Locking on ClipboardSyncDao stops this update from interleaving with
                            // other code that synchronizes on the same object.
                            synchronized(ClipboardSyncDao) {
                                try {
                                    BaseApplication.openDatabase(true) // 先确保数据库已打开
                                    val database: SQLiteDatabase? = BaseApplication.getDatabase(true)
                                    // Set the entry's state to 3 for the current user
                                    database?.execSQL(
                                        "update table_clipboard_info set state=? where uid=? and md5_key=?",
                                        arrayOf<Any?>(3, uid, md5Key)
                                    )
                                    true
                                } catch (e: Exception) {
                                    // Any failure while opening or updating the database is logged
                                    // and becomes false, so the row stays visible.
                                    WelderexLogApi.exception(ClipboardSyncDao.tag, e)
                                    false
                                }
                            }
                        } else {
                            false
                        }
                        if(result){
                            adapter?.remove(position)
                                val intent = Intent()
                                if (!item.md5Key.isNullOrBlank()) {
                                    intent.putExtra("extra_delete_md5", item.md5Key)

                                }
                                // Unlike the content tap, this does not finish the host, so each
                                // later delete replaces the pending result with its own key.
                                activity?.setResult(Activity.RESULT_OK,intent)

                        }
                    }
                }
            }
        }

        adapter?.setEmptyView(R.layout.layout_web_result_empty,findCachedView(R.id.rv_web_history) as RecyclerView)

        // The load runs off the main thread in viewModelScope; the list is filled by the observer
        // below, not by this call.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.loadData()
        }
        // Each emission replaces the whole adapter list and then expands every expandable item.
        viewModel.historyData.observe(this){
            adapter?.setNewData(it)
            adapter?.expandAll()
        }
    }

    override fun onFirstViewShown() {

    }

    override fun findCachedView(id: Int): View? {
        // This goes through the fragment's root view, so while that view is absent it returns null
        // and caches nothing.
        return viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
