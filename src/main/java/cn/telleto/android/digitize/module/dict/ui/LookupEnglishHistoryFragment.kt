/*
 * Shows the English lookup history as a list that marks which words are collected, and lets the
 * user open a word, collect it or delete it from history. onLayoutReady builds the list, the empty
 * view and the adapter callbacks. onResume calls loadData, which loads the recent history entries
 * and the collected words on IO and hands both to the adapter. The history field holds those
 * collected words and is shared by loadData, the collect click and updateCollection. It is null
 * while a load is running, so updateCollection leaves it alone until that load finishes.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ApiRequests
import welderex.hub.ClearLookupHistoryHandler
import welderex.hub.CollectionDismissListener
import welderex.hub.DialogHelper
import welderex.hub.Event
import welderex.hub.HistoryRecords
import welderex.hub.HomeViewModel
import welderex.hub.PreferenceDelegate4
import welderex.hub.WordSearchViewModel2
import welderex.hub.setTint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LookupEnglishHistoryFragment : BaseFragment() {

    companion object

    /**
     * Scoped to the activity and passed to the adapter; its gtype chooses which history records
     * loadData fetches.
     */
    private val viewModel: WordSearchViewModel2 by activityViewModels()
    internal val activityViewModel by lazy { getActivityViewModel(HomeViewModel::class.java) }
    /**
     * Holds the collected-word list from ApiRequests, not the history entries; null before the
     * first load finishes and again from the start of every reload.
     */
    private var history: MutableList<String>? = null
    private var adapter: LookupEnglishHistoryAdapter? = null

    override fun getLayoutResId() = R.layout.lookup_history_fragment

    override fun onFirstViewShown() {}


    override fun onLayoutReady() {
        setupToolbar(true)
        adapter = LookupEnglishHistoryAdapter("main_fragment", viewModel)
        requireView().findViewById<RecyclerView>(R.id.content_rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.content_rv).layoutManager = LinearLayoutManager(context)

        val emptyView = LayoutInflater.from(context).inflate(
            R.layout.layout_list_empty, requireView().findViewById<RecyclerView>(R.id.content_rv), false
        )

        emptyView.findViewById<ImageView>(R.id.iv_empty).setImageResource(R.drawable.ic_history_search)
        val emptyIconParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // setMargins and setPadding take pixels, so the 200 top margin and 50 top padding do not
        // scale with screen density.
        emptyIconParams.setMargins(0, 200, 0, 0)
        emptyView.findViewById<ImageView>(R.id.iv_empty).layoutParams = emptyIconParams
        emptyView.findViewById<TextView>(R.id.tv_empty).setText(R.string.no_history)
        emptyView.findViewById<TextView>(R.id.tv_empty).setPadding(0, 50, 0, 0)
        adapter?.setEmptyView(emptyView)
        //未登录时提示登录；单词未收藏且已设置默认收藏夹时直接收藏，否则弹出收藏对话框
        adapter?.onWordClick = { word ->
            if (!word.isNullOrEmpty()) {

                // Users who are not logged in see the sign-on dialog instead, unless the app runs
                // as the educational devices free app.
                if (!WelderexAppAccountApi.isLogin() && !WelderexAppEnvApi.isEducationalDevicesFreeApp()) {

                    DialogHelper.launcher.showCommonDialog(
                        context,
                        R.string.add_collection_after_sign_on,
                        R.string.sign_on_now,
                        ClearLookupHistoryHandler(this)
                    )
                }else {
                    // isCollect is null while history is null, so the check below fails and the
                    // dialog path runs.
                    val isCollect = history?.contains(word)
                    val defaultCollectionFid by PreferenceDelegate4("default_scb_fid", 50001)
                    // Collects directly only when the word is known to be uncollected and the
                    // stored default folder id is not 99999. With nothing stored, fid is 50001, so
                    // "apple" leads to collectWord(1, 50001, "apple").
                    if (isCollect == false && defaultCollectionFid != 99999) {
                        ApiRequests.collectWord(1, defaultCollectionFid, word)
                        // updateCollection asks ApiRequests.isCollected again rather than assuming
                        // the request succeeded.
                        updateCollection(word)
                    } else {
                        val dialog = DialogHelper.launcher.showAddCollection(activity, 1, word)
                        dialog?.onDismissCallback = CollectionDismissListener(this, word)
                    }
                }

            }
        }
        //点击单词时，打开单词详情
        adapter?.onSearchWord = { word: String? ->
            if (activity is MainPadActivity) {
                // On MainPadActivity the detail request goes to the shared HomeViewModel as a
                // one-shot Event for the host to handle. Other hosts open the word page directly
                // with uwidIndex 0 and no auto_uwid.
                val bundle = bundleOf(
                    Pair("extra_detail_type", "detail_type_uwid"),
                    Pair("extra_uwid", word)
                )
                activityViewModel.bundleEvent.postValue(Event(bundle))
            } else {
                val wordExtraInfo = WordExtraInfo(word)
                wordExtraInfo.auto_uwid = null
                wordExtraInfo.uwidIndex =0
                openWordPage(wordExtraInfo)
            }
        }

        //删除单条历史记录
        adapter?.onSelectionChange = { selectedWord ->
            if (!selectedWord.isNullOrEmpty()) {
                // After the delete, loadData refetches both lists, and the map marks both screens
                // true on appViewModel's dictionaryMapData.
                WordSearchViewModel2.deleteHistoryWord(selectedWord)
                loadData()
                showToast(getString(R.string.delete_success))
                val changeDictionaryResultMap = HashMap<String?, Boolean?>()
                changeDictionaryResultMap["home_main_activity"] = true
                changeDictionaryResultMap["suggestion_activity"] = true
                appViewModel?.dictionaryMapData?.postValue(changeDictionaryResultMap)
            } else {
                // An empty or null selection deletes nothing and only shows the failure toast.
                showToast(getString(R.string.delete_fail))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refetches on every resume, so both lists are reloaded each time the fragment returns to
        // the foreground.
        loadData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the base view setup and gives every toolbar control the main font color.
        val fontColor = resolveColor(R.color.font_color_main)
        requireView().findViewById<ImageView>(R.id.iv_back).setTint(fontColor)
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).setTextColor(fontColor)
        requireView().findViewById<TextView>(R.id.tv_toolbar_title).setTextColor(fontColor)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).setTextColor(fontColor)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).setTextColor(fontColor)
    }

    fun loadData() {
        WelderexLogApi.info(logTag, "getData() gtype = ${viewModel.gtype}")

        // Reset before reloading, so a click during the load finds no list and shows the dialog,
        // not stale marks.
        history = null
        // Each async is awaited right away, so the two IO loads run one after the other, not in
        // parallel.
        launch(Dispatchers.Main) {
            showLoadingDialogByMessage( getString(R.string.loading), true)

            val data = async(Dispatchers.IO) {
                HistoryRecords.getRecentUwids(0, 200, viewModel.gtype.toString())
            }.await()
            val collection = async(Dispatchers.IO) {
                ApiRequests.getCollectedWords() as MutableList<String>
            }.await()

            // The field is set only after both loads finish, which ends the window in which clicks
            // take the dialog path.
            history = collection

            adapter?.run {
                // The local copy shadows the field so that the null check below can smart-cast it.
                val history = this@LookupEnglishHistoryFragment.history
                val adp = this
                // Reuses the adapter's list: it is created if missing or empty, otherwise cleared,
                // and then the collected words are copied into it.
                if(historyList.isNullOrEmpty()) historyList = ArrayList() else historyList?.clear()
                if (!history.isNullOrEmpty()) {
                    historyList!!.addAll(history)
                }
                adp.setNewData(data)
            }
            // The Edit action appears only when there are history entries; an empty result hides
            // it and leaves the empty view.
            if (data.isNullOrEmpty()) {
                setupToolbar(false)
            } else {
                setupToolbar(true)
            }

            refreshHostActivity()
        }
    }

    /**
     * Brings history in line with the collection state that ApiRequests reports. A collected word
     * that is not yet in the list is added once, and an uncollected word that is in the list is
     * removed. Either change is pushed to the adapter, and nothing changes while history is null.
     */
    fun updateCollection(word: String?) {
        if (ApiRequests.isCollected(word)) {
            if (history != null && !history!!.contains(word)) {
                history!!.add(word!!)
                adapter?.updateHistoryList(history)
            }
        } else {
            if (history != null && history!!.contains(word)) {
                history!!.remove(word)
                adapter?.updateHistoryList(history)
            }
        }
    }

    // 点击“编辑”：通知宿主切换到编辑历史页（hideEvent 为 true）
    private fun changeEditStatus(v: View) {
        activityViewModel.hideEvent.postValue(Event(true))
    }

    /**
     * Called with true from onLayoutReady before any data arrives, then again after each load with
     * the real result.
     */
    fun setupToolbar(hasData: Boolean) {
        requireView().findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.search_history_english)
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).visibility = View.GONE

        if (hasData) {
            requireView().findViewById<TextView>(R.id.tv_toolbar_right1).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text = getString(R.string.title_edit)
        } else {
            requireView().findViewById<TextView>(R.id.tv_toolbar_right1).visibility = View.GONE
        }

        // Setting the listener replaces the previous one, so repeated setupToolbar calls do not
        // stack handlers.
        requireView().findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            requireActivity().onBackPressed()
        }

        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).setOnClickListener { v ->
            changeEditStatus(v)
        }
    }
}
