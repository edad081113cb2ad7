/*
 * Shows a titled, scrollable list of names and reports the tapped item's position to a listener.
 * newInstance packs the title, current name and list into the fragment arguments, onCreate unpacks
 * them before super.onCreate, and initViews binds them to the title view and a RecyclerView
 * adapter. The listener is a plain field, not part of the arguments, so it has to be set on the
 * instance after creation.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.dict.adapter.IndexCategorySublistAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import welderex.hub.DensityUtils
import kotlin.Triple

/**
 * 用法：
 * 1、显示：DialogCommonSelectionList.newInstance(listTitle, currentName, nameList).show(...)
 * 2、回调：setListener(new DialogCommonSelectionList.SelectionListener() {
 *             @Override
 *             public void onItemSelected(int position) {
 *                 // 选中
 *             }
 *         })
 */
class DialogCommonSelectionList : BaseDialogFragment() {
    var title: String? = null
    var currentName: String? = null
    var nameList: ArrayList<String>? = null
    /**
     * Called with the adapter position of the tapped item, just before the dialog closes; closing
     * with the close icon calls nothing.
     */
    var listener: SelectionListener? = null

    var adapter: IndexCategorySublistAdapter? = null

    fun interface SelectionListener {
        fun onItemSelected(position: Int)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_common_select_list
    }

    override fun initData() {

    }

    /**
     * Width is the screen width less 20 dp and height wraps content; if 20 dp is 60 px on a
     * 1080-px screen, the width is 1020. The Triple is consumed by BaseDialogFragment.
     */
    override fun getWindowParams(): Triple<Int, Int, Float>? {
        return Triple(resources.displayMetrics.widthPixels - DensityUtils.dp2px(context, 20.0f), ViewGroup.LayoutParams.WRAP_CONTENT, 0.7f)
    }

    override fun initViews() {
        // title
        getRootView().findViewById<TextView>(R.id.tv_common_select_title).text = title

        // list
        adapter = IndexCategorySublistAdapter()
        adapter!!.setOnItemClickListener { _, _, position ->
            listener?.onItemSelected(position)
            dismiss()
        }
        // currentName is handed to the adapter as selectedValue before the data is set; a null
        // list or name is passed on unchanged.
        adapter!!.selectedValue = currentName
        adapter!!.setNewData(nameList)
        getRootView().findViewById<RecyclerView>(R.id.rv_common_select_list).run {
            layoutManager = LinearLayoutManager(this@DialogCommonSelectionList.context, RecyclerView.VERTICAL, false)
            addItemDecoration(DividerItemDecoration(this@DialogCommonSelectionList.context, DividerItemDecoration.VERTICAL))
            adapter = this@DialogCommonSelectionList.adapter
        }

        requireView().findViewById<ImageView>(R.id.iv_common_select_close).setOnClickListener { dismiss() }
    }

    /**
     * Keys match those written in newInstance; without arguments all three fields stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        arguments?.run {
            title = getString("extra_list_title")
            currentName = getString("extra_cur_name")
            nameList = getStringArrayList("extra_name_list")
        }

        super.onCreate(savedInstanceState)
    }

    companion object {
        private val TAG by lazy { "DialogCommonSelectionList" }

        @JvmStatic
        fun newInstance(title: String, curName: String, nameList: ArrayList<String>): DialogCommonSelectionList {
            val args = Bundle()
            args.putString("extra_list_title", title)
            args.putString("extra_cur_name", curName)
            args.putStringArrayList("extra_name_list", nameList)

            val dialog = DialogCommonSelectionList()
            dialog.arguments = args
            return dialog
        }
    }
}
