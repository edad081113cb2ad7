/*
 * Shows one word source's words in tabbed pages, with a progress overlay covering the screen until
 * the source's courses are loaded. The source key, name, count, plan and starting tab come from
 * the launching intent. Loading runs in the view model's scope, and the pager is only built once
 * coursesLoaded fires.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.tabs.TabLayoutMediator
import welderex.hub.BookViewModel
import welderex.hub.CallbackAdapter
import welderex.hub.ConsumeTouchListener
import welderex.hub.ReviewWordsPagerAdapter
import welderex.hub.StudyTab
import kotlinx.android.synthetic.main.activity_review_words_list.*
import kotlinx.coroutines.launch

/**
 * 按标签页展示某一来源单词的页面。
 */
class StudyWordsIndexActivity : BaseActivity() {

    private var sourceKey: String? = null
    private var sourceName: String? = null
    private var sourceCount = 0
    /**
     * The pager opens on this tab's ordinal, so StudyTab's declaration order must match the page
     * order.
     */
    private var defaultTab: StudyTab = StudyTab.TAB_ALL
    private var sourcePlan = 0
    
    private val viewModel: BookViewModel by lazy {
        ViewModelProvider(this)[BookViewModel::class.java]
    }
    private var pagerAdapter: ReviewWordsPagerAdapter? = null
    @JvmField internal var tabTitles: Array<String>? = null

    override fun getLayoutId(): Int = R.layout.activity_review_words_list

    override fun initViews() {
        tabTitles = resources.getStringArray(R.array.array_review_tabs)
    }

    override fun initData4() {
        sourceKey = intent.getStringExtra("extra_source_key")
        sourceName = intent.getStringExtra("extra_source_name")
        sourceCount = intent.getIntExtra("extra_source_count", 0)
        // The caller must supply this extra, because casting a missing (null) value to the
        // non-null StudyTab throws.
        defaultTab = intent.getSerializableExtra("extra_default_select") as StudyTab
        sourcePlan = intent.getIntExtra("extra_source_plan", 0)
        tv_toolbar_title.text = getString(R.string.review_title_count, sourceName, sourceCount)

        ll_progress_content.visibility = View.VISIBLE
        // The overlay swallows touches so the screen can't be used while the words are still
        // loading.
        ll_progress_content.setOnTouchListener(ConsumeTouchListener())
        // Without a source key nothing is loaded, so the overlay stays up.
        val key = sourceKey ?: return
        val plan = sourcePlan
        viewModel.viewModelScope.launch {
            viewModel.loadBookCourses(key, plan)
        }
        viewModel.wordCacheProgress.observe(this) {
            progressBar.progress = it
        }
        viewModel.coursesLoaded.observe(this) {
            pagerAdapter = ReviewWordsPagerAdapter(this@StudyWordsIndexActivity, sourceKey.toString(), tabTitles)
            words_view_pager.apply {
                adapter = pagerAdapter
                // Keeps up to three pages on each side of the current one alive rather than
                // rebuilding them while swiping.
                offscreenPageLimit = 3
            }
            TabLayoutMediator(tab_review_words, words_view_pager, CallbackAdapter(this@StudyWordsIndexActivity)).attach()

            ll_progress_content.visibility = View.GONE

            // For example, an ordinal of 2 opens the third page.
            words_view_pager.setCurrentItem(defaultTab.ordinal)

            tv_toolbar_title.text = getString(R.string.review_title_count, sourceName, viewModel.allWordList?.size)
        }
    }
}
