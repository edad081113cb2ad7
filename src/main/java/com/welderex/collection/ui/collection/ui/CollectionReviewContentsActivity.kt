/*
 * Shows the review list for one collection item, whose id, name and optional filter type come from
 * the launching intent. onCreate starts reviewViewModel.loadData on an IO coroutine, and the
 * observer on resultsLiveData feeds each result into the adapter. The adapter is built in
 * initData4 with an empty-state view, so the observer only has to either load data or clear it.
 * Each emission also reconfigures the adapter's display settings and its word-selection listener.
 */
package com.welderex.collection.ui.collection.ui

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.activity.BaseViewBindingActivity
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.databinding.CollectionLibSubstanceEditFragmentBinding
import com.welderex.collection.databinding.CollectionSubstanceLibEmptyLayoutBinding
import com.welderex.collection.ui.collection.adapter.CollectionEnglishSentenceContentAdapter
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CollectionToastAction
import welderex.hub.SortedListViewModel
import welderex.hub.StatusBarUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// 回顾
class CollectionReviewContentsActivity :
    BaseViewBindingActivity<CollectionLibSubstanceEditFragmentBinding>() {

    /**
     * Stays null only when the activity has no intent, because getIntExtra falls back to 0 when
     * the extra is missing.
     */
    private var itemId: Int? = null
    private var itemName: String? = null
    private var contentAdapter: CollectionEnglishSentenceContentAdapter? = null

    /**
     * Holds the loaded review results; its resultsLiveData pairs the content list with a total
     * count.
     */
    private val reviewViewModel: SortedListViewModel by viewModels()
    private val collectionViewModel: CollectionViewModel by viewModels()

    override fun bindLayoutId(): Int {
        return R.layout.collection_lib_substance_edit_fragment
    }

    override fun initData4() {
        contentAdapter = CollectionEnglishSentenceContentAdapter(collectionViewModel)
        binding.contentRv.adapter = contentAdapter
        binding.contentRv.layoutManager = LinearLayoutManager(this)
        // The empty layout is inflated against the RecyclerView without being attached, and the
        // adapter shows it whenever its data is empty.
        CollectionSubstanceLibEmptyLayoutBinding.inflate(
            layoutInflater,
            binding.contentRv,
            false
        )
            .run {
                emptyImage.apply {
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.empty_collect)
                }
                contentAdapter?.setEmptyView(root)
            }
    }

    override fun initViews() {

    }

    override fun initObservers() {
        // result.first may be null, and it is copied to a mutable list before being handed to the
        // adapter.
        reviewViewModel.resultsLiveData.observe(this) { result ->
            val contents = result.first?.toMutableList()
            val total = result.second
            // The label is looked up again on every emission, using the current itemId turned into
            // a string, so a null id becomes the text "null".
            val filter = DBCollectionApi.findWordLabel(
                5,
                itemId.toString()
            )
            // A null list and an empty list both take the else branch.
            if (contents?.isNotEmpty() == true) {
                contentAdapter?.apply {
                    totalCount = total
                    // The position and level are cleared on each refresh so that no earlier
                    // selection carries over to the new list.
                    selectedUwid = filter
                    displayModes =
                        setOf("10018", "10021", "10019", "10020")
                    highlightedPosition = null
                    level = null
                }
                contentAdapter?.setNewData(contents)
                contentAdapter?.expandAll()
            } else {
                // Passing null makes the adapter show the empty view, and the footer actions are
                // hidden because there is nothing for them to act on.
                contentAdapter?.setNewData(null)
                binding.footerActions.root.visibility = View.GONE
            }
            launch(Dispatchers.Main) {
                contents?.indexOfFirst { it.toString() == filter }
            }

            // The listener is reassigned on every emission, so it always wraps this activity.
            contentAdapter?.onWordSelectedListener = CollectionToastAction(this)

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar colour is set before super.onCreate runs.
        StatusBarUtils.setStatusBarColor2(
            this,
            ContextCompat.getColor(this, R.color.color_background_default)
        )
        super.onCreate(savedInstanceState)
        itemId = intent?.getIntExtra("extra_item_id", 0)
        itemName = intent?.getStringExtra("extra_item_name")
        // Falls back to defaultFilterType, which is 0, both when the extra is missing and when the
        // intent is null.
        val filterType = intent?.getIntExtra("extra_filter", defaultFilterType) ?: defaultFilterType
        if (itemId != null) {
            // The value is copied to a local so the IO coroutine does not read the mutable field
            // later.
            val id = itemId!!
            reviewViewModel.viewModelScope.launch(Dispatchers.IO) {
                reviewViewModel.loadData(id, filterType)
            }
        } else {
            WelderexLogApi.error("CollectionReviewContentsActivity", "Missing collection ID")
            // When the id is missing the activity finishes, but the toolbar below is still set up.
            finish()
        }
        binding.toolbar.apply {
            tvToolbarTitle.text = itemName
            ivBack.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    finish()
                }
            }
        }
    }

    companion object {
        private const val defaultFilterType = 0
    }
}
