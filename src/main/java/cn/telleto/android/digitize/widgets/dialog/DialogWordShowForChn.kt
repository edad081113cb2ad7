/*
 * Shows a dialog that lists dictionary entries, given as uwids in the fragment arguments, with a
 * header taken from the first entry or from a key. onCreate reads the arguments before base
 * initialization. initViews sets up the close button, the list, the fonts and row clicks. initData
 * then fills the header, reports a query string to the listener and hands the uwids to
 * WordAdapter, which looks up each row through the view model shared with the activity.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.widget.AppAudioPlayView

import welderex.hub.CollectClickListener
import welderex.hub.FavoriteManager
import welderex.hub.FontManager
import welderex.hub.ListDividerDecoration
import welderex.hub.PlaySoundClickListener
import welderex.hub.TextConverter
import kotlin.Triple

class DialogWordShowForChn : BaseDialogFragment(), View.OnClickListener {
    companion object {
        private val TAG by lazy { "DialogWordShowForChn" }
    }

    /**
     * Null when the argument is missing; initData then returns early and leaves the layout
     * untouched.
     */
    private var uwids: ArrayList<String>? = null
    private var key : String? = null
    private var adapter: WordAdapter? = null
    /**
     * Scoped to the host activity, so rows are looked up in the activity's data rather than in a
     * dialog-only copy.
     */
    private val viewModel: BaseViewModel by activityViewModels()
    /**
     * Set by the caller; it receives the first entry's word, or its key when the word is null.
     */
    var listener : OnQueryListener? = null

    override fun initData() {
        val uwids = this.uwids
        // Also bails out when the inflated layout has no recycle_view, so the header and list stay
        // as inflated.
        if(uwids == null || rootView.findViewById<RecyclerView?>(R.id.recycle_view) == null){
            return
        }
        if (uwids.isNotEmpty()) {
            // Only the first uwid drives the header and the query; any other uwids appear only as
            // list rows.
            val uwid = uwids[0]
            val dictWord = viewModel.getDictWordByUwid(uwid)
            rootView.findViewById<TextView>(R.id.tv_no_result).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.tv_no_result).setOnClickListener(null)
            // If the first entry resolves to neither a word nor a key, onQuery is not called.
            val queryKey = dictWord?.word ?: dictWord?.key
            if (queryKey != null) {
                listener?.onQuery(queryKey)
            }
            rootView.findViewById<LinearLayout>(R.id.ll_header_word).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.ll_header_phrase).visibility = View.VISIBLE
            // If the lookup returned null, the header gets text2Html(null) while the row list is
            // still filled.
            rootView.findViewById<AppCompatTextView>(R.id.tv_parse).text =
                WelderexAppStringApi.text2Html(dictWord?.word)
        } else {
            // An empty list shows the no-result text and uses the key argument as the header
            // instead.
            rootView.findViewById<TextView>(R.id.tv_no_result).visibility = View.VISIBLE
            rootView.findViewById<LinearLayout>(R.id.ll_header_word).visibility = View.GONE
            rootView.findViewById<LinearLayout>(R.id.ll_header_phrase).visibility = View.VISIBLE
            rootView.findViewById<AppCompatTextView>(R.id.tv_parse).text = WelderexAppStringApi.text2Html(key)
        }
        // Rows are bound only if initViews has already created the adapter; otherwise the list
        // stays empty.
        adapter?.setNewData(uwids)
    }

    override fun getWindowParams(): Triple<Int,Int,Float>? {
        // Width is the full display width and height wraps the content; the third value goes to
        // the base class unchanged.
        return Triple(resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT,0.7F)
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_dialog_word_show_chn
    }

    override fun initViews() {
        rootView.findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener(this)
        rootView.findViewById<RecyclerView>(R.id.recycle_view).layoutManager =
            LinearLayoutManager(context)
        adapter = WordAdapter()
        rootView.findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        rootView.findViewById<RecyclerView>(R.id.recycle_view)
            .addItemDecoration(ListDividerDecoration(requireContext()))
        rootView.findViewById<AppCompatTextView>(R.id.tv_word).typeface =
            FontManager.getTypeface("font/song.ttf")
        rootView.findViewById<AppCompatTextView>(R.id.tv_parse).typeface =
            FontManager.getTypeface("font/song.ttf")

        // 点击词条：打开该 uwid 的词条页并关闭弹框
        adapter?.setOnItemClickListener { _, _, position ->
            val uwid = adapter?.getItem(position)
            // A null or empty uwid is ignored and the dialog stays open. If the host is not a
            // BaseActivity, nothing opens, but the dialog still closes.
            if (!uwid.isNullOrEmpty()) {
                (activity as? cn.telleto.android.digitize.module.base.BaseActivity)?.openWordByUwid(uwid)
                dismiss()
            }
        }
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.fab_close) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fields are filled before super.onCreate so they are already set when the base class
        // starts its own setup.
        if (arguments != null) {
            uwids = arguments?.getStringArrayList("extra_uwids")
            key = arguments?.getString("extra_key")
        }
        super.onCreate(savedInstanceState)
    }

    /**
     * Inner so that rows can reach the fragment's viewModel and pass the fragment to the click
     * listeners.
     */
    inner class WordAdapter : BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.item_layout_word_show_chn,
        null
    ) {
        override fun convert(holder: BaseViewHolder, item: String) {
            val dictWord = viewModel.getDictWordByUwid(item)
            // For an unresolved uwid, the row shows its position as the pinyin and clears its
            // text. The listeners are removed so a recycled view does not keep handlers bound to
            // an earlier entry.
            if(dictWord == null){
                holder.setText(R.id.tv_pinyin, "${holder.layoutPosition}")
                holder.setText(R.id.tv_def, "")
                holder.setText(R.id.tv_fanti, "")
                holder.setGone(R.id.tv_fanti, false)
                holder.itemView.findViewById<ImageView>(R.id.iv_collect).setImageResource(
                    if(FavoriteManager.instance.isFavorite(item))
                        R.drawable.ic_favorite_state_1
                    else R.drawable.ic_favorite_state_0
                )
                holder.itemView.findViewById<AppAudioPlayView>(R.id.play_sound).setOnClickListener(null)
                holder.itemView.findViewById<ImageView>(R.id.iv_collect).setOnClickListener(null)
                return
            }
            holder.setTypeface(R.id.tv_pinyin,FontManager.getTypeface("font/hei.ttf"))
            holder.setTypeface(R.id.tv_fanti,FontManager.getTypeface("font/hei.ttf"))
            holder.setTypeface(R.id.tv_def,FontManager.getTypeface("font/hei.ttf"))
            // Pinyin prefers info.pinyin, then the top-level pinyin, then an empty string.
            holder.setText(R.id.tv_pinyin, dictWord.info?.pinyin ?: dictWord.pinyin ?: "")
            holder.setText(
                R.id.tv_def,
                WelderexAppStringApi.text2Html(TextConverter.KeyEncoder.convertDef(dictWord.def) ?: "")
            )
            holder.setText(
                R.id.tv_fanti,
                WelderexAppStringApi.text2Html(dictWord.info?.fanyi ?: "")
            )
            holder.setGone(R.id.tv_fanti, !dictWord.info?.fanyi.isNullOrEmpty())
            // The favorite icon is checked against FavoriteManager by uwid on every bind, so a
            // recycled row never shows stale state.
            holder.itemView.findViewById<ImageView>(R.id.iv_collect).
            setImageResource(
                if(FavoriteManager.instance.isFavorite(item))
                    R.drawable.ic_favorite_state_1
                else R.drawable.ic_favorite_state_0
            )
            // New sound and collect listeners are built on each bind from this row's entry, the
            // fragment and the holder.
            holder.itemView.findViewById<AppAudioPlayView>(R.id.play_sound).setOnClickListener(PlaySoundClickListener(dictWord,this@DialogWordShowForChn,holder))
            holder.itemView.findViewById<ImageView>(R.id.iv_collect)
                .setOnClickListener(CollectClickListener(dictWord,this@DialogWordShowForChn,holder))
        }
    }

    /**
     * The caller implements this to receive the first entry's word or key when the dialog loads
     * its data.
     */
    interface OnQueryListener{
        fun onQuery(query:String)
    }
}
