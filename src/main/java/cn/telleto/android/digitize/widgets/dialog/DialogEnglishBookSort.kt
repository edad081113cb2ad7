/*
 * Shows a dialog that lists fourteen word-page sections, each with a switch, and keeps the set of
 * enabled section codes in userDefinedItem. initViews finds the views, wires the back and close
 * buttons and installs a BookSortAdapter on the RecyclerView. initData fills switchStates from
 * userDefinedItem and gives the adapter its list and toggle callback. A toggle updates
 * switchStates at that row and rebuilds userDefinedItem from every row, so the row index, the code
 * in initData and the label in convert must stay in the same order.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import welderex.hub.DictionaryPurchases
import welderex.hub.LazyFactory
import welderex.hub.ObservableState
import welderex.hub.SwitchChangeListener
import kotlin.Triple

class DialogEnglishBookSort : BaseDialogFragment(), View.OnClickListener {

    /**
     * Filled by findCachedView on the first successful lookup of each id; the shown code never
     * removes entries.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Comes from the "back_show" argument and decides whether the back button and title hint are
     * visible.
     */
    private var showBackButton: Boolean = false
    private var adapter: BookSortAdapter? = null

    companion object {
        private val log = LazyFactory.create { "DialogEnglishBookSort" }
    }

    override fun initData() {
        // Reuses the existing list by clearing it, so a second call does not append another
        // fourteen entries.
        if (switchStates.isNullOrEmpty()) switchStates = ArrayList()
        else switchStates?.clear()
        // Index i holds whether the code for row i is in the stored set; with the default set,
        // index 1 ("060") and index 2 ("090") are false and the other twelve are true.
        switchStates?.add(userDefinedItem.contains("059"))
        switchStates?.add(userDefinedItem.contains("060"))
        switchStates?.add(userDefinedItem.contains("090"))
        switchStates?.add(userDefinedItem.contains("061"))
        switchStates?.add(userDefinedItem.contains("062"))
        switchStates?.add(userDefinedItem.contains("063"))
        switchStates?.add(userDefinedItem.contains("064"))
        switchStates?.add(userDefinedItem.contains("065"))
        switchStates?.add(userDefinedItem.contains("066"))
        switchStates?.add(userDefinedItem.contains("067"))
        switchStates?.add(userDefinedItem.contains("068"))
        switchStates?.add(userDefinedItem.contains("069"))
        switchStates?.add(userDefinedItem.contains("070"))
        switchStates?.add(userDefinedItem.contains("071"))
        // The adapter is null until initViews assigns it, so if this runs earlier, these two
        // statements do nothing.
        adapter?.setNewData(switchStates)
        adapter?.onSwitchChanged = { position, isChecked ->
            val mutSet = mutableSetOf<String>()
            switchStates?.let {
                // Records the new state at the toggled row before the rebuild below, so the
                // rebuilt set includes this change.
                it[position] = isChecked
            }
            switchStates!!.forEachIndexed { index, b ->
                when (index) {
                    // Maps each index back to its code. For example, turning row 1 on when the
                    // default set is stored yields thirteen codes by adding "060"; indexes past 13
                    // add nothing.
                    0 -> if (b) mutSet.add("059")
                    1 -> if (b) mutSet.add("060")
                    2 -> if (b) mutSet.add("090")
                    3 -> if (b) mutSet.add("061")
                    4 -> if (b) mutSet.add("062")
                    5 -> if (b) mutSet.add("063")
                    6 -> if (b) mutSet.add("064")
                    7 -> if (b) mutSet.add("065")
                    8 -> if (b) mutSet.add("066")
                    9 -> if (b) mutSet.add("067")
                    10 -> if (b) mutSet.add("068")
                    11 -> if (b) mutSet.add("069")
                    12 -> if (b) mutSet.add("070")
                    13 -> if (b) mutSet.add("071")
                }
            }
            userDefinedItem = mutSet
        }
    }

    /**
     * Reads and writes go through ObservableState, given "058" and a default of twelve codes that
     * leaves out "060" and "090"; the shown code assigns it only from the toggle callback, with a
     * freshly built set.
     */
    private var userDefinedItem: Set<String> by ObservableState("058", mutableSetOf(
            "059"
            , "061"
            , "062"
            , "063"
            , "064"
            , "065"
            , "066"
            , "067"
            , "068"
            , "069"
            , "070"
            , "071"
    ))


    override fun getWindowParams(): Triple<Int, Int, Float>? = null

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_english_word_book_sort
    }

    override fun initViews() {
        // arguments!! throws if the dialog has no bundle; a missing "back_show" counts as true.
        val bundle = arguments!!
        showBackButton = bundle.getBoolean("back_show", true)
        (findCachedView(R.id.iv_back) as ImageView).visibility =
                if (showBackButton) View.VISIBLE else View.GONE
        (findCachedView(R.id.ll_detail_setting_title_hint) as LinearLayout).visibility =
                if (!showBackButton) View.GONE else View.VISIBLE
        (findCachedView(
                R.id.iv_back) as ImageView).setOnClickListener(
                this)
        // The close button and the RecyclerView are looked up directly on the view rather than
        // through the cache.
        requireView().findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener(this)
        requireView().findViewById<RecyclerView>(
                R.id.recycle_view_zi).layoutManager =
                LinearLayoutManager(context)
        adapter = BookSortAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycle_view_zi).adapter = adapter
    }

    private var switchStates: ArrayList<Boolean>? = null

    /**
     * Each row is a Boolean switch state; the row's position, not its item, chooses the label.
     */
    inner class BookSortAdapter : BaseQuickAdapter<Boolean, BaseViewHolder>(R.layout.layout_dialog_word_book_sort_item, null) {
        var onSwitchChanged: ((Int, Boolean) -> Unit)? = null
        override fun convert(holder: BaseViewHolder, item: Boolean) {
            val itemText = when (holder.layoutPosition) {
                0 -> getString(
                        R.string.word_page_english_symbol)
                1 -> getString(
                        R.string.word_page_americe_symbol)
                2 -> getString(
                        R.string.word_page_chinese)
                3 -> getString(
                        R.string.word_page_sentence)
                4 -> getString(
                        R.string.word_page_irregular_shape)
                5 -> getString(
                        R.string.word_page_phrase)
                6 -> getString(
                        R.string.word_page_phrasal_verb)
                7 -> getString(
                        R.string.word_page_pronunciation)
                8 -> getString(
                        R.string.word_page_illustration)
                9 -> getString(
                        R.string.word_page_synonym_antonym)
                10 -> getString(
                        R.string.word_page_reference)
                11 -> getString(
                        R.string.word_page_instruction)
                12 -> getString(
                        R.string.word_page_etyma)
                13 -> getString(
                        R.string.word_page_word_partition)
                else -> null
            }
            // Positions past 13 fall through to null text.
            holder.itemView.findViewById<TextView>(R.id.item_text)?.text = itemText
            holder.itemView.findViewById<SwitchCompat>(R.id.item_switch)?.isChecked = item
            // A new listener is built from this adapter and holder on every bind, so a recycled
            // row is tied to its current holder.
            holder.itemView.findViewById<SwitchCompat>(R.id.item_switch)?.setOnCheckedChangeListener(SwitchChangeListener(this, holder))
        }
    }

    /**
     * Returns the cached view if present, or else looks it up in the fragment's view and caches a
     * non-null result. It returns null before the view exists or when the id is absent, and the
     * casts in initViews would then throw.
     */
    fun findCachedView(id: Int): View? = viewCache[id] ?: view?.findViewById<View>(id)?.also { viewCache[id] = it }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                // Back opens the word detail setting through DictionaryPurchases before dismissing
                // this dialog.
                DictionaryPurchases.showWordDetailSetting(activity)
                dismiss()
            }
            R.id.fab_close -> dismiss()
        }
    }
}
