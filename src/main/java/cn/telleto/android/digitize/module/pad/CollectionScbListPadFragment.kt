/*
 * Holds a two-page pager of CollectionContentFragment children built with 1 and 5, and keeps
 * CollectionViewModel2.showEmpty in step with the login state. onCreate registers HomeViewModel
 * observers that re-post showEmpty when positionEvent fires or dismissEvent carries true.
 * onLayoutReady fills the pager and hooks the tab bar so that a newly selected tab posts an
 * empty-bundle open event to HomeViewModel. getBindingConfig gives the layout the same lazy
 * adapter that onLayoutReady fills.
 */
package cn.telleto.android.digitize.module.pad

import android.os.Bundle
import androidx.core.os.bundleOf
import cn.telleto.android.digitize.databinding.FragmentScbPadCategorysBinding
import cn.telleto.android.digitize.module.base.BaseBindingFragment
import cn.telleto.android.digitize.module.collection.ui.CollectionContentFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.google.android.material.tabs.TabLayout
import com.welderex.framework.api.WelderexAppAccountApi
import welderex.hub.BindingConfig
import welderex.hub.CollectionViewModel2
import welderex.hub.Event
import welderex.hub.fragment_list_adapter as FragmentListAdapter
import welderex.hub.HomeViewModel

class CollectionScbListPadFragment: BaseBindingFragment() {
    private val viewModel by lazy { getActivityViewModel(CollectionViewModel2::class.java) }
    private val parentViewModel by lazy { getActivityViewModel(HomeViewModel::class.java) }
    private val pagerAdapter by lazy { FragmentListAdapter(requireActivity()) }
    /**
     * Lazy, so repeated onLayoutReady calls put the same two instances back into the adapter.
     */
    private val firstContentFragment by lazy { CollectionContentFragment.newInstance(1, "17204") }
    private val secondContentFragment by lazy { CollectionContentFragment.newInstance(5, "17204") }

    override fun onFirstViewShown() {
        viewModel.showEmpty.postValue(WelderexAppAccountApi.isLogin())
    }

    override fun onLayoutReady() {
        pagerAdapter.fragments = arrayListOf(firstContentFragment, secondContentFragment)
        // The list is replaced wholesale, so the adapter is told that its whole data set changed.
        pagerAdapter.notifyDataSetChanged()
        (binding as? FragmentScbPadCategorysBinding)?.tabScbPad?.also {
            it.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // Fires only on a change of tab; reselecting the current tab posts nothing.
                    parentViewModel.openBundleEvent.postValue(Event(bundleOf()))
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment itself is the lifecycle owner, so these observers stay until the fragment
        // is destroyed, not just its view.
        parentViewModel.positionEvent.observe(this, {
            onFirstViewShown()
        })
        parentViewModel.dismissEvent.observe(this, {
            if (it.content) {
                onFirstViewShown()
            }
        })
    }

    override fun getBindingConfig(): BindingConfig = BindingConfig(R.layout.fragment_scb_pad_categorys, viewModel).also {
        // data-binding variable ids
        it.put(7, ClickHandler())
        it.put(1, pagerAdapter)
    }

    inner class ClickHandler {
    }
}
