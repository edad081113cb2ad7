/*
 * Shows one filtered word list with an alphabetic quick index bar beside it. On first show, the
 * filter mode is read from the arguments into the LessonViewModel's pageIndex, the matching list
 * is taken from the activity-scoped BookViewModel, and headers and items are built on the IO
 * dispatcher. The results come back through titlesLiveData and itemsLiveData, which feed the index
 * bar and the adapter. Touching the index bar scrolls the list to a header, and scrolling the list
 * highlights the header's letter in the bar. View lookups for the tip label go through a per-id
 * cache that is cleared in onDestroyView.
 */
package cn.telleto.android.digitize.module.lesson.ui

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.lesson.adapter.WordIndexAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordIndexHeaderInfo
import cn.telleto.android.digitize.widgets.QuickIndexBar

import com.chad.library.adapter.base.entity.MultiItemEntity

import welderex.hub.BookViewModel
import welderex.hub.ItemChildClickHandler
import welderex.hub.LessonViewModel
import welderex.hub.TextSegment
import welderex.hub.WordItemClickListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReviewWordsListFragment : BaseFragment() {

    /**
     * Created in onLayoutReady and null until then, so every use goes through a safe call.
     */
    @JvmField internal var wordAdapter: WordIndexAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    private var emptyTextView: TextView? = null

    /**
     * Scoped to this fragment; it holds the filter mode in pageIndex, the copied word list and the
     * LiveData of built headers and items.
     */
    val reviewViewModel: LessonViewModel by viewModels()
    /**
     * Scoped to the activity, so every fragment of the same activity sees the same instance and
     * its word lists.
     */
    private val dataViewModel: BookViewModel by activityViewModels()

    override fun onFirstViewShown() {
        // Arguments are optional; without them pageIndex keeps whatever value the view model
        // already has.
        arguments?.let {
            // the search key is read but not used here
            it.getString("argument_search_key")
            reviewViewModel.pageIndex = it.getInt("argument_filter_mode")
        }

        val filterMode = reviewViewModel.pageIndex

        // Modes 1, 2 and 3 pick the empty message for unmastered, learning and mastered words; 0
        // and any other value show the loading text.
        when (filterMode) {
            1 -> {
                emptyTextView?.setText(R.string.filter_empty_unmasted)
            }
            3 -> {
                emptyTextView?.setText(R.string.filter_empty_masted)
            }
            2 -> {
                emptyTextView?.setText(R.string.filter_empty_learning)
            }
            else -> {
                emptyTextView?.setText(R.string.loading)
            }
        }

        val viewModel = reviewViewModel
        // Mode 0 selects the whole list; any mode outside 0–3 gives null and returns before the
        // observers are registered, so the list stays empty.
        val rawWordList = when (filterMode) {
            1 -> dataViewModel.unmasteredWordList
            3 -> dataViewModel.masteredWordList
            2 -> dataViewModel.learningWordList
            0 -> dataViewModel.allWordList
            else -> null
        }

        if (rawWordList == null) {
            return
        }
        val rawWordTitles = dataViewModel.wordCacheMap
        val rawWordItems = dataViewModel.wordItemMap
        // The view model gets its own copy, so later changes to it do not alter the shared
        // activity list.
        viewModel.wordList = ArrayList(rawWordList)
        // builds the index headers and items off the main thread
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.buildIndexLists(rawWordList, rawWordTitles, rawWordItems)
        }

        // Both observers use the fragment as lifecycle owner and apply whatever the background
        // build delivers.
        reviewViewModel.titlesLiveData.observe(this, Observer {
            indexBar?.setBookIndexHeadersForList(it)
        })

        reviewViewModel.itemsLiveData.observe(this, Observer {
            // Every header is expanded so its words appear as rows; the index search below finds
            // headers by adapter position among these rows.
            wordAdapter?.setNewData(it)
            wordAdapter?.expandAll()
        })

    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_dict_index
    }

    override fun onLayoutReady() {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView?.layoutManager = layoutManager
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireContext(), R.drawable.list_sep_line_e3e3e3)?.let {
            divider.setDrawable(it)
        }
        recyclerView?.addItemDecoration(divider)

        // Starts with no data; the itemsLiveData observer fills it.
        wordAdapter = WordIndexAdapter(ArrayList(), reviewViewModel, false)
        wordAdapter?.setOnItemClickListener(WordItemClickListener(this))

        if (wordAdapter != null) {
            reviewViewModel.bookMode
        }

        wordAdapter?.setOnItemChildClickListener(ItemChildClickHandler(this, 0))
        wordAdapter?.bindToRecyclerView(recyclerView)

        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null)
        // Kept in a field so onFirstViewShown can put the filter-specific empty message on it.
        emptyTextView = emptyView.findViewById(R.id.tv_empty) as TextView?
        val emptyIcon = emptyView.findViewById(R.id.iv_empty) as ImageView?
        emptyIcon?.setImageResource(R.drawable.ic_words_empty_copy)

        wordAdapter?.setEmptyView(emptyView)
        val footer = LayoutInflater.from(context).inflate(R.layout.layout_list_end, null)
        wordAdapter?.setFooterView(footer)

        indexBar?.setOnLetterUpdateListener(object : QuickIndexBar.OnLetterUpdateListener {
            override fun onLetterChanged(indexIndicatorInfo: TextSegment) {
                val letter = indexIndicatorInfo.extra.toString()
                (findCachedView(R.id.tv_index_scroller_tip) as AppCompatTextView).visibility = View.VISIBLE
                (findCachedView(R.id.tv_index_scroller_tip) as AppCompatTextView).text = letter
                // The arrow entry jumps to the top of the list.
                if ("↑".equals(letter, true)) {
                    layoutManager?.scrollToPosition(0)
                }
                // The hash entry scans backward and jumps to the last header. For example, with 20
                // rows and headers at 0, 5 and 12, the loop starts at 19 and stops at 12.
                if ("#".equals(letter, true)) {
                    for (i in (wordAdapter?.data?.size ?: 1) - 1 downTo 0) {
                        val index = wordAdapter?.getItem(i) as MultiItemEntity?
                        if (null != index && index is WordIndexHeaderInfo) {
                            layoutManager?.scrollToPositionWithOffset(i, 0)
                            return
                        }
                    }
                } else {
                    // Any other letter jumps to the first header whose name starts with it, and
                    // the comparison is case-sensitive. With header A at 0 and B at 4, the letter
                    // B scrolls row 4 to the top with offset 0. If no header matches, nothing
                    // scrolls.
                    for (i: Int in 0 until (wordAdapter?.data?.size ?: 0)) {
                        val index = wordAdapter?.getItem(i) as MultiItemEntity?
                        if (null != index && index is WordIndexHeaderInfo) {
                            // A header with a null name throws here.
                            if (index.name!!.startsWith(letter)) {
                                layoutManager?.scrollToPositionWithOffset(i, 0)
                                return
                            }
                        }
                    }
                }
            }

            override fun onTouchReleased() {
                (findCachedView(R.id.tv_index_scroller_tip) as AppCompatTextView).visibility = View.GONE
            }
        })

        recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // On each scroll state change, the bar highlights the header of the first visible row:
            // a header row gives its own name, and a word row uses its parent header.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: return
                val firstIndexItem = wordAdapter?.getItem(firstVisibleItemPosition) as MultiItemEntity?
                if (null != firstIndexItem) {
                    if (firstIndexItem is WordIndexHeaderInfo) {
                        indexBar?.setmTouchIndexSimple(firstIndexItem.name.toString())
                    } else {
                        // Returns when no parent header is found for the word row.
                        val parentPosition = wordAdapter?.getParentPosition(firstIndexItem) ?: return
                        val headerItem = wordAdapter?.getItem(parentPosition) as MultiItemEntity?
                        if (null != headerItem) {
                            indexBar?.setmTouchIndexSimple((headerItem as WordIndexHeaderInfo).name.toString())
                        }
                    }
                }
            }

        })
    }

    val indexBar: QuickIndexBar?
        get() = view?.findViewById(R.id.qib_index_scroller)

    val recyclerView: RecyclerView?
        get() = view?.findViewById(R.id.recycle_view)

    private val viewCache = LinkedHashMap<Int, View?>()

    /**
     * Found views are stored per id, but misses are not stored, so a null lookup is tried again on
     * the next call.
     */
    override fun findCachedView(viewId: Int): View? {
        val v = viewCache[viewId] ?: view?.findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }
        return v
    }

    /**
     * Clearing the cache keeps views from the destroyed layout from being returned after the view
     * is recreated.
     */
    override fun onDestroyView() {
        recyclerView?.clearOnScrollListeners()
        viewCache.clear()
        super.onDestroyView()
    }

    /**
     * Used as a dialog callback: it opens the account module with this fragment's current
     * activity, which is null if the fragment is detached.
     */
    class RestartAppCallback(private val fragment: ReviewWordsListFragment) : (DialogInterface) -> Unit {
        override fun invoke(dialog: DialogInterface) {
            BaseApplication.getInstance().openAccountModule(fragment.activity)
        }
    }

}
