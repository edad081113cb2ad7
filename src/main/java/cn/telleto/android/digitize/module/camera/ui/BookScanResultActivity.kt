/*
 * Shows the words of one book page grouped under headers keyed by each entry's alpha value, with
 * buttons that step to the previous or next page. Every page change goes through loadPage: it
 * checks that the page lies within 1 to 1766, then updates the button colours and title. Next it
 * looks up the page's word data through the activity-scoped view model, builds header items with
 * word sub-items, and hands them to the expandable adapter.
 */
package cn.telleto.android.digitize.module.camera.ui

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.camera.adapter.BookScanWordListAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BookPageInsideData
import cn.telleto.android.digitize.pojo.QrCodeResultBodyInfo
import cn.telleto.android.digitize.pojo.QrCodeResultHeaderInfo

import com.welderex.framework.api.WelderexAppUiApi

import welderex.hub.PrefDelegate
import welderex.hub.ScanViewModelFactory
import welderex.hub.TextScanViewModel
import welderex.hub.DialogHelper

class BookScanResultActivity : BaseActivity(), View.OnClickListener,
    BookScanWordListAdapter.QrItemClickListener {

    override fun initData4() {
        pageNumber = intent.getIntExtra("extra_key_page", 1)
        loadPage(pageNumber)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_book_scan_result
    }

    override fun initViews() {
        findViewById<ImageView>(R.id.iv_toolbar_right1).setImageResource(R.drawable.ic_keyboard_help)
        findViewById<ImageView>(R.id.iv_toolbar_right1).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_pre_page).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_next_page).setOnClickListener(this)
    }

    private fun loadPage(page: Int) {
        // Rejected pages show a toast and return before pageNumber changes, so the current page
        // stays shown; for example, pressing previous on page 1 calls loadPage(0) and only toasts.
        if (page <= 0) {
            WelderexAppUiApi.showToast(R.string.min_body_page)
            return
        }
        if (page > 1766) {
            showToast(getString(R.string.max_body_page, 1766))
            return
        }
        pageNumber = page
        // The previous button is dimmed on page 1 and the next button on page 1766, but clicks on
        // them still reach loadPage, which rejects the out-of-range page.
        findViewById<TextView>(R.id.btn_pre_page).setTextColor(
            ContextCompat.getColor(
                this,
                if (pageNumber == 1) R.color.base_half_white else R.color.base_white
            )
        )
        findViewById<TextView>(R.id.btn_next_page).setTextColor(
            ContextCompat.getColor(
                this,
                if (pageNumber == 1766) R.color.base_half_white else R.color.base_white
            )
        )
        findViewById<TextView>(R.id.tv_toolbar_title).text = String.format(
            getString(R.string.book_page_content),
            getString(R.string.book_name),
            pageNumber
        )
        // The adapter and layout manager are built on the first valid page only; later pages reuse
        // them and replace the data.
        if (adapter == null) {
            adapter = BookScanWordListAdapter(viewModel, this)
            layoutManager = LinearLayoutManager(currentActivity, RecyclerView.VERTICAL, false)
            findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
            findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        }
        // The key formats pageNumber plus 89 into book_page_key, so page 5 uses 94; a null result
        // or empty data yields an empty list.
        dataList = viewModel.getCikuDataByKey(
            BookPageInsideData::class.java,
            getString(
                R.string.book_page_key,
                pageNumber + 17 + 72
            ),
            ".mark"
        ).let {
            val list = ArrayList<Any>()
            if (it != null && !it.data.isNullOrEmpty()) {
                var headerInfo: QrCodeResultHeaderInfo? = null
                // Entries with an empty alpha are skipped. A kept entry whose alpha matches the
                // current header, ignoring case, joins that header, and any other alpha starts a
                // new one. For example, alphas a, A, empty, b, a give header a with two words,
                // header b with one, then a second header a with one.
                it.data!!.forEach { data ->
                    if (!TextUtils.isEmpty(data.alpha)) {
                        val wordInfo = QrCodeResultBodyInfo()
                        wordInfo.setUwid(data.uwid)
                        wordInfo.setKey(data.word)
                        // The last element of list is always headerInfo, because headers are the
                        // only items appended to it.
                        @Suppress("SENSELESS_COMPARISON")
                        if (headerInfo != null && headerInfo!!.key.equals(data.alpha, true)) {
                            (list[list.size - 1] as QrCodeResultHeaderInfo).addSubItem(wordInfo)
                        } else {
                            headerInfo = QrCodeResultHeaderInfo()
                            headerInfo!!.key = data.alpha
                            headerInfo!!.addSubItem(wordInfo)
                            list.add(headerInfo!!)
                        }
                    }
                }
            }
            list
        }
        // expandAll shows every header's words at once, and scrolling to 0 starts each new page at
        // its top.
        adapter!!.setNewData(dataList as List<com.chad.library.adapter.base.entity.MultiItemEntity>?)
        adapter!!.expandAll()
        layoutManager?.scrollToPosition(0)
    }

    private val viewModel: TextScanViewModel by lazy {
        ViewModelProvider(this, ScanViewModelFactory()).get(
            TextScanViewModel::class.java
        )
    }

    private var pageNumber: Int = 0
    private var adapter: BookScanWordListAdapter? = null
    private var dataList: ArrayList<Any>? = null
    private var layoutManager: LinearLayoutManager? = null

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_pre_page -> {
                loadPage(pageNumber - 1)
            }
            R.id.btn_next_page -> {
                loadPage(pageNumber + 1)
            }
            R.id.iv_toolbar_right1 -> {
                DialogHelper.showBookScanGuide(currentActivity)
                // Assigning through PrefDelegate stores true under preference key 042 each time
                // the guide is opened from here.
                var hasShowGuide by PrefDelegate("042", false)
                hasShowGuide = true
            }
        }
    }

    /**
     * Word taps do nothing here; of the item callbacks, only onPronounceWord acts, opening the
     * word by its uwid.
     */
    override fun onWordClick(view: View, uwid: String) {

    }

    override fun onPronounceWord(uwid: String) {
        openWordByUwid(uwid, false)
    }

    override fun onSvgPlayClick(view: View) {
    }

    override fun onFallibilityClick(view: View) {
    }

}
