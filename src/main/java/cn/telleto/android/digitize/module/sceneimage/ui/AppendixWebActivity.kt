/*
 * Hosts a single appendix web fragment beneath a toolbar with a back button and a title. Intent
 * extras supply the word id, the page type and the page suffix. The first handled intent creates
 * the fragment. Any later intent delivered through onNewIntent reuses that fragment and asks it to
 * reload. The word id is also written to the activity-scoped view model, which the fragment
 * shares.
 */
package cn.telleto.android.digitize.module.sceneimage.ui

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppStringApi
import welderex.hub.BackClickListener
import welderex.hub.WordSearchViewModel2

open class AppendixWebActivity : BaseActivity() {

    private var wordUwid: String? = null
    /**
     * Falls back to 815 when the extra is absent.
     */
    private var pageType = 815
    private var fuluSuffix: String? = null
    private var contentFragment: AppendixWebFragment? = null

    /**
     * Scoped to this activity, so it is the same instance the fragment obtains through
     * activityViewModels.
     */
    private val viewModel: WordSearchViewModel2 by lazy { ViewModelProvider(this).get(WordSearchViewModel2::class.java) }

    override fun getLayoutId(): Int {
        return R.layout.activity_appendix_web_layout
    }

    override fun initViews() {
        fullScreen = true
        findViewById<ImageView?>(R.id.iv_back)?.setOnClickListener(BackClickListener(this, 3))
    }

    override fun initData4() {
        handleIntent(intent)
    }

    private fun handleIntent(intent: Intent?) {
        if (intent == null) return

        wordUwid = intent.getStringExtra("extra_word_uwid")
        viewModel.searchWord = wordUwid
        pageType = intent.getIntExtra("extra_page_type", 815)
        // Both known page types show the same title string at first. Any other type leaves the
        // title empty, and onPageFinished never fills it for those types.
        findViewById<TextView>(R.id.tv_toolbar_title).text = when (pageType) {
            815 -> WelderexAppStringApi.text2Html(getString(R.string.title_fulu))
            816 -> WelderexAppStringApi.text2Html(getString(R.string.title_fulu))
            else -> ""
        }

        fuluSuffix = intent.getStringExtra("extra_fulu_suffix")
        intent.getBooleanExtra("extra_clear_history", false)
        // Only the first intent adds a fragment. Later intents go through refreshPageData2, so the
        // container never holds a second copy.
        if (contentFragment == null) {
            contentFragment = AppendixWebFragment.newInstance(pageType, wordUwid, fuluSuffix)
            addFragmentToContainer(R.id.content_fl, contentFragment!!)
        } else {
            contentFragment?.refreshPageData2(pageType, wordUwid, fuluSuffix)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
