/*
 * Shows a screen pinned to the top of the display at full width that offers quick entry points
 * into WordSearchActivity. onCreate drops the title bar before the base class runs, and
 * getLayoutId sets the window gravity and width before it hands back the layout. initViews routes
 * the taps of several views to onClick: the blank area closes the screen, the write icon opens the
 * search with a search-type extra, and either search text opens it with no extra. The tab strip
 * gets a listener but is hidden, and its three tab callbacks are empty.
 */
package cn.telleto.android.digitize.module.set

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.dict.ui.WordSearchActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.tabs.TabLayout
import welderex.hub.ObservableState

class QuickSearchActivity : BaseActivity(), View.OnClickListener, TabLayout.OnTabSelectedListener {

    private val appTypeDtype: Int by ObservableState("095", 17204)

    override fun initData4() {
    }

    /**
     * Besides returning the layout, this anchors the window to the top and stretches it across the
     * screen. The edited attributes are assigned back to window.attributes because the window
     * applies layout-param changes only when they are set again.
     */
    override fun getLayoutId(): Int {
        if (window != null) {
            val attributes = window.attributes
            attributes.gravity = Gravity.TOP
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = attributes
        }
        return R.layout.activity_quick_seearch
    }

    override fun initViews() {
        findViewById<View>(R.id.view_blank).setOnClickListener(this)
        findViewById<View>(R.id.iv_robot).setOnClickListener(this)
        findViewById<View>(R.id.iv_write).setOnClickListener(this)
        findViewById<View>(R.id.tv_search_content).setOnClickListener(this)
        findViewById<View>(R.id.tv_search_content_en).setOnClickListener(this)
        findViewById<View>(R.id.include_input_en).setOnClickListener(this)
        findViewById<TabLayout>(R.id.tl_quick_tab).addOnTabSelectedListener(this)
        // The listener stays attached while the strip is GONE, so the user cannot select a tab.
        findViewById<TabLayout>(R.id.tl_quick_tab).visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.view_blank -> {
                closeActivity()
            }
            R.id.iv_write -> {
                // Only this path passes extra_search_type; the two search-text branches start
                // WordSearchActivity without it.
                startActivity(Intent(currentActivity, WordSearchActivity::class.java).apply {
                    putExtra("extra_search_type", 2)
                })
            }
            R.id.tv_search_content -> {
                startActivity(Intent(currentActivity, WordSearchActivity::class.java))
            }
            R.id.tv_search_content_en,R.id.include_input_en -> {
                startActivity(Intent(currentActivity, WordSearchActivity::class.java))
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (window != null) {
            // requestFeature must run before any content is added to the window, which is why it
            // comes before super.onCreate.
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        super.onCreate(savedInstanceState)
    }

}
