/*
 * Shows dictionary lookup results in a closable overlay built on the application context.
 * Construction inflates the layout and wires a RecyclerView to WordAdapter with a divider, an
 * empty view and a hidden header. searchWord queries viewModel on the IO dispatcher and hands the
 * resulting DictWord list to the adapter, whose convert binds pinyin, audio, collect state,
 * translation and definition for each row. viewModel must be assigned before searchWord, and the
 * close icon only forwards to dismissCallBack, so the caller decides how the view is removed.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.widget.AppAudioPlayView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.welderex.log.api.WelderexLogApi
import java.util.Locale

@SuppressLint("CheckResult")
class WordShowView constructor(application: BaseApplication) : FrameLayout(application),
    View.OnClickListener {

    companion object {
        private val tagName by lazy {
            WordShowView::class.java.simpleName
        }
    }

    // Preference-backed value
    private var gtype: Int by PreferenceDelegate("095", 17204)

    open var viewModel: BaseViewModel? = null
    open var dismissCallBack: (() -> Unit)? = null
    open var coroutineScope: CoroutineScope? = null
    private val wordAdapter by lazy { WordAdapter() }

    /**
     * Inflated against the RecyclerView without attaching, so it takes that parent's layout
     * params. The hint-colored text and hidden icon give a text-only empty state.
     */
    private val emptyView: View? by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.layout_list_empty, findViewById<RecyclerView>(R.id.recycle_view), false
        ).apply {
            this?.findViewById<TextView>(R.id.tv_empty)?.let {
                it.setTextColor(ContextCompat.getColor(BaseApplication.getInstance(), R.color.font_color_hint))
            }
            this?.findViewById<ImageView>(R.id.iv_empty)?.let {
                it.visibility = View.GONE
            }
        }
    }

    private val headerView: View? by lazy {
        LayoutInflater.from(context).inflate(
            R.layout.item_layout_word_show_chn_header, findViewById<RecyclerView>(R.id.recycle_view), false
        ).apply {
            this?.visibility = View.GONE
        }
    }

    private inner class WordAdapter :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_layout_word_show_chn, null) {

        @SuppressLint("SetTextI18n")
        override fun convert(helper: BaseViewHolder, item: Any?) {
            // A null item only writes its layout position into the pinyin field.
            val data = item as DictWord?
            if (data == null) {
                helper.setText(R.id.tv_pinyin, "" + helper.layoutPosition)
            } else {
                helper.setTypeface(R.id.tv_pinyin, DictFontLoader.instance.loadTypeface("font/hei.ttf"))
                helper.setText(R.id.tv_pinyin, WelderexAppStringApi.text2Html(data.info?.pinyin))

                helper.itemView.findViewById<AppAudioPlayView>(R.id.play_sound)
                    .setOnClickListener(ActionClickListener(this@WordShowView, helper, data))

                val iv_collect = helper.itemView.findViewById<ImageView>(R.id.iv_collect)
                // The collect icon is offered only when the view's context is a BaseActivity. Its
                // image follows FavoriteRepository's state for the word's uwid, and its listener
                // receives the holder, the word and this view.
                if (this@WordShowView.context is BaseActivity) {
                    iv_collect.visibility = View.VISIBLE
                    iv_collect.setImageResource(
                        if (FavoriteRepository.isCollected(data.uwid)) R.drawable.ic_collect_selected
                        else R.drawable.ic_collect_unselect
                    )
                    iv_collect.setTag(data)
                    iv_collect.setOnClickListener(ClickActionListener3(2, helper, data, this@WordShowView))
                    helper.itemView.findViewById<ImageView>(R.id.iv_collect).setImageResource(
                        if (FavoriteRepository.isCollected(data.uwid)) R.drawable.ic_collect_selected
                        else R.drawable.ic_collect_unselect
                    )
                } else {
                    iv_collect.visibility = View.GONE
                }

                // Rows are recycled, so each branch sets visibility explicitly. Without the
                // VISIBLE case, a row that once hid this field would keep it hidden for a word
                // that has a translation.
                if (data.info?.fanyi.isNullOrEmpty()) {
                    helper.itemView.findViewById<TextView>(R.id.tv_fanti).visibility = View.GONE
                } else {
                    helper.itemView.findViewById<TextView>(R.id.tv_fanti).visibility = View.VISIBLE
                    helper.setTypeface(R.id.tv_fanti, DictFontLoader.instance.loadTypeface("font/hei.ttf"))
                    helper.itemView.findViewById<TextView>(R.id.tv_fanti).text = WelderexAppStringApi.text2Html(data.info?.fanyi)
                }

                if (data.def.isNullOrEmpty()) {
                    helper.itemView.findViewById<TextView>(R.id.tv_def).visibility = View.GONE
                } else {
                    helper.itemView.findViewById<TextView>(R.id.tv_def).visibility = View.VISIBLE
                    helper.setTypeface(R.id.tv_def, DictFontLoader.instance.loadTypeface("font/hei.ttf"))
                    helper.itemView.findViewById<TextView>(R.id.tv_def).text = WelderexAppStringApi.text2Html(data.def)
                }
            }
        }
    }

    /**
     * Runs after the lazy delegates above are declared, so reading wordAdapter, emptyView and
     * headerView here creates each of them on first access.
     */
    init {
        View.inflate(application, R.layout.layout_view_word_show, this)
        findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(application)
        findViewById<RecyclerView>(R.id.recycle_view).adapter = wordAdapter
        findViewById<RecyclerView>(R.id.recycle_view).addItemDecoration(
            DividerItemDecoration(
                application,
                DividerItemDecoration.VERTICAL
            )
        )

        wordAdapter.setEmptyView(emptyView)
        wordAdapter.addHeaderView(headerView)
        wordAdapter.onItemClickListener = DictItemClickListener(this, application)

        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }

    /**
     * 按词头查词（IO 线程），无结果时按 .stem 规则；有原型的词条显示原型。结果填入列表。
     */
    suspend fun searchWord(text: String?) {
        // A null text returns without touching the list. Otherwise the key is trimmed and
        // lower-cased with the root locale, so the lookup does not depend on the device language.
        val key = text?.trim()?.lowercase(Locale.ROOT) ?: return
        val vm = viewModel ?: return
        // The lookups run on the IO dispatcher. setNewData below runs only after withContext
        // returns, back on the caller's dispatcher.
        val words = withContext(Dispatchers.IO) {
            val list = ArrayList<Any>()
            try {
                var uwids = vm.getDictWordsByKey(key)
                // The .stem lookup, with gtype as text, runs only when the direct key gives null
                // or an empty list.
                if (uwids.isNullOrEmpty()) uwids = vm.getUwidListByKey(key, ".stem", gtype.toString())
                uwids?.forEach { uwid ->
                    val word = vm.getDictWordByUwid(uwid, gtype) ?: return@forEach
                    // A word with a parent uwid is replaced by that parent, but if the parent
                    // cannot be loaded the word itself is kept. Uwids with no word are skipped.
                    val parent = if (!word.parentUwid.isNullOrEmpty()) vm.getDictWordByUwid(word.parentUwid, gtype) else null
                    list.add(parent ?: word)
                }
            } catch (e: Exception) {
                // An exception stops the loop but keeps the words collected so far, so the adapter
                // can receive a partial list rather than an empty one.
                WelderexLogApi.exception(tagName, e)
            }
            list
        }
        wordAdapter.setNewData(words)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_close -> {
                dismissCallBack?.invoke()
            }
        }
    }
}
