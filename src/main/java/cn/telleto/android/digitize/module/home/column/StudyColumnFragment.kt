/*
 * Builds and manages a two-column grid of study columns grouped under category headers, in one of
 * two modes chosen by a fragment argument. In edit mode it lists only the columns the user has
 * added and not finished, in the saved category order, and lets items be dragged. In the other
 * mode it lists every available column and marks the added ones. onCreate fixes the mode,
 * onLayoutReady wires the list and listeners, and onFirstViewShown loads data off the main thread.
 * addColumn and saveStructSort2 then change the added set or the saved order. Both update the
 * activity-scoped view model and may reload this or the sibling fragment.
 */
package cn.telleto.android.digitize.module.home.column

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.fragment.BaseFragment
import cn.telleto.android.digitize.module.home.adapter.StudyColumnAdapter
import cn.telleto.android.digitize.module.home.vm.HomeModelViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleColumnBean
import cn.telleto.android.digitize.pojo.HomeModuleInfo
import cn.telleto.android.digitize.pojo.HomeModuleTitleBean
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ColumnItemClickListener
import welderex.hub.DensityUtils
import welderex.hub.DictionaryPurchases
import welderex.hub.GridSpacingDecoration2
import welderex.hub.ItemDragCallback
import welderex.hub.PreferenceDelegate4
import welderex.hub.StudyColumnClickListener
import welderex.hub.StudyColumnDragListener
import welderex.hub.StudyColumnItemChildClickListener
import welderex.hub.StudyColumnSpanSizeLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * 添加学习栏目列表
 */
class StudyColumnFragment : BaseFragment() {

    /**
     * Mode keys read once in onCreate; any missing or empty mode argument falls back to
     * EXTRA_COLUMN_TYPE_ALL.
     */
    companion object {
        const val EXTRA_COLUMN_TYPE = "extra_type"
        const val EXTRA_COLUMN_TYPE_EDIT = "page_edit"
        /**
         * CATEGORY_NAMES below is indexed by the integer category code, so its order must match
         * the codes used in both loading branches and in saveStructSort2.
         */
        const val EXTRA_COLUMN_TYPE_ALL = "page_all"

        /** The home structure's category names, at their category codes. */
        val CATEGORY_NAMES = listOf("characteristic", "daily", "special", "memorize")
    }

    /**
     * Scoped to the host activity, so cachedItems and progressLiveData are shared with the sibling
     * fragment that StudyColumnActivity holds.
     */
    internal val viewModel: HomeModelViewModel by activityViewModels()
    var studyAdapter: StudyColumnAdapter? = null
    /**
     * Assigned on the IO thread inside onFirstViewShown and handed to the adapter only after that
     * block returns to the main thread.
     */
    private var columnList: MutableList<MultiItemEntity>? = null
    /**
     * Holds EXTRA_COLUMN_TYPE_EDIT, EXTRA_COLUMN_TYPE_ALL or whatever non-empty string the
     * argument carried. It decides the drag setup, the loading branch and the delete/add
     * behaviour.
     */
    private var columnType: String? = null

    override fun getLayoutResId() = R.layout.fragment_study_column_layout

    override fun onLayoutReady() {
        // The adapter must exist before the empty view, the RecyclerView binding, the footer and
        // the listeners below, since each of them goes through studyAdapter.
        studyAdapter = StudyColumnAdapter()
        // 设置空视图
        val emptyView = LayoutInflater.from(context).inflate(R.layout.layout_study_column_empty, null)
        val addTextView = emptyView.findViewById<TextView>(R.id.tv_study_empty_add)
        addTextView.text = WelderexAppStringApi.text2Html(getString(R.string.study_column_empty_add))
        // The empty view's add link gets a click listener built from this fragment with the
        // argument 0.
        addTextView.setOnClickListener(StudyColumnClickListener(this, 0))
        studyAdapter?.setEmptyView(emptyView)

        requireView().findViewById<RecyclerView>(R.id.rv_study_column_content).apply {
            // 指定GridLayoutManger
            adapter = studyAdapter
            // Two spans per row; the span lookup receives the fragment so it can size each item,
            // presumably letting header rows span the full width.
            layoutManager = GridLayoutManager(this@StudyColumnFragment.context, 2).apply {
                spanSizeLookup = StudyColumnSpanSizeLookup(this@StudyColumnFragment)
            }

            // 添加divider
            addItemDecoration(
                GridSpacingDecoration2(
                    DensityUtils.dp2px(requireContext(), 6f),
                    DensityUtils.dp2px(requireContext(), 6f)
                )
            )
        }

        // 添加底部footer
        val footerView = LayoutInflater.from(context)
            .inflate(R.layout.fragment_home_more_learn_layout, requireView().findViewById(R.id.rv_study_column_content), false).apply {
                // The shared footer layout is reused here with its add-more row hidden and only
                // the two hint texts shown.
                findViewById<RelativeLayout>(R.id.rl_add_more_column).visibility = View.GONE
                findViewById<TextView>(R.id.hint1).visibility = View.VISIBLE
                findViewById<TextView>(R.id.hint2).visibility = View.VISIBLE
            }
        studyAdapter?.run {
            setFooterView(footerView)
        }

        // Dragging is wired only in edit mode; in ALL mode the adapter gets no touch helper.
        val itemTouchHelper: ItemTouchHelper?
        if (EXTRA_COLUMN_TYPE_EDIT == columnType) {
            itemTouchHelper = ItemTouchHelper(ItemDragCallback(studyAdapter))
            itemTouchHelper.attachToRecyclerView(requireView().findViewById<RecyclerView>(R.id.rv_study_column_content))
            studyAdapter?.enableDragItem(itemTouchHelper)//拖动开关（长按拖动）
        } else {
            itemTouchHelper = null
            studyAdapter?.disableDragItem()//拖动开关
        }
        // The drag listener is registered in both modes; in ALL mode drags are disabled, so it
        // only acts in edit mode.
        studyAdapter?.setOnItemDragListener(StudyColumnDragListener(this))
        studyAdapter?.setOnItemChildClickListener(StudyColumnItemChildClickListener(this))
        studyAdapter?.setOnItemClickListener(ColumnItemClickListener(this))

        // Uses the fragment as lifecycle owner. Each non-null progress map replaces the adapter's
        // progressMap and redraws every item; a null map or adapter changes nothing.
        viewModel.progressLiveData.observe(this, Observer { it ->
            val map = it as HashMap<String, Float>?
            studyAdapter.run {
                if (this != null && map != null) {
                    progressMap = map
                    notifyDataSetChanged()
                }
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            columnType = getString(EXTRA_COLUMN_TYPE)
        }
        // A missing or empty argument defaults to ALL mode.
        if (columnType.isNullOrEmpty()) {
            columnType = EXTRA_COLUMN_TYPE_ALL
        }
    }

    override fun onFirstViewShown() {
        // The loading dialog is shown on the main thread, the list is built on IO, and the adapter
        // is updated back on Main after withContext returns.
        launch(Dispatchers.Main) {
            showLoadingDialogByMessage(getString(R.string.loading), true)
            withContext(Dispatchers.IO) {
                val list = ArrayList<MultiItemEntity>()
                if (EXTRA_COLUMN_TYPE_EDIT == columnType) {
                    // 按照首页结构排序，只保留用户已添加的栏目
                    val homeStruct: String by PreferenceDelegate4("home_struct_sort", "[\"memorize\",\"daily\"]")
                    WelderexLogApi.info(HomeModelViewModel.TAG, "getAddStudyColumns() homeStruct = $homeStruct")
                    val columnMap = viewModel.getStudyColumnMap()
                    // The order of this list sets the column order inside each section, and only
                    // dtypes it contains are shown.
                    val dtypeList = DBStudyBookApi.getUnfinishedDtypes()
                    WelderexLogApi.info(HomeModelViewModel.TAG, "getAddStudyColumns() dtypeList = $dtypeList")
                    val structArray = JSONArray(homeStruct)
                    for (i in 0 until structArray.length()) {
                        // Entries are category names, as the home reads them and saveStructSort2
                        // writes them; an unknown name falls to the else branch and adds no section.
                        val category = CATEGORY_NAMES.indexOf(structArray.get(i))
                        val titleBean = HomeModuleTitleBean()
                        // Category codes are 0 characteristic, 1 daily, 2 special and 3 memorize;
                        // the ALL branch below assigns the same codes, and saveStructSort2 stores
                        // their names back as the saved order.
                        val columnInfos = when (category) {
                            0 -> {
                                titleBean.title = BaseApplication.getInstance().resources.getString(R.string.characteristics_cloumns)
                                columnMap["characteristic"]
                            }
                            2 -> {
                                titleBean.title = BaseApplication.getInstance().resources.getString(R.string.special_column_title)
                                columnMap["special"]
                            }
                            1 -> {
                                titleBean.title = BaseApplication.getInstance().resources.getString(R.string.daily_study_column)
                                columnMap["daily"]
                            }
                            3 -> {
                                titleBean.title = BaseApplication.getInstance().resources.getString(R.string.home_memorize_title)
                                columnMap["memorize"]
                            }
                            else -> null
                        }
                        // Example: daily infos with dtypes a, b, c and dtypeList [c, a, x] give a
                        // daily section listing c then a. x matches nothing, and break keeps only
                        // the first info per dtype.
                        if (!columnInfos.isNullOrEmpty()) {
                            val columnBeans = ArrayList<HomeModuleColumnBean>()
                            for (dtype in dtypeList.orEmpty()) {
                                for (index in columnInfos.indices) {
                                    if (columnInfos[index]?.dtype == dtype) {
                                        val columnBean = HomeModuleColumnBean()
                                        columnBean.category = category
                                        columnBean.columnInfo = columnInfos[index]
                                        columnBeans.add(columnBean)
                                        break
                                    }
                                }
                            }
                            // A category whose columns are all absent from dtypeList adds no
                            // header, so an empty section never appears.
                            if (columnBeans.isNotEmpty()) {
                                titleBean.category = category
                                titleBean.setSubItems(columnBeans)
                                list.add(titleBean)
                            }
                        }
                    }
                } else {
                    val columnMap = viewModel.getStudyColumnMap()
                    // Sections follow the map's own key order, not the saved structure, and every
                    // column of a known category is included.
                    for (key in columnMap.keys) {
                        val titleBean = HomeModuleTitleBean()
                        val category: Int?
                        val columnInfos: List<HomeModuleInfo.HomeModuleIntroInfo>?
                        when (key) {
                            "special" -> {
                                titleBean.title = BaseApplication.getInstance().resources.getString(R.string.special_column_title)
                                category = 2
                                columnInfos = columnMap["special"]
                            }
                            "memorize" -> {
                                titleBean.title = BaseApplication.getInstance().resources.getString(R.string.home_memorize_title)
                                category = 3
                                columnInfos = columnMap["memorize"]
                            }
                            "daily" -> {
                                titleBean.title = BaseApplication.getInstance().resources.getString(R.string.daily_study_column)
                                category = 1
                                columnInfos = columnMap["daily"]
                            }
                            "characteristic" -> {
                                titleBean.title = BaseApplication.getInstance().resources.getString(R.string.characteristics_cloumns)
                                category = 0
                                columnInfos = columnMap["characteristic"]
                            }
                            else -> {
                                category = null
                                columnInfos = null
                            }
                        }
                        // Unknown keys leave columnInfos null and are skipped along with empty
                        // categories.
                        if (!columnInfos.isNullOrEmpty()) {
                            val columnBeans = ArrayList<HomeModuleColumnBean>()
                            for (index in columnInfos.indices) {
                                val columnBean = HomeModuleColumnBean()
                                columnBean.category = category
                                columnBean.columnInfo = columnInfos[index]
                                columnBeans.add(columnBean)
                            }
                            titleBean.category = category
                            titleBean.setSubItems(columnBeans)
                            list.add(titleBean)
                        }
                    }
                }
                columnList = list
                // Only exact ALL mode refreshes the added set; another unrecognised mode value
                // builds the full list but leaves cachedItems untouched.
                if (columnType == EXTRA_COLUMN_TYPE_ALL) {
                    val addDtypeList = viewModel.cachedItems
                    if (addDtypeList.isNullOrEmpty()) {
                        viewModel.cachedItems = ArrayList()
                    } else {
                        // clear empties the previous list object in place, which any other holder
                        // of that same reference also sees, before the next line replaces it with
                        // a fresh copy.
                        addDtypeList.clear()
                    }
                    viewModel.cachedItems = ArrayList(DBStudyBookApi.getUnfinishedDtypes())
                    WelderexLogApi.info(HomeModelViewModel.TAG, "getUserAddDtypeList() addDtypeList = ${viewModel.cachedItems}")
                }
            }
            refreshHostActivity()
            // The mode is set before setNewData, so items are bound with the right mode and, in
            // ALL mode, with the current selectedTypes.
            studyAdapter?.mode = columnType
            if (EXTRA_COLUMN_TYPE_ALL == columnType) {
                studyAdapter?.selectedTypes = viewModel.cachedItems
            }
            studyAdapter?.setNewData(columnList)
            // Headers are expandable items, so their columns appear only after expansion.
            studyAdapter?.expandAll()
            // The preload runs on IO and is not awaited, so the list is shown without waiting for
            // it.
            this@StudyColumnFragment.async(Dispatchers.IO) { studyColumnPreload(this@StudyColumnFragment) }
        }
    }

    //编辑/新增 学习模块
    fun addColumn(columnInfo: HomeModuleInfo.HomeModuleIntroInfo?, hostPosition: Int) {
        // hostPosition is the adapter position refreshed after a change. A null info or empty
        // dtype returns before any dialog or database work.
        if (columnInfo == null) {
            return
        }
        val dtype = columnInfo.dtype
        if (dtype.isNullOrEmpty()) {
            return
        }

        val addDtypeList = viewModel.cachedItems
        // A dtype already in the shared added set is offered for deletion; otherwise it is added,
        // and a null or empty cache always takes the add path.
        if (!addDtypeList.isNullOrEmpty() && addDtypeList.contains(dtype)) {

            //删除当前栏目
            DictionaryPurchases.showMessageDialog(
                activity,
                null,
                if (EXTRA_COLUMN_TYPE_EDIT == columnType) getString(R.string.delete_study_column_hint, columnInfo.title ?: "") else getString(
                    R.string.delete_study_column_hint2,
                    columnInfo.title ?: ""
                ),
                getString(R.string.title_confirm)
            ) { dialog, which ->
                dialog?.dismiss()
                when (which) {
                    DialogInterface.BUTTON_POSITIVE -> {
                        if (dtype.isNullOrEmpty()) {
                            showToast(getString(R.string.delete_fail))
                            return@showMessageDialog
                        }
                        if ("" == dtype) {
                            showToast(getString(R.string.can_not_delete_study_column))
                            return@showMessageDialog
                        }
                        // The database removal result decides success. Only on success are the
                        // views refreshed and dialogData set to true.
                        if (DBStudyBookApi.removeUserProduct(dtype)) {
                            showToast(getString(R.string.delete_success))
                            // In edit mode, removing a column can drop a whole section, so both
                            // this list and the sibling add list reload fully. In ALL mode the
                            // cache is updated and only the tapped item is redrawn.
                            if (EXTRA_COLUMN_TYPE_EDIT == columnType) {
                                (activity as? StudyColumnActivity)?.addFragment?.onFirstViewShown()
                                // 更新列表
                                onFirstViewShown()
                            } else {
                                (activity as? StudyColumnActivity)?.editFragment?.onFirstViewShown()
                                viewModel.cachedItems?.remove(dtype)
                                studyAdapter?.selectedTypes = viewModel.cachedItems
                                studyAdapter?.notifyItemChanged(hostPosition)
                            }
                            (activity as? BaseActivity)?.appDependencies?.dialogData?.value = true
                        } else {
                            showToast(getString(R.string.delete_fail))
                        }
                    }
                }
            }
        } else {
            //新增当前栏目
            viewModel.saveUserAddColumn(dtype, WelderexAppEnvApi.getServertime())
            WelderexAppUiApi.showToast(R.string.add_study_column_success)
            viewModel.cachedItems?.add(dtype)
            studyAdapter?.selectedTypes = viewModel.cachedItems
            // Only the tapped item is redrawn here, while the edit fragment reloads so the new
            // column shows in its sections.
            studyAdapter?.notifyItemChanged(hostPosition)
            (activity as? StudyColumnActivity)?.editFragment?.onFirstViewShown()
            (activity as? BaseActivity)?.appDependencies?.dialogData?.value = true
        }
    }

    /**
     * Same key and default as the delegate in onFirstViewShown. It is stored as a JSON string of
     * category names.
     */
    private var homeStructSort: Any by PreferenceDelegate4("home_struct_sort", "[\"memorize\",\"daily\"]")
    /**
     * Reads the current header order from the adapter data, which drags in edit mode may have
     * changed. It persists that order as category names and then sets dialogData to true.
     */
    fun saveStructSort2() {
        val homeStructSortJA = JSONArray()
        studyAdapter?.data?.let { data ->
            for (entity in data) {
                // Column beans are skipped, so each category appears once in header order.
                // Example: [daily header, col, col, memorize header, col] saves
                // ["daily","memorize"].
                if (entity !is HomeModuleTitleBean) {
                    continue
                }
                val category = entity.category
                // A null category adds nothing. A non-null code must lie in 0..3, or
                // CATEGORY_NAMES[it] throws IndexOutOfBoundsException.
                category?.let { homeStructSortJA.put(CATEGORY_NAMES[it]) }
            }
        }
        WelderexLogApi.info(getLogTag(), "saveStructSort() sort = $homeStructSortJA")
        homeStructSort = homeStructSortJA.toString()
        (activity as? BaseActivity)?.appDependencies?.dialogData?.value = true
    }
}
