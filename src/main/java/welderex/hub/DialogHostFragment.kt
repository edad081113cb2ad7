package welderex.hub

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * 拍照识别出的 key 的查词结果对话框：参数 "key" 为识别出的文字，"uid" 为查词页参数。
 * 结果由 OcrResultLoader 查出并填入列表，首个词条显示在头部。
 */
open class DialogHostFragment : BaseDialogFragment() {

    companion object {
        val tagName = lazy { DialogHostFragment::class.java.simpleName }
    }

    private val sharedViewModel: BaseViewModel by activityViewModels()

    /** 查词用的 ViewModel（与宿主 Activity 共享） */
    val viewModel: BaseViewModel? get() = if (activity != null) sharedViewModel else null

    /** 查词协程作用域 */
    open val coroutineScope: CoroutineScope? get() = this

    /** 关闭时的回调 */
    var dismissCallBack: (() -> Unit)? = null

    /** 无结果时的空视图 */
    val emptyView: View? by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_list_empty, null, false)?.apply {
            findViewById<TextView>(R.id.tv_empty)?.setTextColor(ContextCompat.getColor(context, R.color.font_color_hint))
            findViewById<ImageView>(R.id.iv_empty)?.visibility = View.GONE
        }
    }

    /** 结果头部（首个词条） */
    val headerView: View? by lazy {
        LayoutInflater.from(context).inflate(R.layout.item_layout_word_show_chn_header, null, false)?.apply {
            visibility = View.GONE
        }
    }

    /** 结果列表 */
    val wordAdapter: BaseQuickAdapter<DictWord, BaseViewHolder>? by lazy {
        object : BaseQuickAdapter<DictWord, BaseViewHolder>(R.layout.item_layout_word_show_chn, null) {
            override fun convert(helper: BaseViewHolder, item: DictWord?) {
                helper.setText(R.id.tv_pinyin, WelderexAppStringApi.text2Html(item?.info?.pinyin))
                helper.setGone(R.id.tv_fanti, !item?.info?.fanyi.isNullOrEmpty())
                helper.setText(R.id.tv_fanti, WelderexAppStringApi.text2Html(item?.info?.fanyi ?: ""))
                helper.setGone(R.id.tv_def, !item?.def.isNullOrEmpty())
                helper.setText(R.id.tv_def, WelderexAppStringApi.text2Html(item?.def ?: ""))
                helper.itemView.setOnClickListener { startWordPages(item?.uwid) }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_dialog_word_show_chn

    override fun getWindowParams(): Triple<Int, Int, Float>? =
        Triple(resources.displayMetrics.widthPixels, -2, 0F)

    override fun initViews() {
        val recyclerView = getRootView().findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = wordAdapter
        wordAdapter?.setEmptyView(emptyView)
        wordAdapter?.addHeaderView(headerView)
        getRootView().findViewById<View>(R.id.fab_close)?.setOnClickListener { DismissAction(this).invoke(); dismiss() }
    }

    override fun initData() {
        val key = arguments?.getString("key")
        if (key.isNullOrEmpty()) return
        launch { OcrResultLoader(this@DialogHostFragment, key).load() }
    }
}
