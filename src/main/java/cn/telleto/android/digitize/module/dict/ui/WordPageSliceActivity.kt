/*
 * Shows one dictionary entry in a WordPageSliceView, with a horizontal part-of-speech list, a
 * favorite button, a settings dialog and previous/next navigation over the uwid history held by
 * the view model. initViews resolves the entry from the intent through parseIntentExtras, shows it
 * and seeds the history. The view's word-changed callback then keeps currentUwid, the
 * part-of-speech list and the favorite icon in step. currentUwid and currentIndex are shared by
 * swipeWordHistory, updatePreOrNextStatus2 and the click handlers, and every view lookup goes
 * through findCachedView.
 */
package cn.telleto.android.digitize.module.dict.ui

import android.content.Intent
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ScrollView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.telleto.android.digitize.module.base.BaseActivity
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.WordExtraInfo

import com.welderex.ciku.AppHdbDictWord
import com.welderex.ciku.DaoAppHdb
import com.welderex.ciku.component.WordPageSliceView
import com.welderex.framework.api.WelderexAppResApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.ApiClient
import welderex.hub.AppViewModelFactory
import welderex.hub.BaseBindingAdapter3
import welderex.hub.DensityUtils
import welderex.hub.DialogHelper
import welderex.hub.HomeSuggestionsPostJob
import welderex.hub.PreferenceDelegate4
import welderex.hub.SettingPreference
import welderex.hub.WordPageSettingsLambda
import welderex.hub.WordPosAdapter
import welderex.hub.WordSearchViewModel2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 词库页面容器
 */
open class WordPageSliceActivity : BaseActivity(), View.OnClickListener {
    val viewModel: WordSearchViewModel2 by lazy {
        ViewModelProvider(this, AppViewModelFactory())[WordSearchViewModel2::class.java]
    }

    // 当前词条的uwid
    var currentUwid: String? = null
    /**
     * Holds the uwid to display when showWordByUwid is called with useAutoUwid = true: either the
     * auto_uwid extra, or the child entry whose parent replaced word_uwid in parseIntentExtras.
     */
    var autoUwid: String? = null
    /**
     * Position of the shown entry in viewModel.uwidHistory; it starts at 0, and only
     * swipeWordHistory changes it, so onNewIntent does not reset it.
     */
    var currentIndex = 0
    lateinit var posAdapter: WordPosAdapter
    /**
     * Filled from WelderexAppResApi in parseIntentExtras; when present and the extra carries an
     * index of 0 or more, the entry at that index replaces the requested uwid.
     */
    var uwidQueue: ArrayList<String>? = null

    /**
     * Persisted settings: voicePlayTwoTimes enables double playback when nonzero, playVoiceSpeed
     * is stored as text and parsed to a float in initViews, and englishWordThemeZici 0 picks the
     * grey icon tints while any other value picks green.
     */
    var showImageGuideEnglishPage by SettingPreference("033_2", true)

    var englishWordThemeZici by SettingPreference("043_02", 0)
    internal var voicePlayTwoTimes by SettingPreference("056", 0)
    internal var playVoiceSpeed by SettingPreference("057", "1")

    /**
     * getOrPut treats a stored null as absent, so an id whose findViewById returned null is looked
     * up again on the next call instead of staying cached as null.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    /**
     * Re-evaluates the previous/next buttons whenever the history LiveData emits, including the
     * first value set by initUwidHistory.
     */
    override fun initData4() {
        viewModel.uwidHistory.observe(
            this
        ) {
            updatePreOrNextStatus2()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_word_page_slice
    }

    override fun initViews() {
        // Must run before the checks below, since it fills currentUwid and autoUwid from the
        // intent.
        parseIntentExtras()
        (findCachedView(R.id.wordMenuViewStub) as ViewStub).inflate()
        DensityUtils.setStatusBarColor(
            this, ContextCompat.getColor(
                this, R.color.base_white
            )
        )

        posAdapter = WordPosAdapter(viewModel)
        (findCachedView(R.id.pos_recycle_view) as RecyclerView).adapter = posAdapter

        // Items carry an uwid as a Number; showWordByUwid then passes it as selectWordDictId, and
        // it still prefers autoUwid over currentUwid.
        posAdapter.onItemClickListener = object : BaseBindingAdapter3.ItemClickListener<Any?> {
            override fun onItemClick2(view: View, position: Int, data: Any?) {
                val uid: Int = (data as Number).toInt()
                posAdapter.selectedPosition = position
                posAdapter.notifyDataSetChanged()

                showWordByUwid(uid, true)
            }

        }
        (findCachedView(R.id.pos_recycle_view) as RecyclerView).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        //是否播放两遍音频
        (findCachedView(R.id.word_page_slice_view) as WordPageSliceView).enablePlayAudioTwice(
            voicePlayTwoTimes.toInt() != 0
        )
        //设置音频播放速度
        (findCachedView(R.id.word_page_slice_view) as WordPageSliceView).setAudioPlayerSpeed(
            playVoiceSpeed.toFloat()
        )
        (findCachedView(R.id.word_page_slice_view) as WordPageSliceView).enableAutoPlayAudio(true)

        (findCachedView(R.id.word_page_slice_view) as WordPageSliceView).setOnWordChangedListener(
            object : WordPageSliceView.OnWordChangedListener {
                // The lookup is fixed to gtype 17204; when it returns null, currentUwid keeps its
                // previous value, but the part-of-speech list is still refreshed for the shown
                // uwid.
                override fun onWordChanged(hdbDictWord: AppHdbDictWord) {
                    val dictWord = viewModel.getDictWordByUwid(
                        hdbDictWord.uwid.toString(), 17204
                    )
                    if (dictWord != null) {
                        // 有父词条时使用父词条的uwid
                        if (!dictWord.parentUwid.isNullOrEmpty()) {
                            // A child entry maps to its parent, so favorites and the collect icon
                            // are keyed on the parent uwid.
                            currentUwid = dictWord.parentUwid
                        } else {
                            currentUwid = hdbDictWord.uwid.toString()
                        }
                    }
                    //更新词性列表数据
                    posAdapter.setNewData(DaoAppHdb.getPosUwidList(hdbDictWord.uwid))
                    WelderexLogApi.nLog(logTag + "->initData() extraUwid=" + currentUwid)
                    // The icon update is dispatched onto the main thread because it changes views.
                    launch(Dispatchers.Main) {
                        updateCollectIcon()
                    }
                }
            })

        // Without an uwid there is nothing to show, so the activity closes; the buttons below get
        // listeners only on the success path.
        if (!currentUwid.isNullOrEmpty()) {
            showWordByUwid(useAutoUwid = true)

            // Init word history uwid list
            viewModel.initUwidHistory(currentUwid ?: "")

            (findCachedView(R.id.iv_collect) as ImageView).setOnClickListener(this) //收藏
            (findCachedView(R.id.iv_word_setting) as ImageView).setOnClickListener(this) //单词页面相关设置
            (findCachedView(R.id.iv_word_setting) as ImageView).visibility = View.VISIBLE
            (findCachedView(R.id.iv_pre_word) as ImageView).setOnClickListener(this)//前词条
            (findCachedView(R.id.iv_next_word) as ImageView).setOnClickListener(this)//后词条
            (findCachedView(R.id.iv_inner_search) as ImageView).visibility = View.GONE //内搜
            (findCachedView(R.id.iv_word_share) as ImageView).visibility = View.GONE //外分享
        } else {
            finish()
        }

    }
    override fun findCachedView(id: Int): View? {
        return viewCache.getOrPut(id) { findViewById(id) }
    }

    fun parseIntentExtras() {
        if (intent == null) {
            return
        }

        // The extra may be absent, so every read below is null-safe and can leave currentUwid
        // null.
        val extra = intent.getParcelableExtra<WordExtraInfo>("extra_data")
        autoUwid = extra?.auto_uwid  //传入的词条uuid
        // 没有传入自动词条时，将子词条的uuid转成父词条的uuid
        if (autoUwid.isNullOrEmpty()) {
            // An empty gtype falls back to 17204; otherwise it is parsed as an integer.
            val dictWord = viewModel.getDictWordByUwid(
                extra?.word_uwid, if (extra?.gtype.isNullOrEmpty()) 17204 else Integer.parseInt(
                    extra?.gtype!!
                )
            )

            if (dictWord != null) {
                if (!dictWord.parentUwid.isNullOrEmpty()) {
                    // Example: a child "123" with parent "100" gives autoUwid "123" and word_uwid
                    // "100", so the parent becomes currentUwid while the child is shown.
                    autoUwid = extra?.word_uwid

                    //transform select uuid to parent uuid
                    extra?.word_uwid = dictWord.parentUwid
                }
            }
        }

        uwidQueue = WelderexAppResApi.getUwidQueue()
        if (uwidQueue != null && !uwidQueue!!.isEmpty()) {
            //index需要从词条列表的原始数据中取到
            val index = extra?.uwidIndex ?: -1
            // A negative or missing index keeps the word_uwid resolved above; a non-negative one
            // takes that queue entry instead.
            if (index >= 0 && extra != null) {
                extra.word_uwid = uwidQueue!![index]
            }
        }

        WelderexLogApi.nLog(logTag + "词表列表：" + (uwidQueue?.size ?: 0))
        //界面直接拿指定词条进去
        currentUwid = extra?.word_uwid
    }

    //按uwid显示词义
    fun showWordByUwid(posUwid: Int = 0, useAutoUwid: Boolean = false) {
        // Falls back to currentUwid when autoUwid is null; if both are null, 0 is passed as the
        // uwid.
        var extraUwid = if (useAutoUwid) autoUwid else currentUwid
        extraUwid = extraUwid ?: currentUwid
        (findCachedView(R.id.word_page_slice_view) as WordPageSliceView).showWordByUwid(
            730f,
            if (extraUwid != null) Integer.parseInt(extraUwid) else 0,
            null,
            findCachedView(R.id.sv_slice) as ScrollView,
            selectWordDictId = posUwid
        )
    }

    /**
     * Moves currentIndex by offset (-1 or 1) through the history. Example: with count 3 and
     * currentIndex 0, offset -1 gives -1 and is ignored, while offset 1 shows history[1]. With
     * fewer than 2 entries, nothing moves.
     */
    fun swipeWordHistory(offset: Int) {
        WelderexLogApi.error(logTag, "swipWordHistory() offset=" + offset)
        //取历史记录中词条数量
        val count = viewModel.uwidHistory.getValue()?.size ?: 0
        if (count < 2) {
            return
        }

        (findCachedView(R.id.word_page_slice_view) as WordPageSliceView).post {
            // Index and uwid are read inside the posted block, after the view's queued work, so
            // they use the history as it is at run time.
            val index = currentIndex + offset
            if (index in 0 until count) {
                currentIndex = index
                currentUwid = viewModel.uwidHistory.getValue()?.get(index)
                showWordByUwid()
                updatePreOrNextStatus2()
            }
        }
    }

    /**
     * Re-enables the star, then chooses its icon and tint from the favorite state of currentUwid;
     * the favorite tint wins over the theme tint.
     */
    fun updateCollectIcon() {
        //根据收藏状态更新收藏图标
        (findCachedView(R.id.iv_collect) as ImageView).isEnabled = true
        val isFavorite = ApiClient.isFavorite(currentUwid)
        (findCachedView(R.id.iv_collect) as ImageView).setImageResource(
            if (isFavorite) R.drawable.ic_star_selected else R.drawable.ic_star_unselected
        )
        WelderexAppUiApi.setTint(
            findCachedView(R.id.iv_collect) as ImageView, ContextCompat.getColor(
                this, if (isFavorite) R.color.font_color_collect
                else if (englishWordThemeZici == 0) R.color.english_font_color_title_theme_grey_icon_enable
                else R.color.english_font_color_title_theme_green_icon_enable
            )
        )

    }

    fun updatePreOrNextStatus2() {
        WelderexLogApi.error(logTag, "updatePreOrNextStatus()")
        val uwidList = viewModel.uwidHistory.getValue()

        val size = uwidList?.size ?: 0
        // With 0 or 1 entries both buttons are disabled; otherwise, for example with size 3 and
        // currentIndex 2, previous is enabled and next is disabled.
        if (size < 2) {
            (findCachedView(R.id.iv_pre_word) as ImageView?)?.isEnabled = false
            (findCachedView(R.id.iv_next_word) as ImageView?)?.isEnabled = false
        } else {
            (findCachedView(R.id.iv_pre_word) as ImageView?)?.isEnabled =
                currentIndex > 0
            (findCachedView(R.id.iv_next_word) as ImageView?)?.isEnabled =
                currentIndex != size - 1
        }
        val color = ContextCompat.getColor(
            this,
            if (englishWordThemeZici == 0) R.color.english_font_color_title_theme_grey_icon_enable
            else R.color.english_font_color_title_theme_green_icon_enable
        )
        val colorDis = ContextCompat.getColor(
            this,
            if (englishWordThemeZici == 0) R.color.english_font_color_title_theme_grey_icon_disable
            else R.color.english_font_color_title_theme_green_icon_disable
        )
        // The tint is read back from isEnabled, so it must come after the enable logic above.
        WelderexAppUiApi.setTint(
            findCachedView(R.id.iv_pre_word) as ImageView,
            if ((findCachedView(R.id.iv_pre_word) as ImageView).isEnabled) color else colorDis
        )
        WelderexAppUiApi.setTint(
            findCachedView(R.id.iv_next_word) as ImageView,
            if ((findCachedView(R.id.iv_next_word) as ImageView).isEnabled) color else colorDis
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // An entry that is not yet a favorite goes straight into the default folder unless its
            // id is 99999. Favorites, and the 99999 case, open the folder dialog, whose dismissal
            // runs HomeSuggestionsPostJob.
            R.id.iv_collect -> {
                val isFavorite = ApiClient.isFavorite(currentUwid)
                val defaultFid: Int by PreferenceDelegate4("default_scb_fid", 50001)
                //如果没有收藏，并且默认收藏夹有效，则直接保存到默认收藏夹
                if (!isFavorite && defaultFid != 99999) {
                    ApiClient.addFavorite(1, defaultFid, currentUwid)
                    updateCollectIcon()
                    return
                }
                //弹框选择收藏夹
                DialogHelper.showAddCollection(this, 1, currentUwid)?.also { dialog ->
                    dialog.onDismissCallback = HomeSuggestionsPostJob(this)::run
                }
            }
            R.id.iv_pre_word ->
                swipeWordHistory(-1)
            R.id.iv_next_word ->
                swipeWordHistory(1)
            R.id.iv_word_setting -> {
                (findCachedView(R.id.iv_word_setting) as ImageView).isEnabled = false
                val dialog = DialogHelper.showEnglishWordDetailSetting(this)
                dialog?.onDismissCallback = WordPageSettingsLambda(this)
            }
        }
    }

    override fun onDestroy() {
        // A failure in releaseView is logged so that super.onDestroy still runs.
        try {
            (findCachedView(R.id.word_page_slice_view) as WordPageSliceView).releaseView()
        } catch (e: java.lang.Exception) {
            WelderexLogApi.exception(logTag, e)
        }
        super.onDestroy()

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that parseIntentExtras reads the new extras; the history
        // is not reseeded.
        setIntent(intent)
        parseIntentExtras()
        showWordByUwid(useAutoUwid = true)
    }
}
