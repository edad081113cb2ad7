/*
 * Switches the container R.id.content_fl between a history list fragment and a history edit
 * fragment, creating each one once and then reusing it. The list is shown at startup. A true value
 * from HomeViewModel's hideEvent swaps in the edit page, and false swaps back. When a fragment is
 * reused, pending fragment transactions are run first so that the reload acts on the fragment just
 * switched in.
 */
package cn.telleto.android.digitize.module.dict.ui

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModelProvider
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppDispatcherActivity
import welderex.hub.HomeViewModel
import welderex.hub.ViewModelFactory
import welderex.hub.WordSearchViewModel2

@StabilityInferred(parameters = 0)
class LookupHistoryActivity : BaseActivity() {

    private val searchViewModel: WordSearchViewModel2 by lazy {
        ViewModelProvider(this, ViewModelFactory()).get(WordSearchViewModel2::class.java)
    }
    internal var historyFragment: LookupEnglishHistoryFragment? = null
    private var historyEditFragment: LookupEnglishHistoryEditFragment? = null

    override fun initData4() {
        showHistoryFragment()
        // 同 LookupHistoryPadFragment：“编辑”显示编辑历史页，编辑结束（false）回到历史列表
        obtainViewModel(HomeViewModel::class.java).hideEvent.observe(this) {
            // A null content, whether it was already handled or was never set, ends the handler
            // without switching.
            val show = it.getContentIfNotHandled() as Boolean? ?: return@observe
            if (show) {
                val kept = historyEditFragment
                val fragment = kept ?: LookupEnglishHistoryEditFragment().also { edit -> historyEditFragment = edit }
                AppDispatcherActivity.switchFragmentInContainer(this, R.id.content_fl, fragment, false)
                // 编辑页只在首次显示时读取：再次显示时读取当前历史，不带上次的勾选
                kept?.let { supportFragmentManager.executePendingTransactions(); it.showEditToolbar(getString(R.string.select_all)); it.loadData() }
            } else {
                showHistoryFragment()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_search_history_layout

    override fun initViews() {
        intent?.apply {
            getStringExtra("extra_gtype")  //读取后未使用
        }
    }

    fun showHistoryFragment() {
        val kept = historyFragment
        val fragment = kept ?: LookupEnglishHistoryFragment().also {
            historyFragment = it
        }
        AppDispatcherActivity.switchFragmentInContainer(this, R.id.content_fl, fragment, false)
        // Only a reused fragment is reloaded here, and a newly created one gets no loadData call
        // from this method.
        kept?.let { supportFragmentManager.executePendingTransactions(); it.loadData() }
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the list each time the screen returns, once the list has been created at least
        // once.
        historyFragment?.loadData()
    }
}
