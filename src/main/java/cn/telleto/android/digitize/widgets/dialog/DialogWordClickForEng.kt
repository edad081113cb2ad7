/*
 * Shows a list of English dictionary entries whose uwids arrive in the fragment arguments.
 * onCreate reads the arguments, initViews sets up the RecyclerView with a WordAdapter, and
 * initData loads the entries on the IO dispatcher and then hands them to the adapter on the main
 * thread. Each row renders its text as HTML in the bundled font, shows a favorite icon from
 * FavoriteRepository, and shows a sound button only when pronunciations exist. If wordAdapter is
 * still null when loading finishes, the loaded list is dropped because of the safe call.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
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
import com.welderex.widget.AppAudioPlayView
import welderex.hub.CollectionClickListener
import welderex.hub.DialogItemClickListener
import welderex.hub.FavoriteRepository
import welderex.hub.FontManager
import kotlin.Triple
import welderex.hub.ViewClickHandler2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 英文单词点击对话框
 */
class DialogWordClickForEng : BaseDialogFragment() {

    var queryListener: QueryListener? = null

    /**
     * Filled from "extra_uwids" in onCreate; stays null when there are no arguments, and then
     * loadWords passes null to the adapter.
     */
    private var uwids: ArrayList<String>? = null

    private var extraKey: String? = null
    private var wordAdapter: WordAdapter? = null

    /**
     * Scoped to the host activity, so the dialog shares the activity's BaseViewModel instance.
     */
    internal val viewModel by activityViewModels<BaseViewModel>()

    override fun initData() {
        launch(Dispatchers.Main) {
            viewModel.loadWords(this@DialogWordClickForEng, uwids)
        }
    }

    /**
     * 按 uwid 读出词条（IO 线程），再交给列表显示；查不到的词条为 null
     */
    private suspend fun BaseViewModel.loadWords(dialog: DialogWordClickForEng, uwids: List<String>?) {
        // map keeps the input order and size, so rows line up with uwids; for example [a, b, c]
        // with b unknown gives [A, null, C].
        val words = withContext(Dispatchers.IO) { uwids?.map { getDictWordByUwid(it) } }
        dialog.wordAdapter?.setNewData(words)
    }

    /**
     * Width is the full screen width in pixels and height wraps the content; the third value is
     * passed to the base class as it stands.
     */
    override fun getWindowParams() = Triple(resources.displayMetrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT, 0.7f)

    override fun getLayoutId() = R.layout.layout_view_english_word_show

    override fun initViews() {
        // The shared layout also has a logo area, which is hidden so that only the word list
        // shows.
        requireView().findViewById<RelativeLayout>(R.id.rl_logo).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.recycle_view).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.recycle_view).layoutManager = LinearLayoutManager(context)
        wordAdapter = WordAdapter()
        requireView().findViewById<RecyclerView>(R.id.recycle_view).adapter = wordAdapter
        wordAdapter?.setOnItemClickListener(DialogItemClickListener(this@DialogWordClickForEng, 1))
    }

    inner class WordAdapter : BaseQuickAdapter<DictWord?, BaseViewHolder>(R.layout.item_layout_word_click_eng, null) {
        override fun convert(helper: BaseViewHolder, item: DictWord?) {
            // The same font file is requested once for each of the four text views on every bind.
            helper.setTypeface(R.id.tv_word, FontManager.getInstance().loadTypeface("font/oxford_learnerdict.ttf"))
            helper.setTypeface(R.id.tv_symbol, FontManager.getInstance().loadTypeface("font/oxford_learnerdict.ttf"))
            helper.setTypeface(R.id.tv_pos, FontManager.getInstance().loadTypeface("font/oxford_learnerdict.ttf"))
            helper.setTypeface(R.id.tv_def, FontManager.getInstance().loadTypeface("font/oxford_learnerdict.ttf"))
            helper.setText(R.id.tv_word, WelderexAppStringApi.text2Html(item?.word))
            helper.setText(R.id.tv_pos, WelderexAppStringApi.text2Html(getString(R.string.symbol, item?.pos)))
            // Falls back to the first pronunciation's symbol when the entry has no symbol of its
            // own; if both are absent, null is rendered.
            helper.setText(R.id.tv_symbol, WelderexAppStringApi.text2Html(item?.symbol ?: item?.pron?.firstOrNull()?.symbol))
            helper.setText(R.id.tv_def, WelderexAppStringApi.text2Html(item?.def))
            //绑定收藏状态
            helper.itemView.findViewById<ImageView>(R.id.iv_collect).setImageResource(
                if (FavoriteRepository.isCollected(item?.uwid)
                ) R.drawable.ic_favorite_state_1 else R.drawable.ic_favorite_state_0
            )
            // The comparison with false is true only for a non-null item whose pron list is
            // non-empty; a null item or null pron gives null or true, so the button is hidden.
            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_sound).visibility =
                if (item?.pron?.isNullOrEmpty() == false) View.VISIBLE else View.GONE
            // New listeners are built on every bind with the current item and holder, so recycled
            // rows never keep a stale item.
            helper.itemView.findViewById<AppAudioPlayView>(R.id.play_sound).setOnClickListener(ViewClickHandler2(item, this@DialogWordClickForEng, helper, 2))
            helper.itemView.findViewById<ImageView>(R.id.iv_collect).setOnClickListener(CollectionClickListener(item, helper, this@DialogWordClickForEng, 2))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional; without them uwids and extraKey remain null.
        arguments?.let {
            uwids = it.getStringArrayList("extra_uwids")
            extraKey = it.getString("extra_key")
        }
    }

    interface QueryListener {
        fun onQuery(query: String)
    }
}
