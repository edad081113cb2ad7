/*
 * Shows the current user's book-scan history as a vertical list, read directly from
 * table_scan_history_info with newest modify_time first. onLayoutReady must run before
 * onFirstViewShown, because it creates the adapter that the query results are pushed into. Tapping
 * a row opens BookScanResultActivity for its page, and child-view clicks go to
 * ScanHistoryItemClickListener.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.content.Intent
import android.database.Cursor
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.camera.adapter.BookScanHistoryAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.ScanHistoryInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ScanHistoryItemClickListener
import welderex.hub.TagRegistry
import welderex.hub.TextScanViewModel
import welderex.hub.ViewModelFactory

class ScanHistoryFragment : BaseFragment() {

    /**
     * Scoped to the host activity, so the same TextScanViewModel instance is shared with other
     * fragments there.
     */
    val viewModel: TextScanViewModel by lazy {
        ViewModelProvider(requireActivity() , ViewModelFactory()).get(TextScanViewModel::class.java)
    }

    override fun onFirstViewShown() {
        // 确保ViewModel已创建
        viewModel
        val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val scanHistoryList = ArrayList<ScanHistoryInfo>()
        var cursor: Cursor? = null
        try {
            // With no database, cursor stays null, the empty check fails and an empty list is
            // shown.
            val db = BaseApplication.getInstance().getDatabase3(false)
            if (db != null) {
                // Rows of the current uid are kept except those whose state equals the excluded
                // value, newest first.
                cursor = db.rawQuery("select * from table_scan_history_info where uid=? and state!=? order by modify_time desc", arrayOf(uid, "3"))
            }
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                while (!cursor!!.isAfterLast) {
                    val scanHistoryInfo = ScanHistoryInfo()
                    // page is read as a string and parsed only when a row is tapped.
                    scanHistoryInfo.setPage(cursor!!.getString(cursor!!.getColumnIndex("page")))
                    scanHistoryInfo.setTime(cursor!!.getLong(cursor!!.getColumnIndex("modify_time")))
                    scanHistoryList.add(scanHistoryInfo)
                    cursor!!.moveToNext()
                }
            }
        } catch (ignore: Exception) {
            // A failure mid-read is only logged; rows read before it are still shown.
            WelderexLogApi.exception(TagRegistry.getTag(), ignore)
        } finally {
            // Runs on every path, including the exception path.
            WelderexAppDBApi.closeCursor(cursor)
        }
        // adapter is created in onLayoutReady; the !! here requires that method to have run first.
        adapter!!.setNewData(scanHistoryList)

        if (scanHistoryList.isNotEmpty()){
            (findCachedView(R.id.tv_empty) as TextView).isVisible = false
        }else{
            (findCachedView(R.id.tv_empty) as TextView).text = getString(R.string.scan_history_empty)
            (findCachedView(R.id.tv_empty) as TextView).isVisible = true
        }
    }

    /**
     * Null until onLayoutReady runs.
     */
    @JvmField internal var adapter: BookScanHistoryAdapter? = null

    override fun getLayoutResId(): Int = R.layout.fragment_book_scan_history

    override fun onLayoutReady() {
        adapter = BookScanHistoryAdapter()
        (findCachedView(R.id.recycleView) as RecyclerView).layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false) // 设置LayoutManager为LinearLayoutManager
        (findCachedView(R.id.recycleView) as RecyclerView).addItemDecoration(DividerItemDecoration(context,1))
        (findCachedView(R.id.recycleView) as RecyclerView).adapter = adapter
        (findCachedView(R.id.recycleView) as RecyclerView).addOnItemTouchListener(object : OnItemClickListener() {
            override fun onSimpleItemClick(mAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Rows with no page or a negative page do nothing when tapped.
                val info = adapter!!.getItem(position) as ScanHistoryInfo?
                if (info != null && !info.getPage().isNullOrEmpty()) {
                    val page = Integer.parseInt(info.getPage()!!)
                    if (page >= 0){
                        var intent = Intent(context, BookScanResultActivity::class.java)
                        intent.putExtra("extra_key_page", page)
                        startActivity(intent)
                    }
                }
            }
        })
        adapter!!.setOnItemChildClickListener(ScanHistoryItemClickListener(this))
    }




    /**
     * Results are cached by id, and a lookup with no view yet returns null without caching
     * anything.
     */
    override fun findCachedView(viewId: Int): View? {
        var cached = viewCache[viewId]
        if (cached == null) {
            cached = view?.findViewById<View>(viewId) ?: return null
            viewCache[viewId] = cached
        }
        return cached
    }

    private val viewCache = mutableMapOf<Int, View>()

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
