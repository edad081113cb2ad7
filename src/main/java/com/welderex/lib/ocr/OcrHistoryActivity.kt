/*
 * Shows the saved OCR history as a three-column image grid, with an empty-state panel and a
 * selection mode for deleting entries. OcrHistoryViewModel drives the screen. onCreate first
 * registers observers on historyList and isLoading, then calls initViews to wire the grid and
 * buttons, then initData4 to start loading. Each emitted list replaces the adapter items. Each
 * isLoading value switches the adapter and toolbar between the normal and selection layouts.
 */
package com.welderex.lib.ocr

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.base.AppBaseActivity
import com.welderex.lib.welderex_lib_ocr_recognition.databinding.ActivityOcrHistoryBinding
import com.welderex.lib.ocr.api.OcrSharedPreferenceApi
import com.welderex.lib.ocr.vm.OcrHistoryViewModel
import welderex.hub.AutoSaveSwitchListener
import welderex.hub.CancellationBackClickListener
import welderex.hub.CancellationNextClickListener
import welderex.hub.ClickActionListener2
import welderex.hub.ClickDispatcher2
import welderex.hub.ClickHandler9
import welderex.hub.LoadOcrHistoryCoroutine
import welderex.hub.ImageHistoryAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.reflect.KProperty

class OcrHistoryActivity : AppBaseActivity() {

    lateinit var mDataBinding: ActivityOcrHistoryBinding
    val viewModel by ViewModelLazy(
        OcrHistoryViewModel::class,
        { viewModelStore },
        { defaultViewModelProviderFactory },
        { defaultViewModelCreationExtras }
    )
    /**
     * Every read and write goes through the OcrSharedPreferenceApi delegate, with true passed as
     * the default.
     */
    internal var autoSave: Boolean by OcrSharedPreferenceApi("00002", true)

    /**
     * Created on first access. The same instance is bound to the RecyclerView and updated by both
     * observers.
     */
    val adapter by lazy {
        ImageHistoryAdapter(this).apply {
            itemClickAction = HistoryItemClickAction(this@apply, this@OcrHistoryActivity)
        }
    }

    var detailFragment: OcrHistoryDetailFragment? = null

    companion object {
        /** Java callers (hub ClickHandler9) read this; the autoSave delegate needs no reflection data. */
        @JvmField
        val delegatedProperties: Array<KProperty<Any>> = arrayOf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mDataBinding = ActivityOcrHistoryBinding.inflate(layoutInflater).apply { lifecycleOwner = this@OcrHistoryActivity }
        setContentView(mDataBinding.root)


        // Registered before initData4 starts loading, so the first list is not missed.
        viewModel.historyList.observe(this) { history ->
            adapter.items = history
            adapter.notifyDataSetChanged()
            // A null list is handled like an empty one and shows the empty panel.
            if (history.isNullOrEmpty()) {
                mDataBinding.llEmptyContent.visibility = View.VISIBLE
                mDataBinding.rvImages.visibility = View.GONE
            } else {
                mDataBinding.llEmptyContent.visibility = View.GONE
                mDataBinding.rvImages.visibility = View.VISIBLE
            }

        }

        // The value acts as the selection-mode flag. True puts the adapter in selection mode,
        // shows the selection bar and delete button, and hides the clear icon; false reverses all
        // three.
        viewModel.isLoading.observe(this) { edit ->
            adapter.selectionMode = edit
            adapter.notifyDataSetChanged()

            mDataBinding.apply {
                if (edit){
                    llSelectionArea.visibility = View.VISIBLE
                    ivToolbarClear.visibility = View.GONE
                    tvDelete.visibility = View.VISIBLE
                } else {
                    llSelectionArea.visibility = View.GONE
                    ivToolbarClear.visibility = View.VISIBLE
                    tvDelete.visibility = View.GONE
                }
            }
        }

        initViews()
        initData4()
    }

    override fun getLayoutId(): Int {
        return 0
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initViews() {
        mDataBinding.ivBack.setOnClickListener(CancellationBackClickListener(this@OcrHistoryActivity, 4))


        val layoutManager = GridLayoutManager(this, 3).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // View type 0 fills the whole 3-span row and every other type takes 1 span.
                    // For example, one type-0 item followed by five images lays out as a full row,
                    // then a row of 3 and a row of 2.
                    return if (adapter.getItemViewType(position) == 0) {
                        3
                    } else {
                        1
                    }
                }
            }
        }

        mDataBinding.rvImages.apply {
            this.layoutManager = layoutManager
            adapter = this@OcrHistoryActivity.adapter
        }
        mDataBinding.ivToolbarClear.setOnClickListener(CancellationNextClickListener(this@OcrHistoryActivity, 2))
        mDataBinding.switchAutoSave.apply {
            // The switch is set from the stored flag before its listener is attached, so this
            // assignment does not fire the listener.
            this.isChecked = autoSave
            setOnCheckedChangeListener(AutoSaveSwitchListener(this@OcrHistoryActivity))
        }

        mDataBinding.tvDelete.setOnClickListener(ClickDispatcher2(this@OcrHistoryActivity, 6))
        mDataBinding.tvSelectAll.setOnClickListener(ClickActionListener2(this@OcrHistoryActivity, 6))
        mDataBinding.tvSelectCancel.setOnClickListener(ClickHandler9(this@OcrHistoryActivity, 5))

    }


    fun updateSelectAllButton() {
        // A null list counts as not all selected. An empty list counts as all selected, because
        // all returns true when there are no elements.
        val isAllSelected = adapter.items?.all { it.checked } ?: false


        if (isAllSelected) {
            mDataBinding.tvSelectAll.text = getString(R.string.title_select_none)
        } else {
            mDataBinding.tvSelectAll.text = getString(R.string.title_select_all)
        }
    }



    override fun initData4() {
        // The loader runs on the IO dispatcher inside viewModelScope. It is cancelled when the
        // view model is cleared, not when the activity is recreated.
        viewModel.viewModelScope.launch(Dispatchers.IO) { LoadOcrHistoryCoroutine(viewModel).invoke() }
    }
}
