/*
 * Shows the dictionary entry for one lookup key in a dialog. onCreate reads the key from the
 * arguments, and initViews uses it with the activity-scoped view model to get a list of word ids.
 * The first id fills either a single-character header or a phrase header, and no ids gives a
 * no-result message. The whole id list then goes to the inner adapter, which looks up each id
 * again in the view model when it binds a row. initViews depends on onCreate having set wordKey
 * first.
 */
package cn.telleto.android.digitize.widgets.dialog

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.BaseDialogFragment
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.widgets.FontTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.welderex.framework.api.WelderexAppStringApi

import welderex.hub.ApiRequests
import welderex.hub.FontManager
import welderex.hub.ItemClickDispatcher
import welderex.hub.LazyFactory
import welderex.hub.NoOpClickListener
import welderex.hub.NoResultClickListener
import welderex.hub.TextConverter
import kotlin.Triple

class DialogWordShow : BaseDialogFragment(), View.OnClickListener {
  /**
   * Stays null until onCreate reads "extra_key" from the arguments.
   */
  private var wordKey: String? = null
  /**
   * Set once in initViews. Later calls reach it through the safe-call operator.
   */
  internal var wordAdapter: WordAdapter? = null


  override fun getLayoutId(): Int {
    return R.layout.layout_dialog_word_show
  }

  override fun getWindowParams(): Triple<Int, Int, Float>? {
    return null
  }

  override fun initViews() {

    rootView.findViewById<FloatingActionButton>(R.id.fab_close).setOnClickListener(this)
    rootView.findViewById<RecyclerView>(R.id.recycle_view).let {
      it.layoutManager = LinearLayoutManager(context)
      it.adapter = WordAdapter().also { d -> wordAdapter = d }
      it.addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    }
    // The word header and the phrase header both use the song font.
    rootView.findViewById<AppCompatTextView>(R.id.tv_word).typeface = FontManager.getInstance().loadTypeface("font/song.ttf")
    rootView.findViewById<AppCompatTextView>(R.id.tv_parse).typeface = FontManager.getInstance().loadTypeface("font/song.ttf")

    // Throws NullPointerException when the arguments carried no "extra_key", so callers must
    // always supply it.
    val wk = wordKey!!
    rootView.findViewById<RecyclerView>(R.id.recycle_view)?.let {
      // Returns word ids for the key. A null or empty list takes the no-result branch below.
      val rvWords = viewModel.getDictWordsByKey(wk)

      if (!rvWords.isNullOrEmpty()) {

        // Only the first id drives the header. Every id, the first included, appears as a row in
        // the list.
        val dictWord = viewModel.getDictWordByUwid(rvWords[0])
        rootView.findViewById<TextView>(R.id.tv_no_result).visibility = View.GONE
        // Clears any listener on the hidden view, so it does not respond to clicks.
        rootView.findViewById<TextView>(R.id.tv_no_result).setOnClickListener(null)

        // Length counts UTF-16 units. For example, "好" (length 1) gets the word header and "你好"
        // (length 2) gets the phrase header. A character outside the Basic Multilingual Plane has
        // length 2 and also gets the phrase header.
        if (wk.length == 1) {
          rootView.findViewById<LinearLayout>(R.id.ll_header_word).visibility = View.VISIBLE
          rootView.findViewById<LinearLayout>(R.id.ll_header_phrase).visibility = View.GONE
          rootView.findViewById<AppCompatTextView>(R.id.tv_word).text=dictWord?.key
          rootView.findViewById<TextView>(R.id.tv_ziji).
              let{d->
                    d.visibility = if(dictWord?.info?.ziji != null && dictWord.info?.ziji!!.isNotEmpty()) View.VISIBLE else View.GONE
                    d.text=WelderexAppStringApi.text2Html(getString(R.string.def_text_level_pre,dictWord?.info?.ziji))

              }
          rootView.findViewById<TextView>(R.id.tv_bihua).
              let{d->
                    d.visibility = if(dictWord?.info?.bihua != null && dictWord.info?.bihua!!.isNotEmpty()) View.VISIBLE else View.GONE
                    d.text=WelderexAppStringApi.text2Html(getString(R.string.def_text_bh_pre,dictWord?.info?.bihua))

              }
          rootView.findViewById<TextView>(R.id.tv_bushou).
              let{d->
                    d.visibility = if(dictWord?.info?.bushou != null && dictWord.info?.bushou!!.isNotEmpty()) View.VISIBLE else View.GONE
                    d.text=WelderexAppStringApi.text2Html(getString(R.string.def_text_bs_pre,dictWord?.info?.bushou))

              }
          rootView.findViewById<TextView>(R.id.tv_jiegou).
              let{d->
                    d.visibility = if(dictWord?.info?.jiegou != null && dictWord.info?.jiegou!!.isNotEmpty()) View.VISIBLE else View.GONE
                    d.text=WelderexAppStringApi.text2Html(getString(R.string.def_text_bs_pre,dictWord?.info?.jiegou))

              }
        } else {
          rootView.findViewById<LinearLayout>(R.id.ll_header_word).visibility = View.GONE
          rootView.findViewById<LinearLayout>(R.id.ll_header_phrase).visibility = View.VISIBLE
          rootView.findViewById<AppCompatTextView>(R.id.tv_parse).text = dictWord?.key
        }
      } else {
        rootView.findViewById<LinearLayout>(R.id.ll_header_word).visibility = View.GONE
        rootView.findViewById<LinearLayout>(R.id.ll_header_phrase).visibility = View.GONE
        rootView.findViewById<TextView>(R.id.tv_no_result).visibility = View.VISIBLE
        // A 35-character key shows its first 30 characters plus "...". A key of exactly 30
        // characters is shown unchanged.
        val shownKey=if(wk.length>30) wk.substring(0,30)+"..." else wk
        rootView.findViewById<TextView>(R.id.tv_no_result).text = WelderexAppStringApi.text2Html(getString(R.string.word_show_no_result,shownKey))
        rootView.findViewById<TextView>(R.id.tv_no_result).setOnClickListener(NoResultClickListener(this, wk))
      }
      // Runs in both branches, so the list is given this key's result even when it is null or
      // empty.
      wordAdapter?.setNewData(rvWords)

    }
    // Registered after the data is set. It passes this fragment and the constant 1.
    wordAdapter?.setOnItemClickListener(ItemClickDispatcher(this, 1))
  }
  override fun onClick(view: View?) {
    // Only the close button is handled. Any other id falls through with no action.
    when (view?.id) {
      R.id.fab_close -> {
        dismiss()
      }
    }
  }
  override fun initData() {

  }
  /**
   * Lazily shares one BaseViewModel instance with the host activity. It is first read in
   * initViews.
   */
  private val viewModel by activityViewModels<BaseViewModel>()
  override fun onCreate(savedInstanceState: Bundle?) {
    // wordKey is read before super.onCreate runs.
    arguments?.apply {
      wordKey = getString("extra_key")
    }
    super.onCreate(savedInstanceState)
  }
  /**
   * 单词适配器
   */
  inner class WordAdapter
      : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_layout_word_show,null) {
    override fun convert(
        helper: BaseViewHolder,
        item: Any?
    ){
      // Items are id strings. Any other non-null type makes this cast throw ClassCastException.
      val uwid=item as String?
      viewModel.getDictWordByUwid(uwid)?.let {
        helper.setTypeface(R.id.tv_pinyin, FontManager.getInstance().loadTypeface("font/hei.ttf"))
        helper.setTypeface(R.id.tv_fanti, FontManager.getInstance().loadTypeface("font/hei.ttf"))
        helper.setTypeface(R.id.tv_def, FontManager.getInstance().loadTypeface("font/hei.ttf"))
        // A null pinyin shows as an empty string.
        helper.setText(R.id.tv_pinyin, it.info?.pinyin?:"")
        helper.setText(R.id.tv_def, TextConverter.KeyEncoder.convertDef(it.def))
        helper.setText(R.id.tv_fanti, WelderexAppStringApi.text2Html(it.info?.fanyi?:""))
        // Visibility follows whether fanyi is non-empty. A null fanyi counts as false.
        helper.setGone(R.id.tv_fanti, it.info?.fanyi?.isNotEmpty()?:false)
        // The favorite state is read again on every bind, so a recycled row always gets the icon
        // for its own id.
        helper.itemView.findViewById<ImageView>(R.id.iv_collect).setImageResource(if(ApiRequests.isFavorite(uwid)) R.drawable.ic_favorite_state_1 else R.drawable.ic_favorite_state_0)
        helper.itemView.findViewById<FontTextView>(R.id.iv_audio).setOnClickListener(NoOpClickListener())
        helper.itemView.findViewById<ImageView>(R.id.iv_collect).setOnClickListener(NoOpClickListener())
      }?:run {
        // When the id resolves to no word, the row shows only its layout position in the pinyin
        // view.
        helper.setText(R.id.tv_pinyin, helper.layoutPosition.toString())
      }
    }

    // Only delegates to the base implementation.
    override fun setNewData(data: List<Any>?) {
      super.setNewData(data)
    }
  }

  companion object {
    /**
     * Runs once, when the class is initialized.
     */
    init {
      LazyFactory.create { "DialogWordShow" }
    }
  }
}
