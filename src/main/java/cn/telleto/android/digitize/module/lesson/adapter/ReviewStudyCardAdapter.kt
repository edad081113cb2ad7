/*
 * Binds review flashcards for DictWord items, each showing the headword in a bundled font, a
 * chip-laid pronunciation list, a phonetic line, a familiarity colour and a definition area. The
 * sections shown depend on the current CardType. setCardType stores the type, posts it to the view
 * model and requests a partial refresh of the item at position with payload 899. convertPayloads
 * answers that payload by reapplying only section visibility and definition text. Each full bind
 * builds a fresh PronounceAdapter and records it in pronounceAdapters by adapter position. On
 * educational-device free builds, pronunciations are first filtered to those whose audio data can
 * be found.
 */
package cn.telleto.android.digitize.module.lesson.adapter

import android.graphics.Paint
import android.text.TextUtils
import android.util.SparseArray
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.module.home.adapter.PronounceAdapter
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.welderex.ciku.DaoAppHdb
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppResourceHub
import welderex.hub.FontLoader
import welderex.hub.FontManager
import welderex.hub.LearningViewModel
import welderex.hub.ObservableState
import welderex.hub.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ReviewStudyCardAdapter(
    private val scope: CoroutineScope?,
    data: ArrayList<DictWord>?,
    internal val viewModel: LearningViewModel
) : BaseQuickAdapter<DictWord, BaseViewHolder>(R.layout.item_review_study_card, data) {

    /**
     * Index of the card that setCardType refreshes; it is set from outside the adapter.
     */
    var position = 0
    private var cardType = CardType.TYPE_ALL
    /**
     * Keyed by adapter position. A rebind at the same position replaces the earlier entry.
     */
    val pronounceAdapters = SparseArray<PronounceAdapter>()
    var listener: PronounceListener? = null
    // 是否自动朗读（由页面的静音开关同步）
    private var autoPlayEnabled = true

    fun setAutoPlay(autoPlay: Boolean) {
        autoPlayEnabled = autoPlay
    }
    /**
     * Compared with 17204 in both bind paths to choose between word.getDefine and
     * viewModel.getWordDef.
     */
    private val gtypeId = WelderexAppEnvApi.gtypeId
    private val defineType: Int

    init {
        // The delegated value is read once during construction into defineType, so later changes
        // to the delegate do not reach this adapter.
        val infoBy: Int by ObservableState("072", 1)
        defineType = infoBy
    }

    /**
     * 朗读实体词
     */
    fun playPronounce(position: Int, uwid: String) {
        // Plays only in TYPE_WORD mode and only when the view model's autoPlay is set. The
        // coroutine runs in viewModelScope, so it is cancelled when the view model is cleared.
        if (cardType == CardType.TYPE_WORD) {
            if (viewModel.autoPlay) {
                WelderexLogApi.info("ReviewStudyCardAdapter", "doPlay:重试次数$position")
                viewModel.viewModelScope.launch {
                    PlayPronounceRoutine(this@ReviewStudyCardAdapter, uwid, position).orderly()
                }
            }
        }
    }

    /**
     * 设置卡片类型
     *
     * @param type 卡片类型
     */
    fun setCardType(type: CardType) {
        // The type is stored before the refresh is requested, because convertPayloads reads
        // cardType when it handles payload 899.
        cardType = type
        viewModel.adapterEvent.postValue(cardType)
        notifyItemChanged(position, 899)
    }

    override fun convert(helper: BaseViewHolder, item: DictWord) {
        val word = item
        helper.setTypeface(R.id.tv_review_card_word, FontManager.getInstance().loadTypeface("font/oxford_learnerdict.ttf"))
        helper.setText(R.id.tv_review_card_word, WelderexAppStringApi.text2Html(word.word))

        //初始化拼音
        val rvProns = helper.getView<RecyclerView>(R.id.rv_review_card_prons)
        // A builder is created on every bind, but it is attached only when the RecyclerView has no
        // layout manager, so a recycled holder keeps its first one.
        val layoutManager = ChipsLayoutManager.newBuilder(mContext)
            .setScrollingEnabled(false)
            .b(1)
            .c()
            .build()
        if (rvProns.layoutManager == null) {
            rvProns.layoutManager = layoutManager
        }
        // A null uwid becomes an empty sound path for the pronunciation adapter.
        val soundPath = word.uwid ?: ""
        val prons: ArrayList<DictWord.DictPronounce>? = word.pron
        var list = prons
        // Outside free educational builds, list stays the original pron list. Inside them, list is
        // reset to null and rebuilt from the pronunciations that pass the audio check.
        if (prons != null && prons.isNotEmpty() && WelderexAppEnvApi.isEducationalDevicesFreeApp()) {
            list = null
            // keep only pronunciations whose audio is actually available
            prons.forEach {
                // The key is the part of the name after the first '/'. For example "a/b.mp3" gives
                // "b.mp3", and a name without '/' is used whole because indexOf returns -1. The
                // local-dictionary lookup strips ".mp3", giving "b". An empty or null name counts
                // as not available.
                val check = it.name.takeIf { name -> !name.isNullOrEmpty() }?.let { name ->
                    name.substring(name.indexOf("/") + 1).let { last ->
                        val hdb = DaoAppHdb.instance
                        val data = if (hdb.isHdbLoaded) {
                            hdb.getAudioData(last)
                        } else {
                            val dataPath = WelderexAppFileApi.getEducationalDevicesPreBuildInDataPath("oxford_learnerdict.audio")
                            AppResourceHub.instance.loadLocalDict("oxford_learnerdict.audio", dataPath)
                                ?.searchByKeyForBuffer2(last.replace(".mp3", ""))
                        }
                        data != null && data.isNotEmpty()
                    }
                } ?: false

                if (check) {
                    if (list == null) {
                        list = arrayListOf()
                    }
                    list?.add(it)
                }
            }
        }

        val adapter = PronounceAdapter(viewModel).apply {
            this.soundPath = soundPath
            setNewData(list ?: arrayListOf())
        }

        word.language
        if (!word.parentUwid.isNullOrEmpty()) {
            // For a word with a parent uwid and at most one pronunciation, the pronunciation chips
            // hide their symbol.
            if ((word.pron?.size ?: 0) <= 1) {
                adapter.showSymbol = false
                adapter.notifyDataSetChanged()
            }
        }
        adapter.bindToRecyclerView(rvProns)
        rvProns.visible(true)
        pronounceAdapters.put(helper.adapterPosition, adapter)

        // A blank pos and the literal text "null" are both normalised to an empty string on the
        // item itself.
        if (TextUtils.isEmpty(word.pos) || word.pos == "null") {
            word.pos = ""
        }
        // Phonetic text is set only when there are no pronunciations or the first one lacks
        // pinyin. In that case pinyin is preferred and symbol is the fallback.
        if (!word.pron.isNullOrEmpty()) {
            if (word.pron?.firstOrNull()?.pinyin.isNullOrEmpty()) {
                helper.setText(R.id.tv_word_symbol, WelderexAppStringApi.text2Html(word.pinyin ?: word.symbol))
            }
        } else {
            helper.setText(R.id.tv_word_symbol, WelderexAppStringApi.text2Html(word.pinyin ?: word.symbol))
        }
        // The phonetic line is hidden only when word.symbol is non-empty and the first
        // pronunciation has its own symbol. In every other case it is shown.
        if (!word.symbol.isNullOrEmpty()) {
            if (!word.pron?.firstOrNull()?.symbol.isNullOrEmpty()) {
                helper.setGone(R.id.tv_word_symbol, false)
            } else {
                helper.setGone(R.id.tv_word_symbol, true)
            }
        } else {
            helper.setGone(R.id.tv_word_symbol, true)
        }
        // Familiarity is read from the collection database on each bind; uwid must be non-null
        // here. A value of 4 gives the mastered colour.
        word.familiar = DBCollectionApi.findWordFamiliar(word.uwid!!)
        helper.setTypeface(FontLoader.loadFont("font/oxford_learnerdict.ttf"), R.id.tv_review_card_def, R.id.tv_word_symbol)
        helper.setTextColor(R.id.tv_review_card_word, ContextCompat.getColor(mContext, if (word.familiar == 4) R.color.color_review_master else R.color.font_color_main))
        val tvDetail = helper.itemView.findViewById<TextView>(R.id.tv_review_card_detail)
        tvDetail.paintFlags = tvDetail.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        // These clicks reach the adapter's item-child click listener rather than the item click.
        helper.addOnClickListener(R.id.tv_review_card_detail)
        helper.addOnClickListener(R.id.tv_review_card_word)
        // The same visibility and text table is repeated in convertPayloads for payload 899, so
        // the two must change together.
        when (cardType) {
            CardType.TYPE_ALL, CardType.TYPE_WRONG -> {
                helper.setGone(R.id.ll_review_card_word_content, true)
                helper.setGone(R.id.ll_review_card_define_content, true)
                helper.setGone(R.id.ll_review_card_detail, true)
                if (gtypeId == 17204) {
                    helper.setText(R.id.tv_review_card_def, word.getDefine(defineType))
                } else {
                    helper.setText(R.id.tv_review_card_def, viewModel.getWordDef(word, defineType, 16))
                }
            }
            CardType.TYPE_WORD -> {
                helper.setGone(R.id.ll_review_card_word_content, true)
                helper.setGone(R.id.ll_review_card_define_content, true)
                helper.setGone(R.id.ll_review_card_detail, false)
                helper.setText(R.id.tv_review_card_def, viewModel.getWordSymbol(word, 16))
            }
            CardType.TYPE_DEFINE -> {
                helper.setGone(R.id.ll_review_card_word_content, false)
                helper.setGone(R.id.ll_review_card_define_content, true)
                helper.setGone(R.id.ll_review_card_detail, false)
                helper.setText(R.id.tv_review_card_def, viewModel.getWordDef(word, defineType, 16))
            }
        }
    }

    /**
     * The first 899 payload reapplies the card-type layout and returns, skipping the base call.
     * Lists without 899 go to the base implementation. The item may be null here, which the safe
     * call on getDefine allows.
     */
    override fun convertPayloads(helper: BaseViewHolder, item: DictWord?, payloads: MutableList<Any>) {
        for (payload in payloads) {
            when (payload) {
                899 -> {
                    when (cardType) {
                        CardType.TYPE_ALL, CardType.TYPE_WRONG -> {
                            helper.setGone(R.id.ll_review_card_word_content, true)
                            helper.setGone(R.id.ll_review_card_define_content, true)
                            helper.setGone(R.id.ll_review_card_detail, true)
                            if (gtypeId == 17204) {
                                helper.setText(R.id.tv_review_card_def, item?.getDefine(defineType))
                            } else {
                                helper.setText(R.id.tv_review_card_def, viewModel.getWordDef(item, defineType, 16))
                            }
                        }
                        CardType.TYPE_WORD -> {
                            helper.setGone(R.id.ll_review_card_word_content, true)
                            helper.setGone(R.id.ll_review_card_define_content, true)
                            helper.setGone(R.id.ll_review_card_detail, false)
                            helper.setText(R.id.tv_review_card_def, viewModel.getWordSymbol(item, 16))
                        }
                        CardType.TYPE_DEFINE -> {
                            helper.setGone(R.id.ll_review_card_word_content, false)
                            helper.setGone(R.id.ll_review_card_define_content, true)
                            helper.setGone(R.id.ll_review_card_detail, false)
                            helper.setText(R.id.tv_review_card_def, viewModel.getWordDef(item, defineType, 16))
                        }
                    }
                    return
                }
            }
        }
        super.convertPayloads(helper, item, payloads)
    }

    /**
     * 卡片类型
     */
    enum class CardType {
        /**
         * TYPE_ALL and TYPE_WRONG render identically in both bind paths.
         */
        TYPE_ALL,
        TYPE_WRONG,
        TYPE_WORD,
        TYPE_DEFINE
    }

    interface PronounceListener {

        fun onPronounceSelected(id: String, list: ArrayList<DictWord.DictPronounce>)
    }

}
