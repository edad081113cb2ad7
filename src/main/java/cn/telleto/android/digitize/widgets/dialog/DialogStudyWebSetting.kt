/*
 * Shows a bottom-anchored dialog where the user picks a study order and, when dtype is "101", a
 * daily word category. onCreate reads the dtype argument and the saved order. initViews wires two
 * RecyclerViews and their tap handlers. initData builds the row lists on the IO dispatcher and
 * hands them to the adapters on Main. Both lists share one adapter class, which colours a row when
 * its value matches the current order or the category, so each tap stores the value and then
 * redraws the list.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import welderex.hub.PreferenceDelegate
import welderex.hub.PreferenceDelegate4
import kotlin.Triple
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialogStudyWebSetting : BaseDialogFragment() {

    /**
     * Read from the "extra_dtype" argument in onCreate; it forms part of the order preference key
     * and, when it equals "101", turns on the category list.
     */
    @JvmField internal var dtype: String? = null

    private var adapter: SettingAdapter? = null

    /**
     * Holds the value of the chosen order row, one of "10010", "10011" or "10016"; it is loaded in
     * onCreate and replaced on each order tap.
     */
    @JvmField internal var orderSetting: String? = null // 学习顺序 设置

    /**
     * Delegated property with key "study_category_setting_" and default "fla05_flb01"; convert
     * compares row values against it to pick the highlighted category.
     */
    var dailyWordCategory by PreferenceDelegate("study_category_setting_", "fla05_flb01") // 分类设置

    private val homeViewModel: HomeModelViewModel by activityViewModels()

    /**
     * A second adapter instance for the category list. initData fills it on every run, with an
     * empty list unless dtype is "101" and home info exists.
     */
    private val categoryAdapter by lazy {
        SettingAdapter()
    }

    /**
     * Header row with view type 0, which maps to the category layout registered in SettingAdapter.
     */
    class CategoryItem : MultiItemEntity {
        override fun getItemType(): Int {
            return 0
        }

        var title: String? = null
    }

    /**
     * Selectable row with view type 1; text is what the user sees, and value is what gets compared
     * and stored.
     */
    class ContentItem : MultiItemEntity {
        override fun getItemType(): Int {
            return 1
        }

        var text: String? = null
        var value: String? = null
    }



    inner class SettingAdapter :
        BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {
        init {
            addItemType(0, R.layout.dialog_study_web_setting_category_layout)
            addItemType(1, R.layout.dialog_study_web_setting_content_layout)
        }

        override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
            val itemViewType = helper.itemViewType
            if (itemViewType == 0) {
                val categoryItem = item as? CategoryItem
                helper.setText(R.id.tv_study_setting_category, categoryItem?.title)
                // The first header and later headers pass different flags for title_divider_line;
                // title_divider gets the same flag in both branches.
                if (helper.layoutPosition == 0) {
                    helper.setGone(R.id.title_divider, false)
                    helper.setGone(R.id.title_divider_line, false)
                } else {
                    helper.setGone(R.id.title_divider, false)
                    helper.setGone(R.id.title_divider_line, true)
                }
            } else if (itemViewType == 1) {
                val contentItem = item as? ContentItem
                helper.setText(R.id.tv_setting_item_content, contentItem?.text)
                // The check reads both orderSetting and dailyWordCategory, so a value present in
                // both lists would be highlighted in either list.
                if (orderSetting == contentItem?.value || dailyWordCategory == contentItem?.value) {
                    helper.setTextColor(R.id.tv_setting_item_content,  ContextCompat.getColor(mContext,R.color.color_3070C8))
                } else {
                    helper.setTextColor(R.id.tv_setting_item_content, ContextCompat.getColor(mContext,R.color.color_888888))
                }
                // Registering the child click is what lets the handlers set in initViews receive
                // taps on the row text.
                helper.addOnClickListener(R.id.tv_setting_item_content)
            }
        }
    }

    /**
     * Returns null; gravity, size and dim are set on the window directly in onActivityCreated.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_study_web_setting_layout
    }

    override fun initViews() {
        val tvSure = requireView().findViewById<TextView>(R.id.tv_dialog_sure)
        tvSure.setOnClickListener(){
            dismiss()
        }
        adapter = SettingAdapter()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_study_web_setting)
        recyclerView.adapter = adapter
        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rv_study_web_setting).layoutManager = layoutManager
        // The ContentItem cast holds because only type-1 rows register the child click. The full
        // refresh re-runs convert, so the highlight moves to the tapped row.
        adapter?.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.tv_setting_item_content -> {
                    //点击事件
                    orderSetting =
                        (adapter?.getItem(position) as ContentItem).value.toString()
                    // Uses the same key and default as onCreate; the assignment on the next line
                    // goes through PreferenceDelegate4 under "study_order_setting_<dtype>".
                    var savedOrder by PreferenceDelegate4("study_order_setting_$dtype", "10016")
                    savedOrder = orderSetting.toString()
                    if(adapter?.getItem(position)?.itemType==1){
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
        }

        // Only dtype "101" gets an adapter and a heading for the category list; for any other
        // dtype the heading is hidden.
        if (dtype == "101") {
            requireView().findViewById<RecyclerView>(R.id.rv_study_web_category).adapter = categoryAdapter
            requireView().findViewById<TextView>(R.id.tv_study_setting_category).text =  resources?.getString(R.string.study_category_title)
            categoryAdapter?.setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.tv_setting_item_content -> {
                        //点击事件
                        dailyWordCategory =
                            (categoryAdapter.getItem(position) as ContentItem).value.toString()
                        if(categoryAdapter.getItem(position)?.itemType==1){
                            categoryAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
        } else {
            requireView().findViewById<TextView>(R.id.tv_study_setting_category).visibility = View.GONE
        }
    }

    override fun initData() {
        val items = mutableListOf<MultiItemEntity>()
        val categoryItems = mutableListOf<MultiItemEntity>()
        // Rows are built inside withContext(IO), and setNewData runs only after that returns on
        // Main, so the adapters are updated on the main thread.
        launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                val categoryItem = CategoryItem().apply {
                    title = resources.getString(R.string.study_order_title)
                }
                items.add(categoryItem)
                //学习顺序
                for (item in resources.getStringArray(R.array.study_order_item)) {
                    val contentItem = ContentItem().apply {
                        text = item
                        // Maps each label to a code: "A->Z" gives "10010", "Z->A" gives "10011",
                        // and any other label gives "10016", which is also the default when no
                        // order was saved.
                        value = when (item) {
                            "A->Z" -> "10010"
                            "Z->A" -> "10011"
                            else -> "10016"
                        }
                    }
                    items.add(contentItem)
                }
                // A null dtype becomes the string "null" here. Each entry's key becomes the stored
                // value, and its value becomes the label.
                val homeInfo = homeViewModel.getHomeStructInfoByDtype(dtype.toString())
                if (dtype == "101" && homeInfo != null) {
                    homeInfo.list?.forEach {
                        val contentItemChild = ContentItem().apply {
                            value = it.key
                            text = it.value
                        }
                        categoryItems.add(contentItemChild)
                    }
                }
            }
            adapter?.setNewData(items)
            categoryAdapter.setNewData(categoryItems)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Anchors the window to the bottom edge at full width and content height, and dims the
        // screen behind it to 0.7.
        dialog?.window?.let {
            val wl = it.attributes
            wl.gravity = Gravity.BOTTOM
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT
            wl.dimAmount = 0.7f
            it.attributes = wl
        }
    }

    /**
     * dtype and the saved order are read before super.onCreate. The key matches the one the order
     * tap handler writes to, with "10016" as the default.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        dtype = arguments?.getString("extra_dtype")
        val prefKey = "study_order_setting_$dtype"
        val order by PreferenceDelegate4(prefKey, "10016")
        orderSetting = order
        super.onCreate(savedInstanceState)
    }

    companion object

}
