/*
 * Hosts the dictionary help pages inside the webview_content container. Launched without an
 * "html_name" extra, it shows the topic list first. The list then calls openHelpPage to swap in
 * the web fragment. With the extra, it goes straight to the web fragment. Both fragments are
 * cached in fields and reused on every swap. The back key returns from a page to the list only in
 * list mode; in every other case it closes the activity.
 */
package cn.telleto.android.digitize.module.set.ui

import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppDispatcherActivity
import welderex.hub.ViewClickHandler3

class UsingHelpActivity : BaseActivity() {

    /**
     * Empty or null means list mode; onKeyDown uses this to choose between returning to the list
     * and closing.
     */
    @JvmField var htmlName: String? = null
    @JvmField var helpFragment: UsingHelpFragment? = null
    var listFragment: UsingHelpListFragment? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_clean_webview
    }

    override fun initViews() {
        setToolbarTitle(getString(R.string.history_help))
        findViewById<FrameLayout>(R.id.webview_content).setBackgroundColor(Color.WHITE)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(
            ViewClickHandler3(this,
                2))
    }

    override fun initData4() {
        htmlName = intent.getStringExtra("html_name")
        // A missing index becomes "", which getOrCreateWebFragment turns into "0".
        val htmlItemIndex = intent.getStringExtra("paper_book_html_index") ?: ""
        if (htmlName.isNullOrEmpty()) {
            val useHelpListFragment = getOrCreateListFragment()
            AppDispatcherActivity.switchFragmentInContainer(this, R.id.webview_content, useHelpListFragment, false)
        } else {
            // The resource package is fixed to "original_book_retrieve" whatever htmlName holds.
            val useHelpWebFragment =
                getOrCreateWebFragment(
                    htmlName ?: "",
                    htmlItemIndex,
                    "original_book_retrieve")
            AppDispatcherActivity.switchFragmentInContainer(this, R.id.webview_content, useHelpWebFragment, false)
        }
    }

    fun getOrCreateWebFragment(
        htmlPath: String?,
        htmlIndex: String,
        resPackageName: String?,
    ): UsingHelpFragment {
        var fragment = helpFragment
        if (fragment == null) {
            // For example, "" becomes "0", while "3" is passed through unchanged.
            val itemIndex = if (htmlIndex.isEmpty()) "0" else htmlIndex
            fragment = UsingHelpFragment().apply {
                val bundle = Bundle().apply {
                    putString("html_path", htmlPath)
                    putString("html_index", itemIndex)
                    putString("res_packagename", resPackageName)
                }
                arguments = bundle
            }
            helpFragment = fragment
        } else {
            fragment.htmlPath = htmlPath
            fragment.resPackageName = resPackageName
            fragment.loadWebPage()
        }
        return fragment
    }

    fun getOrCreateListFragment(): UsingHelpListFragment {
        var fragment = listFragment
        if (fragment == null) {
            // The list fragment takes no arguments; an empty bundle is attached.
            val bundle = Bundle()
            fragment = UsingHelpListFragment()
            fragment.arguments = bundle
            listFragment = fragment
        }
        return fragment
    }

    fun setToolbarTitle(title: String?) {
        findViewById<TextView>(R.id.tv_toolbar_title).text = title
    }

    fun openHelpPage(htmlPath: String?, title: String?, resPackageName: String?) {
        setToolbarTitle(title)
        AppDispatcherActivity.switchFragmentInContainer(this,
            R.id.webview_content,
            getOrCreateWebFragment(htmlPath, "0", resPackageName),
            true)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val fragment = WelderexAppUiApi.getCurrentFragment(this, R.id.webview_content)
            // Example: in list mode with a page showing, Back swaps the list back in and clears
            // the page path. It also blanks the web view, restores the list title and returns true
            // to consume the key.
            if (null != fragment && htmlName.isNullOrEmpty() && fragment is UsingHelpFragment) {
                AppDispatcherActivity.switchFragmentInContainer(this, R.id.webview_content, getOrCreateListFragment(), false)
                helpFragment?.run {
                    htmlPath = null
                    webView?.loadUrl("")
                }
                setToolbarTitle(getString(R.string.dict_use_help))
                return true
            } else {
                // After closing, control falls through to super.onKeyDown as well.
                closeActivity()
            }
        }
        // Keys other than Back always reach the default handling.
        return super.onKeyDown(keyCode, event)
    }
}
