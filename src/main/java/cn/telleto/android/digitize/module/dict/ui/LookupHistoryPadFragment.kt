/*
 * Hosts the same list and edit history fragments inside a parent screen, swapping them in
 * R.id.content_fl through child fragment transactions. The Activity-scoped HomeViewModel drives
 * the switching: a true hideEvent shows the edit page, and a false hideEvent or any showEvent
 * returns to the list. Both child fragments are created on first use and kept in fields, so later
 * switches reuse them.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.Observer
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseFragment
import welderex.hub.HomeViewModel

@StabilityInferred(parameters = 0)
class LookupHistoryPadFragment : BaseFragment() {

    // 与基类的 getViewModel() 同为 Activity 作用域的 HomeViewModel；换一个 JVM 名以免签名冲突
    @get:JvmName("getPadHomeViewModel")
    private val viewModel by lazy {
        getActivityViewModel(HomeViewModel::class.java)
    }
    private var historyFragment: LookupEnglishHistoryFragment? = null
    private var historyEditFragment: LookupEnglishHistoryEditFragment? = null

    override fun onFirstViewShown() {
        showHistoryFragment()
    }

    override fun getLayoutResId(): Int = R.layout.activity_search_history_layout

    override fun onLayoutReady() {
        arguments?.apply {
            getString("extra_gtype")  //读取后未使用
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.hideEvent.observe(this, Observer {
            val show = it.getContentIfNotHandled() as Boolean?
            show?.let {
                if (it) {
                    //显示编辑历史的框
                    val kept = historyEditFragment
                    if (historyEditFragment == null) {
                        historyEditFragment = LookupEnglishHistoryEditFragment()
                    }
                    AppBaseFragment.switchChildFragment(this, R.id.content_fl, historyEditFragment!!, false)
                    // 编辑页只在首次显示时读取：再次显示时读取当前历史，不带上次的勾选
                    kept?.let { childFragmentManager.executePendingTransactions(); it.showEditToolbar(getString(R.string.select_all)); it.loadData() }
                } else {
                    showHistoryFragment()
                }
            }
        })
        // Any showEvent returns to the list, and its content is never read.
        viewModel.showEvent.observe(this, Observer {
            showHistoryFragment()
        })
    }

    override fun onResume() {
        super.onResume()
        // The field stays null until the first showHistoryFragment call, so no reload happens
        // before then.
        historyFragment?.loadData()
    }

    fun showHistoryFragment() {
        if (historyFragment == null) {
            historyFragment = LookupEnglishHistoryFragment()
        } else {
            // Unlike LookupHistoryActivity, a reused list reloads before the switch and does not
            // run pending transactions first.
            historyFragment?.loadData()
        }
        AppBaseFragment.switchChildFragment(this, R.id.content_fl, historyFragment!!, false)
    }
}
