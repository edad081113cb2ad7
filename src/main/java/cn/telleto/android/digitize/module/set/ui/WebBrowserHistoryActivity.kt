/*
 * Hosts WebBrowserHistoryFragment under a toolbar. initViews creates the fragment once, puts
 * historyType in its arguments under extra_history_type and places it in fragment_container.
 * initData4 sets the toolbar title and shows a clear-all button handled by ClickHandler8, reaching
 * each view through findCachedView.
 */
package cn.telleto.android.digitize.module.set.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.ClickHandler8

class WebBrowserHistoryActivity : BaseActivity() {

    val viewCache = LinkedHashMap<Int, View>()

    val historyType = 7682
    var fragment:WebBrowserHistoryFragment? = null

    override fun initData4() {
        (findCachedView(R.id.tv_toolbar_title) as TextView).text = getString(R.string.menu_paste_board)
        (findCachedView(R.id.tv_toolbar_right1) as TextView).visibility = View.VISIBLE
        (findCachedView(R.id.tv_toolbar_right1) as TextView).text = getString(R.string.clear_all)

        (findCachedView(R.id.tv_toolbar_right1) as TextView).setOnClickListener(ClickHandler8(this, 1))
    }

    override fun getLayoutId(): Int = R.layout.activity_toolbar_content

    override fun initViews() {
        // Reusing the stored fragment means a repeated initViews call re-adds the same instance
        // rather than a fresh one.
        if(fragment==null){
            fragment = WebBrowserHistoryFragment()
            fragment?.arguments = Bundle().apply { putInt("extra_history_type",historyType) }
        }
        replaceFragment(R.id.fragment_container, fragment as WebBrowserHistoryFragment)

    }

    override fun findCachedView(id: Int): View? {
        // Only views that are found get cached, so an id that is missing is looked up again on
        // every call.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }
}
