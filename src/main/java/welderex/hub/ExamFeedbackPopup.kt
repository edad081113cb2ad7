package welderex.hub

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.regex.Pattern

/**
 * 英文查词浮层（取词/剪贴板/拍照识别后显示）：按 key 查出词条列表，点击词条进入查词页，
 * 无结果时显示小写形式的候选词；顶部标识栏的关闭按钮调用关闭回调。
 */
class ExamFeedbackPopup(context: Context) : FrameLayout(context) {

    companion object {
        private val tagName by lazy { ExamFeedbackPopup::class.java.simpleName }

        /** 当前应用的词典类型（gtype），17204 为本词典 */
        @JvmStatic
        fun getCode(popup: ExamFeedbackPopup): Int = popup.gtype

        /**
         * 查询 text 并显示结果；showLogo 为 true 时显示顶部标识栏。在 popup 的协程作用域中执行。
         */
        @JvmStatic
        fun search(popup: ExamFeedbackPopup, text: String?, showLogo: Boolean, viewModel: BaseViewModel?) {
            popup.viewModel = viewModel
            popup.findCachedViewById(R.id.rl_logo)?.visibility = if (showLogo) View.VISIBLE else View.GONE
            if (text.isNullOrEmpty()) return
            popup.coroutineScope?.launch(Dispatchers.Main) {
                popup.searchWord(text)
            }
        }

        /** 显示识别结果，同 search */
        @JvmStatic
        fun showResult(popup: ExamFeedbackPopup, text: String?, showLogo: Boolean, viewModel: BaseViewModel?) =
            search(popup, text, showLogo, viewModel)

        /** 显示单词，同 search */
        @JvmStatic
        fun showWord(popup: ExamFeedbackPopup, text: String?, showLogo: Boolean, viewModel: BaseViewModel?) =
            search(popup, text, showLogo, viewModel)
    }

    private val gtype: Int by PreferenceDelegate(0, "095", 17204)

    var viewModel: BaseViewModel? = null

    private var dismissAction: (() -> Unit)? = null
    private var scope: CoroutineScope? = null

    /** 关闭浮层的回调 */
    val dismissCallBack: (() -> Unit)? get() = dismissAction

    val coroutineScope: CoroutineScope? get() = scope

    fun setDismissCallBack(callback: (() -> Unit)?) {
        dismissAction = callback
    }

    fun setCoroutineScope(coroutineScope: CoroutineScope?) {
        scope = coroutineScope
    }

    private val viewCache = HashMap<Int, View?>()

    fun findCachedViewById(id: Int): View? = viewCache.getOrPut(id) { findViewById(id) }

    /** 无结果时的空视图 */
    val emptyView: View? by lazy {
        LayoutInflater.from(context).inflate(R.layout.layout_list_empty, findViewById<RecyclerView>(R.id.recycle_view), false)
            ?.apply {
                findViewById<TextView>(R.id.tv_empty)?.setTextColor(ContextCompat.getColor(context, R.color.font_color_hint))
                findViewById<ImageView>(R.id.iv_empty)?.visibility = View.GONE
            }
    }

    /** 词条（DictWord）或候选词（String）列表 */
    val adapter: BaseQuickAdapter<Any, BaseViewHolder>? = object :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_layout_word_show, null) {
        override fun convert(helper: BaseViewHolder, item: Any?) {
            when (item) {
                is DictWord -> {
                    helper.setText(R.id.tv_pinyin, WelderexAppStringApi.text2Html(item.word))
                    helper.setGone(R.id.tv_fanti, false)
                    helper.setText(R.id.tv_def, WelderexAppStringApi.text2Html(item.def ?: ""))
                    helper.setGone(R.id.iv_collect, false)
                    helper.setGone(R.id.iv_audio, false)
                    helper.setGone(R.id.play_sound, !item.pron.isNullOrEmpty())
                    val audio = helper.itemView.findViewById<View>(R.id.play_sound)
                    audio?.tag = item.pron?.firstOrNull()
                    audio?.setOnClickListener(ClickHandler6(1, this@ExamFeedbackPopup, item))
                    helper.itemView.setOnClickListener(ClickActionListener4(0, this@ExamFeedbackPopup, item.word))
                }
                is String -> {
                    helper.setText(R.id.tv_pinyin, item)
                    helper.setGone(R.id.tv_fanti, false)
                    helper.setGone(R.id.tv_def, false)
                    helper.setGone(R.id.iv_collect, false)
                    helper.setGone(R.id.iv_audio, false)
                    helper.setGone(R.id.play_sound, false)
                    helper.itemView.setOnClickListener(ClickActionListener4(0, this@ExamFeedbackPopup, item))
                }
            }
        }
    }

    init {
        View.inflate(context, R.layout.layout_view_english_word_show, this)
        val recyclerView = findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        adapter?.setEmptyView(emptyView)
        findViewById<View>(R.id.iv_close).setOnClickListener { DismissCallbackLambda(this).invoke() }
    }

    /**
     * 按 key 查词：先按主词头，再按 .stem 规则；有原型的词条显示原型。无结果时显示候选词。
     */
    suspend fun searchWord(text: String) {
        val key = text.trim()
        val words = scope?.async(Dispatchers.IO) { lookup(key) }?.await()
        if (words.isNullOrEmpty()) {
            EmptyResultLoader(this, key).invoke(scope ?: return)
        } else {
            adapter?.setNewData(words.toMutableList<Any>())
        }
    }

    private fun lookup(key: String): List<DictWord> {
        val list = ArrayList<DictWord>()
        val normalized = Pattern.compile("[0-9]").matcher(key.lowercase(Locale.ROOT)).replaceAll("").trim()
        if (TextUtils.isEmpty(normalized)) return list
        val vm = viewModel ?: return list
        try {
            var uwids = vm.getDictWordsByKey(normalized)
            if (uwids.isNullOrEmpty()) uwids = vm.getUwidListByKey(normalized, ".stem")
            uwids?.forEach { uwid ->
                val word = vm.getDictWordByUwid(uwid) ?: return@forEach
                if (!word.parentUwid.isNullOrEmpty()) {
                    vm.getDictWordByUwid(word.parentUwid)?.let { parent ->
                        parent.word = word.word
                        list.add(parent)
                    }
                } else {
                    list.add(word)
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(tagName, e)
        }
        return list
    }

    /**
     * 小写形式的候选词（在 IO 线程调用）。
     */
    fun search(key: String): List<String>? {
        if (key.isEmpty()) return null
        return viewModel?.getDictWordsByKey(key.lowercase(Locale.ROOT))
    }
}
