/*
 * Runs the edit mode of the English lookup history list, with a toolbar holding cancel, a
 * select-all toggle and delete above a RecyclerView of recent history entries. The lazily built
 * adapter keeps a selection map keyed by entry string, and both the toggle and deletion read and
 * replace it. Entries load after the view is first shown: they are fetched on the IO dispatcher
 * and handed to the adapter on the main dispatcher, which also resets the selection. Delete
 * gathers the entries marked true and passes them to a confirmation dialog with
 * DismissHistoryClearAction.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.dict.adapter.LookupEnglishHistoryAdapter
import cn.telleto.android.digitize.module.home.ui.MainPadActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.log.api.WelderexLogApi
import welderex.hub.DictionaryPurchases
import welderex.hub.DismissHistoryClearAction
import welderex.hub.Event
import welderex.hub.HistoryRecords
import welderex.hub.HomeViewModel
import welderex.hub.HubViewUtils
import welderex.hub.WordSearchViewModel2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LookupEnglishHistoryEditFragment : BaseFragment(), View.OnClickListener {

    internal val historyViewModel: WordSearchViewModel2 by activityViewModels()
    internal val selectionViewModel: HomeViewModel by activityViewModels()

    private val adapterLazy by lazy {
        // Built on first access through the adapter getter, with the activity-scoped
        // WordSearchViewModel2 and an onClearAll callback made from this fragment and the adapter
        // itself.
        LookupEnglishHistoryAdapter("edit_fragment", historyViewModel).also { it.onClearAll = SelectAllLabelUpdater(this, it) }
    }

    /**
     * The title is always the English history string. Only the right1 text varies, and onClick
     * compares that text with select_all to decide which way the toggle goes. Click listeners are
     * set again on each call, which replaces the earlier ones.
     */
    fun showEditToolbar(label: String) {
        requireView().findViewById<TextView>(R.id.tv_toolbar_title).text = getString(R.string.search_history_english)
        requireView().findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).text = getString(R.string.title_cancel)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text = label
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).visibility = View.VISIBLE
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).text = getString(R.string.title_delete)
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).setOnClickListener(this)
    }

    override fun getLayoutResId(): Int =
        R.layout.lookup_history_fragment

    override fun onLayoutReady() {
        // Starting with the select_all label means the first tap on right1 selects every entry.
        showEditToolbar(getString(R.string.select_all))
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.tv_toolbar_left1 -> {
                // On MainPadActivity, cancel posts a hide event through the shared HomeViewModel.
                // Any other host must be a LookupHistoryActivity or the cast fails; that activity
                // switches back to its history fragment and reloads it.
                if (activity is MainPadActivity) {
                    selectionViewModel.hideEvent.postValue(Event(false))
                } else {
                    with(activity as LookupHistoryActivity) {
                        showHistoryFragment()
                        historyFragment?.loadData()
                    }
                }

            }
            R.id.tv_toolbar_right1 -> {
                // The visible label holds the toggle state. While it reads select_all, every entry
                // is mapped to true and the label becomes cancel_select_all. Otherwise every
                // non-null entry is mapped to false and the label returns to select_all.
                if (requireView().findViewById<TextView>(R.id.tv_toolbar_right1).text == getString(R.string.select_all)) {
                    val selectMap = HashMap<String, Boolean>()
                    adapter?.data?.forEach {
                        selectMap[it] = true
                    }
                    adapter?.apply {
                        selectedMap = selectMap
                        notifyDataSetChanged()
                    }
                    showEditToolbar(getString(R.string.cancel_select_all))
                } else {
                    // Deselecting builds an explicit false map instead of clearing the old one.
                    // Delete counts only true values, so both forms give a count of zero.
                    val selectMap = HashMap<String, Boolean>()
                    adapter?.data?.forEach { item ->
                        if (item != null) {
                            selectMap[item] = false
                        }
                    }
                    adapter?.apply {
                        selectedMap = selectMap
                        notifyDataSetChanged()
                    }
                    showEditToolbar(getString(R.string.select_all))
                }
            }
            R.id.tv_toolbar_right2 -> {

                val historyList = ArrayList<String>()
                // deleTotal always equals historyList.size. For example, with three entries where
                // two are true, both values are 2 and the dialog opens; with none true, a hint
                // toast is shown instead.
                var deleTotal = 0
                adapter?.selectedMap?.forEach {
                    if (it.value) {
                        deleTotal++
                        historyList.add(it.key)
                    }
                }

                if (deleTotal == 0) {
                    showToast(getString(R.string.delete_history_hint))
                } else {
                    DictionaryPurchases.launcher.showCommonDialog(context, R.string.is_delete_search_history, R.string.title_confirm, DismissHistoryClearAction(historyList, this))
                }

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Get the themed font color for the toolbar actions and text color
        val themedFontColor = resolveColor(R.color.font_color_main)
        // Tint the back icon and color the toolbar texts
        HubViewUtils.setTint(requireView().findViewById<ImageView>(R.id.iv_back), themedFontColor)
        requireView().findViewById<TextView>(R.id.tv_toolbar_left1).setTextColor(themedFontColor)
        requireView().findViewById<TextView>(R.id.tv_toolbar_title).setTextColor(themedFontColor)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right2).setTextColor(themedFontColor)
        requireView().findViewById<TextView>(R.id.tv_toolbar_right1).setTextColor(themedFontColor)
    }

    override fun onFirstViewShown() {
        // The adapter and layout manager are attached before loadData, so the fetched data has a
        // list to appear in.
        requireView().findViewById<RecyclerView>(R.id.content_rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.content_rv).layoutManager = LinearLayoutManager(context)
        loadData()
    }

    val adapter: LookupEnglishHistoryAdapter
        get() = adapterLazy

    fun loadData() {
        // Nothing loads while the fragment is not visible, so callers must show it before calling
        // this.
        if (! isVisible) {
            return
        }
        WelderexLogApi.info(logTag, "getData() gtype = ${historyViewModel.gtype}")
        launch(Dispatchers.Main) {
            val data = async(Dispatchers.IO) {
                // Fetches up to 200 recent entries starting at offset 0, with gtype passed as a
                // string.
                HistoryRecords.getRecentUwids(0, 200, "${historyViewModel.gtype}")
            }.await()
            adapter?.apply {
                // The selection is emptied before the new data arrives, so marks from earlier
                // entries do not carry over to the refreshed list.
                if (selectedMap.isNullOrEmpty()) {
                    selectedMap = HashMap()
                } else {
                    selectedMap?.clear()
                }
                setNewData(data)
                notifyDataSetChanged()
            }
        }
    }

}
