/*
 * Shows one dictionary word page whose content DaoAppHdb produces, and sends taps back to it in
 * page units. showWordByKey or showWordByUwid store the host widgets. loadWordPage then runs, at
 * once or after the next layout while scaleRatio is null; it registers fonts, sets up or
 * reattaches the renderer, queries the key, fills the list and participle areas and picks
 * currentUwid. uiInvalidate2 drops the recorded Picture, so the next onDraw starts a new recording
 * and calls loadWordByUwid. The draw* methods paint into whatever canvas is recording, and later
 * frames replay it scaled.
 */
package com.welderex.ciku.component

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Picture
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RequiresApi
import androidx.recyclerview.widget.RecyclerView
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.ciku.AppHdbDictWord
import com.welderex.ciku.AppHdbGuShiWenSlice
import com.welderex.ciku.AppHdbPathPoint
import com.welderex.ciku.DaoAppHdb
import com.welderex.ciku.adapter.HaierParticipleWordsLayoutManager
import com.welderex.ciku.ui.AppStrokeShowHighApiActivity
import com.welderex.ciku.ui.AppStrokeShowLowApiActivity
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.api.WelderexAppStringApi
import com.welderex.framework.api.WelderexAppThreadApi
import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.ui.activity.AppImageShowActivity
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppAudioPlayerImpl
import welderex.hub.AppAudioTrackImpl
import welderex.hub.AudioListener
import welderex.hub.AudioLoadingTimerTask
import welderex.hub.FavoriteTask
import welderex.hub.GushiwenViewAssembler
import welderex.hub.ParticipleWordsAdapter
import welderex.hub.ConfigFlag
import welderex.hub.ScrollCanvasTask
import welderex.hub.TtsAudioTask
import welderex.hub.ViewExt
import welderex.hub.setVisible
import androidx.core.view.isVisible
import welderex.hub.WordNotFoundRunnable
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.Timer
import java.util.TimerTask

//页面显示类
class WordPageSliceView : View, GestureDetector.OnGestureListener, AudioListener {
    interface OnFavoriteStatusChangedListener
    interface OnFullSentenceViewShowListener
    interface OnGradeDataCallbackListener
    interface OnPinduCalledListener
    interface OnPosChangedListener
    interface OnSchoolAgeCallbackListener

    interface OnTtsAudioPlayListener
    interface OnWordChangedListener {
        fun onWordChanged(wordChanged: AppHdbDictWord)

    }

    internal val TAG = "WordPageSliceView"
    // 同 TAG（Java 任务类按字段读取）
    @JvmField
    internal val logTag: String = TAG

    //////////////////////////////////////////////////// 画布绘图 ////////////////////////////////////////////////////
    private val viewPaint: Paint by lazy { Paint() }
    private val viewPath: Path by lazy { Path() }
    private val viewRectF: RectF by lazy { RectF() }
    /**
     * -1 means no clip save is pending. drawClip stores the save count here, and drawRestore
     * restores only when it is non-negative, then resets it to -1.
     */
    private var savedCanvasState: Int = -1

    //////////////////////////////////////////////////// 字体 ////////////////////////////////////////////////////
    private val viewFontIdPathMapping: HashMap<String, String> by lazy { HashMap() }
    /**
     * Caches Typefaces that drawText has loaded, keyed by the same font id as the path map above,
     * so each font file is read once after it first loads. releaseView clears both maps.
     */
    private val viewFontCacheMapping: HashMap<String, Typeface> by lazy { HashMap() }

    //////////////////////////////////////////////////// 页面布局 ////////////////////////////////////////////////////
    private var layoutDone: Boolean = false

    //////////////////////////////////////////////////// 绘图区域 ////////////////////////////////////////////////////
    private var canvas: Canvas? = null
    /**
     * The recording that is being built, paired with canvas. null means the next onDraw must start
     * a new recording and reload the word; uiInvalidate2 sets it to null.
     */
    private var picture: Picture? = null
    /**
     * The page width given to showWordBy*, kept so that resumeAttachViewFullSentencePage can run
     * loadWordPage again with the same value.
     */
    private var scale: Float = 0f
    /**
     * View width divided by page width, set by loadWordPage. While it is null, onTouchEvent
     * ignores touches and showWordBy* defer loading to a layout pass. Example: a 1080 px view with
     * page width 360 gives 3.0.
     */
    @JvmField
    internal var scaleRatio: Float? = null
    /**
     * Page-unit height stored by resetCanvas; updateCanvas multiplies it by scaleRatio to size the
     * view.
     */
    private var canvasHeight: Int? = null
    /**
     * Fallback width for updateCanvas when the view has no measured width yet.
     */
    private val screenWidth: Int by lazy { resources.displayMetrics.widthPixels }

    //////////////////////////////////////////////////// 图片列表 ////////////////////////////////////////////////////
    @get:JvmName("viewThumbnailListValue")
    private val viewThumbnailList: ArrayList<Bitmap> by lazy { ArrayList() }

    /**
     * Bitmaps decoded by drawImage collect here until loadWordPage clears the list or releaseView
     * recycles them.
     */
    private fun getViewThumbnailList(): ArrayList<Bitmap> {
        return viewThumbnailList
    }

    //////////////////////////////////////////////////// 音频播放 ////////////////////////////////////////////////////
    private val audioPlayer: Any by lazy {
        // Typed as Any because the class depends on the API level: AppAudioTrackImpl below 23,
        // otherwise AppAudioPlayerImpl. Every use checks `is AppAudioTrackImpl` and casts the
        // other way when that check fails.
        if (Build.VERSION.SDK_INT < 23) AppAudioTrackImpl(this) else AppAudioPlayerImpl(this)
    }

    private var audioPlayerSpeed: Float = 1.0f
    /**
     * 2 after enablePlayAudioTwice(true), otherwise 1; only the track-based player receives it.
     */
    private var audioPlayTimes: Int = 1

    //////////////////////////////////////////////////// 自动播放 ////////////////////////////////////////////////////
    private var autoPlaySubLang: Int = 1
    private var autoPlayEnabled: Boolean = false

    //////////////////////////////////////////////////// 其他 ////////////////////////////////////////////////////
    private var smartWordScan: Boolean = false
    /**
     * Gates type-7 participle entries and loadSecondaryParticiples; when false, both return
     * without changing anything.
     */
    private var secondaryParticipleEnabled: Boolean = false

    //////////////////////////////////////////////////// 用户操作防抖 ////////////////////////////////////////////////////
    private var userActionIntervalMillis: Long = 300L
    /**
     * setNavHeader shows the pos list only when it has at least this many entries. The debounce
     * interval above spaces out accepted touches, taps and list clicks.
     */
    private var minWordPosCount: Int = 2

    //////////////////////////////////////////////////// 底部推荐区域 ////////////////////////////////////////////////////
    private var showExtraPagePosView: Boolean = false

    //////////////////////////////////////////////////// UI组件 ////////////////////////////////////////////////////
    private var gestureDetector: GestureDetector? = null

    /**
     * Container supplied by the caller; getCanvasOffset reads its scroll position.
     */
    @JvmField
    internal var scrollView: ViewGroup? = null

    /**
     * List of candidate words for the key. Clicks load the chosen uwid, and setNavHeader moves the
     * selection to the entry whose key matches the current word.
     */
    private var wordListView: View? = null
    private var wordListAdapter: BaseQuickAdapter<AppHdbDictWord, *>? = null

    /**
     * Pos list filled by setNavHeader; showWordByUwid also stores its words view here.
     */
    private var moreView: View? = null
    private var moreAdapter: BaseQuickAdapter<AppHdbDictWord, *>? = null

    /**
     * Looked up inside fullSentenceView by loadWordPage and reset to null at the start of each
     * load.
     */
    private var participleView: RecyclerView? = null
    /**
     * Holds the participle list; loadWordPage stores the page level in its tag, and setNavHeader
     * shows it only for the first entry of the record queue.
     */
    private var secondaryView: View? = null
    private var participleAdapter: BaseQuickAdapter<AppHdbDictWord, *>? = null
    /**
     * Row showing the search key split into pieces, visible only when there is more than one
     * piece.
     */
    private var simpleParticipleView: View? = null
    private var simpleParticipleAdapter: BaseQuickAdapter<AppHdbDictWord, *>? = null

    internal var headerTextView: TextView? = null
    private var extraTextView: TextView? = null
    internal var fullSentenceView: View? = null
    internal var onFullSentenceViewShowListener: OnFullSentenceViewShowListener? = null

    /** 顶部词头（PageRevealAction 用） */
    internal val header: TextView? get() = headerTextView

    /** 同 currentUwid（PageRevealAction 用） */
    internal var mUwid: Int
        get() = currentUwid
        set(value) {
            currentUwid = value
        }

    //////////////////////////////////////////////////// 分词框颜色 ////////////////////////////////////////////////////
    private var participleFontColor: Int = 0

    //////////////////////////////////////////////////// 分词框样式 ////////////////////////////////////////////////////
    private var audioImages: IntArray? = null
    private var autoPlayAudio: Boolean = false
    private var audioImageCallbacks: ((prepare: () -> Unit) -> Unit)? = null
    private var collectionStateCallback: ((Boolean) -> Int)? = null
    private var evaluationDrawable: Int? = null
    private var evaluationCallback: (() -> Unit)? = null
    private var feedbackDrawable: Int? = null
    private var feedbackCallback: (() -> Unit)? = null

    fun getParticipleShowText(): String? {
        return participleShowText
    }

    /**
     * 当前词
     */
    internal var wordChangedListener: OnWordChangedListener? = null

    /**
     * Word id drawn by onDraw; 0 or below makes onDraw draw nothing. loadWordPage sets -1 while
     * switching keys.
     */
    var currentUwid: Int = 0
    /**
     * Passed with currentUwid to loadWordByUwid. The code sets 1 for key and list loads, 2 for pos
     * or dictionary-plus-uwid, 3 for a dictionary change, 4 for a sentence click, 5 for a
     * participle pick, 6 for secondary participles, and -1 for reveal or story.
     */
    internal var sourceId = 0
    private var wordDictId = 0
    /**
     * Key shown on the page; setNavHeader builds the header and not-found texts from it.
     */
    private var showKey: String? = null
    /**
     * Set to the key when smart scan shows the participle list; resumeAttachViewFullSentencePage
     * prefers it over searchWord when reloading.
     */
    private var participleShowText: String? = null
    private var searchWord: String? = null

    //////////////////////////////////////////////////// 全象限点击 ////////////////////////////////////////////////////
    /**
     * 记录用户 ACTION_DOWN、ACTION_UP 及点击的时间，用于防抖
     */
    private var lastDownTime: Long = 0L
    /**
     * Each accepted ACTION_DOWN sets this to 0, so the following up or cancel always passes its
     * debounce check.
     */
    private var lastUpTime: Long = 0L
    /**
     * Fixed-rate timer that posts animation states. Both start paths cancel it before replacing
     * it, and stopPlayingAudioAnimation2 cancels it.
     */
    private var audioTimer: Timer? = null
    private var lastClickTime: Long = 0L

    /////////////////////////////////////////////////// 加载音频 ////////////////////////////////////////////////////
    internal var audioUwid: Int = 0
    internal var audioAnid: Int = 0
    /**
     * Index of the selected participle entry, -1 for none; a second tap on this index expands its
     * secondary participles.
     */
    private var selectedParticiplePos: Int = -1
    /**
     * True after a word was opened from the participle or sentence page, so that goBack can reload
     * that page; isInFullSentencePage reports it as 1 or 0.
     */
    internal var fullSentenceShowing: Boolean = false

    /*
    音频动画状态
     */
    internal var audioLoadState = 0

    /**
     * Uwid opened through a listenStory link, or -1; setNavHeader shows the header for uwidType 72
     * only when the current word has this id.
     */
    private var listenStoryUwid: Int = -1

    /////////////////////////////////////////////////// 分词 ////////////////////////////////////////////////////
    var renderInitialized: Boolean = false

    /// ----------- 中|英混合 设置当前的languageType ----------///
    private var blendModeDictList: ArrayList<AppHdbDictWord>? = null
    /**
     * Language filters for getBlendModeLanguageFilterDictList; both default to 0.
     */
    private var blendLang1 = 0
    private var blendLang2 = 0

    //强制分词类型
    private var forceSecondaryMode = false

    ////////////////////////////////////////////////////////////////////////////////////////////////////////

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * 显示当前页单词的分词信息
         */
        @JvmStatic
        fun loadWordPage(
            selectView: WordPageSliceView,
            its: Float,
            showKey: String? = null,
            uwid: Int? = null
        ) {
            // Resets per-word UI state first. It empties the adapters and the thumbnail list,
            // hides the full-sentence, secondary and extra views, clears the secondary tag and
            // caps the header at three lines, so nothing from the previous key is left when a load
            // returns early below.
            selectView.participleView = null
            selectView.moreAdapter?.setNewData(null)
            selectView.wordListAdapter?.setNewData(null)
            selectView.participleAdapter?.setNewData(null)
            selectView.viewThumbnailList.clear()

            selectView.fullSentenceView?.let { it.setVisible(false) }
            selectView.secondaryView?.let { it.setVisible(false) }
            selectView.secondaryView?.setTag(null)
            selectView.extraTextView?.let { it.setVisible(false) }
            selectView.headerTextView?.maxLines = 3

            //切换字词，清空当前uwid
            selectView.currentUwid = -1

            // 选中的分词项
            selectView.selectedParticiplePos = -1
            // Derived from the current width, so this must run after layout. Example: width 720
            // with its 360 gives 2.0.
            selectView.scaleRatio = selectView.width / its

            // Recreated on every load with long press turned off; only onSingleTapUp does any
            // work.
            selectView.gestureDetector =
                GestureDetector(selectView.context, selectView).apply { setIsLongpressEnabled(false) }
            selectView.listenStoryUwid = -1

            // Font id strings mapped to resource names; ids 0 and 1 share one resource.
            val m = hashMapOf(
                "0" to "welderex", "1" to "welderex", "2" to "hdserif", "3" to "hdserifi",
                "4" to "hdserifb", "5" to "hdserifbi", "6" to "hdsans", "7" to "hdfont"
            )

            //自定义字体注册
            WelderexLogApi.nLog("${selectView.TAG}->registerFonts()")
            m.keys.forEach { k ->
                val fontName = m[k]
                // Each font is copied from the dictionary resources into hdb/ storage once, and
                // later loads reuse the file. A failure is logged and leaves only that id without
                // a path.
                try {
                    val f = WelderexAppFileApi.getFileStoragePath("hdb/") + fontName
                    if (!WelderexAppFileApi.isFileExist(f)) {
                        WelderexAppFileApi.saveFile(f, DaoAppHdb.sInstance.getResourceBuffer(fontName!!))
                    }
                    selectView.viewFontIdPathMapping[k] = f
                } catch (throwable: Throwable) {
                    WelderexLogApi.exception(selectView.TAG, throwable)
                }
            }

            // The first load sets up the renderer with the visible height in page units, (height −
            // 100dp) / scaleRatio; for example height 1600, 100dp = 300 px and ratio 2.0 give 650.
            // Later loads only reattach this view.
            if (!selectView.renderInitialized) {
                val top = WelderexAppUiApi.dip2px(100f)
                WelderexLogApi.nLog(
                    selectView.TAG + " uiInitRender()" +
                            " scrollView.height=" + selectView.scrollView?.height + " height=" + selectView.height +
                            " top=" + top + " scaleRatio=" + selectView.scaleRatio
                )
                selectView.renderInitialized = DaoAppHdb.sInstance.initRender(
                    ((selectView.height - top) / selectView.scaleRatio!!).toInt(),
                    selectView
                )
            } else {
                DaoAppHdb.sInstance.resumeAttachView(selectView)
            }
            // If set-up fails the load stops here; onDraw also draws nothing while
            // renderInitialized is false.
            if (!selectView.renderInitialized) {
                return
            }
            // With no key, the given uwid (or -1) is drawn and a not-found runnable is posted with
            // a null key; sourceId is left as the caller set it.
            if (showKey.isNullOrEmpty()) {
                selectView.currentUwid = uwid ?: -1
                selectView.uiInvalidate2()
                selectView.post(WordNotFoundRunnable(1, selectView, null))
                return
            }

            // With smart scan on, entries with blank keys are removed before the empty and type
            // checks below.
            val foundWords: List<AppHdbDictWord>? = if (selectView.smartWordScan) {
                DaoAppHdb.sInstance.queryWordsByKey(showKey)?.filter { !it.key?.trim().isNullOrEmpty() }
            } else {
                DaoAppHdb.sInstance.queryWordsByKey(showKey)
            }
            if (foundWords.isNullOrEmpty()) {
                selectView.currentUwid = uwid ?: -1
                selectView.uiInvalidate2()
                selectView.post(WordNotFoundRunnable(1, selectView, showKey))
                return
            }
            var words: List<AppHdbDictWord> = foundWords

            // 没有可显示的字词
            if (words.none { it.wordType <= 4 }) {
                selectView.currentUwid = uwid ?: -1
                selectView.uiInvalidate2()
                selectView.post(WordNotFoundRunnable(1, selectView, showKey))
                return
            }

            // The first word's bestLevel picks the layout. Level 14 needs poem slices and falls
            // back to 12 when there are none. Level 16 becomes 26 for app type 6268, and
            // force-secondary mode overrides everything with 11.
            var bestLevel = words[0].bestLevel
            val guShiWenList: List<AppHdbGuShiWenSlice>?
            if (bestLevel == 14) {
                guShiWenList = DaoAppHdb.sInstance.queryGuShiWenSlices()
                if (guShiWenList.isNullOrEmpty()) {
                    bestLevel = 12
                }
            } else {
                guShiWenList = null
            }
            WelderexLogApi.debug(selectView.TAG, "sentenceLevel=$bestLevel")
            if (WelderexAppEnvApi.getAtypeId() == 6268 && bestLevel == 16) {
                bestLevel = 26
            }
            if (selectView.forceSecondaryMode) {
                bestLevel = 11
            }

            selectView.participleView =
                selectView.fullSentenceView?.findViewById<RecyclerView>(R.id.hdb_view_participle)
            // The selection lambda captures the variable `words`, not its current value, so
            // reassignments below (the level-0 sublist, the level-14 secondary list) are what
            // selectParticiple later receives.
            val participleWordsAdapter = ParticipleWordsAdapter(
                bestLevel,
                selectView.autoPlayAudio,
                { position: Int -> selectView.selectParticiple(position, words) },
                selectView.participleFontColor,
                selectView.audioImages,
                selectView.audioImageCallbacks,
                selectView.collectionStateCallback,
                selectView.evaluationDrawable,
                selectView.evaluationCallback,
                selectView.feedbackDrawable,
                selectView.feedbackCallback
            )
            val manager = HaierParticipleWordsLayoutManager(
                selectView.context,
                selectView.mainHandler,
                participleWordsAdapter
            )
            selectView.participleView?.layoutManager = manager
            val transView = selectView.fullSentenceView?.findViewById<View>(R.id.hdb_view_trans)
            val gushiciLayout = selectView.fullSentenceView?.findViewById<FrameLayout>(R.id.hdb_view_gushici)

            when (bestLevel) {
                // Level 0 in forced-secondary mode keeps only the first word.
                0 -> if (DaoAppHdb.isForceSecondaryParticiple()) {
                    words = words.subList(0, 1)
                }
                in 3..7 -> {
                    // Levels 3 to 7 hide the full-sentence area, the translation and the poem
                    // layout.
                    selectView.fullSentenceView?.let { it.setVisible(false) }
                    transView?.let { it.setVisible(false) }
                    gushiciLayout?.let { it.setVisible(false) }
                }
                // Levels 11 and 15 show the full-sentence area; the translation is hidden only in
                // force-secondary mode.
                11, 15 -> {
                    selectView.fullSentenceView?.let { it.setVisible(true) }
                    if (selectView.forceSecondaryMode) {
                        transView?.let { it.setVisible(false) }
                    } else {
                        transView?.let { it.setVisible(true) }
                    }
                    gushiciLayout?.let { it.setVisible(false) }
                }
                12 -> {
                    selectView.fullSentenceView?.let { it.setVisible(true) }
                    transView?.let { it.setVisible(true) }
                    gushiciLayout?.let { it.setVisible(false) }
                }
                16 -> {
                    selectView.fullSentenceView?.let { it.setVisible(true) }
                    transView?.let { it.setVisible(false) }
                    gushiciLayout?.let { it.setVisible(false) }
                }
                22, 26 -> {
                    selectView.fullSentenceView?.let { it.setVisible(true) }
                    transView?.let { it.setVisible(true) }
                    gushiciLayout?.let { it.setVisible(false) }
                }
                // Level 14 shows the poem layout instead of the translation and clears
                // fullSentenceShowing.
                14 -> {
                    selectView.fullSentenceView?.let { it.setVisible(true) }
                    selectView.fullSentenceShowing = false
                    transView?.let { it.setVisible(false) }
                    gushiciLayout?.let { it.setVisible(true) }
                    // 取最后一个有二级分词的词作为分词列表
                    var secondaryWords: List<AppHdbDictWord>? = null
                    // Every word with a positive uwid is queried. The last one whose non-blank
                    // secondary list is non-empty wins and replaces `words` for the participle
                    // list.
                    for (word in words) {
                        if (word.uwid > 0) {
                            val filtered = DaoAppHdb.sInstance.queryWordsByUwid(word.uwid)
                                ?.filter { !it.key?.trim().isNullOrEmpty() }
                            if (!filtered.isNullOrEmpty()) {
                                secondaryWords = filtered
                            }
                        }
                    }
                    if (!secondaryWords.isNullOrEmpty()) {
                        words = secondaryWords
                    }
                    GushiwenViewAssembler.show(
                        selectView,
                        showKey,
                        gushiciLayout,
                        guShiWenList,
                        FullSentenceShowCallback(selectView)
                    )
                }
                // Level 13 leaves the visibility of every area untouched.
                13 -> {
                }
                // Level 8 with exactly one word hides the page, writes the not-found text built
                // from showKey into the header, passes an empty word to the listener, and returns
                // before any currentUwid is chosen.
                8 -> if (words.size == 1) {
                    selectView.setVisible(false)
                    val notFindText = AppBaseApplication.application.getString(
                        R.string.com_welderex_hdb_word_not_find,
                        selectView.showKey ?: ""
                    )
                    selectView.headerTextView?.text = WelderexAppStringApi.text2Html(notFindText)
                    selectView.headerTextView?.let { it.setVisible(true) }
                    selectView.wordChangedListener?.onWordChanged(AppHdbDictWord())
                    return
                }
            }

            // Smart scan with a first word of type 4 or higher, or force mode, shows the
            // participle list instead of a word page and returns. currentUwid stays -1 unless the
            // forced auto-select below opens entry 0.
            if (selectView.smartWordScan && (words[0].wordType >= 4 || selectView.forceSecondaryMode)) {
                var firstUwidIndex = 0
                while (firstUwidIndex < words.size && words[firstUwidIndex].uwid <= 0) {
                    firstUwidIndex++
                }
                selectView.participleShowText = showKey
                selectView.participleView?.let { it.setVisible(true) }
                selectView.participleView?.adapter = participleWordsAdapter
                participleWordsAdapter.setData(words, 1)
                selectView.participleAdapter?.let {
                    ViewExt.setOnItemClick(
                        it,
                        { _, position, _ -> selectView.selectSecondaryParticiple(position) },
                        selectView.userActionIntervalMillis
                    )
                }
                // Stores the page level on secondaryView's tag.
                selectView.secondaryView?.tag = bestLevel
                // For levels 16, 0 and 10 with forced secondary participles, entry 0 opens at
                // once. The flag selectParticiple set is then cleared, so
                // resumeAttachViewFullSentencePage will not reload this list.
                if (DaoAppHdb.isForceSecondaryParticiple() && (bestLevel == 16 || bestLevel == 0 || bestLevel == 10)) {
                    selectView.selectParticiple(0, words)
                    selectView.fullSentenceShowing = false
                }
                return
            }

            // Normal path: show the word page with the candidate list, which is hidden and emptied
            // when there are no words.
            selectView.setVisible(true)
            selectView.fullSentenceView?.let { it.setVisible(false) }
            if (words.isNotEmpty()) {
                selectView.wordListView?.let { it.setVisible(true) }
                selectView.wordListAdapter?.setNewData(words)
            } else {
                selectView.wordListView?.let { it.setVisible(false) }
                selectView.wordListAdapter?.setNewData(null)
            }
            // List clicks, debounced by the interval, stop all audio and open the clicked uwid
            // with sourceId 1.
            selectView.wordListAdapter?.let {
                ViewExt.setOnItemClick(
                    it,
                    { _, _, word ->
                        selectView.stopAllAudioPlay()
                        selectView.currentUwid = word.uwid
                        selectView.sourceId = 1
                        selectView.uiInvalidate2()
                    },
                    selectView.userActionIntervalMillis
                )
            }

            if (!selectView.smartWordScan) {
                // 按中英文边界及空白拆分关键词
                val simpleWords: ArrayList<AppHdbDictWord>? = if (!showKey.isNullOrEmpty()) {
                    val list = ArrayList<AppHdbDictWord>()
                    // Splits at letter-to-Han and Han-to-letter boundaries without consuming
                    // characters, and at each whitespace character. Han characters are themselves
                    // \p{L}, so a split also falls between adjacent Han characters: "ab中文 c" gives
                    // "ab", "中", "文", "c". Blank pieces are filtered out.
                    Regex("(?<=\\p{L})(?=\\p{Han})|(?<=\\p{Han})(?=\\p{L})|\\s").split(showKey)
                        .filter { it.trim().isNotEmpty() }
                        .forEach {
                            list.add(
                                AppHdbDictWord(
                                    0, it, null, null, -1, -1,
                                    if (WelderexAppStringApi.isPunctuation(it)) 6 else 4
                                )
                            )
                        }
                    list
                } else null
                // Shown only when the key split into more than one piece; a null list counts as
                // zero.
                selectView.simpleParticipleView?.let { it.setVisible((simpleWords?.size ?: 0) > 1) }
                selectView.simpleParticipleAdapter?.setNewData(simpleWords)
                selectView.simpleParticipleAdapter?.let {
                    ViewExt.setOnItemClick(
                        it,
                        { _, position, _ -> selectView.onSimpleParticipleItemSelected(position) },
                        selectView.userActionIntervalMillis
                    )
                }
            }

            // Opens the first word with a positive uwid; if there is none, 0 makes onDraw draw
            // nothing.
            val firstWord = words.firstOrNull { it.uwid > 0 }
            selectView.currentUwid = firstWord?.uwid ?: 0
            selectView.sourceId = 1
            selectView.uiInvalidate2()
        }

    }

    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attr: AttributeSet?) : super(context, attr) {
        init()
    }

    constructor(context: Context?, attr: AttributeSet?, defStyle: Int) : super(
        context,
        attr,
        defStyle
    ) {
        init()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attr: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context,
        attr,
        defStyle,
        defStyleRes
    ) {
        init()
    }

    /**
     * Sets the same defaults as the field declarations and a black background; all four
     * constructors call it.
     */
    private fun init() {
        selectedParticiplePos = -1
        audioPlayTimes = 1
        autoPlaySubLang = 1
        audioPlayerSpeed = 1.0f
        userActionIntervalMillis = 300L
        minWordPosCount = 2


        setBackgroundColor(Color.BLACK)
    }


    /** 分词列表点击（同 selectParticiple） */
    fun onParticipleItemSelected(results: List<AppHdbDictWord>, index: Int) = selectParticiple(index, results)

    /**
     * Handles a tap on entry `position`, which must be in range. Every selection flag is cleared
     * before the type check, so an ignored tap (type 6, or type 7 while secondary participles are
     * off) still leaves nothing selected. Otherwise the list is copied into participleAdapter, the
     * entry is selected and scrolled to, and the word page shows.
     */
    fun selectParticiple(position: Int, list: List<AppHdbDictWord>) {
        list.forEach { e -> if (e.isSelect) e.isSelect = false }
        val item = list[position]
        WelderexLogApi.error(TAG, "onParticipleItemSelected() item=$item")

        when (item.wordType) {
            6 -> return
            7 -> if (!secondaryParticipleEnabled) return
        }

        this.fullSentenceView?.let { it.setVisible(false) }
        this.secondaryView?.let { it.setVisible(true) }

        this.setVisible(true)
        fullSentenceShowing = true

        selectedParticiplePos = position
        item.isSelect = true

        participleAdapter?.setNewData(ArrayList(list))
        val view = secondaryView
        if (view is RecyclerView) {
            view.scrollToPosition(position)
        }

        // selectedParticiplePos was just set to position, so selectSecondaryParticiple takes its
        // repeat-tap branch and expands this entry; other types load with sourceId 5.
        if (item.wordType == 7) {
            selectSecondaryParticiple(position)
        } else {
            showKey = item.key
            currentUwid = item.uwid
            sourceId = 5
            uiInvalidate2()
        }
    }

    fun selectSecondaryParticiple(position: Int) {
        val list = participleAdapter?.data
        if (list.isNullOrEmpty()) return
        val item = list[position]
        WelderexLogApi.error(TAG, "onSecondaryParticipleItemSelected() item=$item")

        when (item.wordType) {
            6 -> return
            7 -> if (!secondaryParticipleEnabled) return
        }

        this.setVisible(true)
        showKey = item.key

        // A repeat tap on the selected entry expands its secondary participles. Otherwise the
        // selection flag moves, and type 7 expands while other types load the word with sourceId
        // 5.
        if (selectedParticiplePos == position) {
            loadSecondaryParticiples(position, item.uwid)
        } else {
            // The old entry is unflagged and redrawn only when there was a selection (index 0 or
            // above).
            selectedParticiplePos.takeIf { it >= 0 }?.let {
                list[it].isSelect = false
                participleAdapter?.notifyItemChanged(selectedParticiplePos)
            }

            selectedParticiplePos = position
            list[position].isSelect = true
            participleAdapter?.notifyItemChanged(position)

            if (item.wordType == 7) {
                loadSecondaryParticiples(position, item.uwid)
            } else {
                currentUwid = item.uwid
                sourceId = 5
                uiInvalidate2()
            }
        }

    }

    /**
     * Replaces the participle data with the non-blank children of uwid, then selects and opens the
     * first child with sourceId 6. An empty or null result leaves the list and the page unchanged.
     */
    fun loadSecondaryParticiples(position: Int, uwid: Int) {
        if (!secondaryParticipleEnabled) {
            return
        }
        val list = DaoAppHdb.sInstance.queryWordsByUwid(uwid)?.filter { !it.key?.trim().isNullOrEmpty() }
        if (!list.isNullOrEmpty()) {
            // The first entry of the newly queried list is selected.
            selectedParticiplePos = 0
            list[0].isSelect = true
            participleAdapter?.setNewData(list)
            currentUwid = list[0].uwid
            showKey = list[0].key
            sourceId = 6
            uiInvalidate2()
        }
    }

    /**
     * Looks the piece's text up with findWord and uwid 0. When a word is found, the
     * fullSentenceShowing that showSentenceClickWord set is cleared again.
     */
    internal fun onSimpleParticipleItemSelected(position: Int) {
        val list = simpleParticipleAdapter?.data
        if (!list.isNullOrEmpty()) {
            val item = list[position]
            WelderexLogApi.error(TAG, "onSimpleParticipleItemSelected() item=$item")
            if (item.wordType != 6) {
                showSentenceClickWord(item.key, 0)
                fullSentenceShowing = false
            }
        }
    }

    fun canAutoPlay() = if (autoPlayEnabled) 1 else 0

    fun changeNavi() {}

    /**
     * Starts a fresh recording at view size and makes it current, so what was recorded before no
     * longer appears in later frames. It does not call invalidate.
     */
    fun clearCanvasAndInvalidate() {
        WelderexLogApi.error(TAG, "clearCanvasAndInvalidate()")
        val oldPicture = Picture()
        canvas?.drawPicture(oldPicture)
        canvas = oldPicture.beginRecording(width, height)
        picture = oldPicture
    }

    /**
     * Saves the canvas and clips to a rounded rectangle until drawRestore. Only one save count is
     * kept, so calls must alternate with drawRestore.
     */
    fun drawClip(left: Float, top: Float, right: Float, bottom: Float, rx: Float, ry: Float) {
        viewPath.reset()
        savedCanvasState = canvas?.save() ?: -1
        viewRectF.set(left, top, right, bottom)
        viewPath.addRoundRect(viewRectF, rx, ry, Path.Direction.CW)
        canvas?.clipPath(viewPath)
    }


    /**
     * Decodes at twice the rectangle size first (a 100×50 rectangle asks for 200×100), then falls
     * back to a plain decode of the first `length` bytes. `sub` becomes the paint alpha. A null
     * buffer or a length of 0 or less draws nothing.
     */
    fun drawImage(
        left: Float, top: Float, right: Float, bottom: Float,
        buffer: ByteArray?, length: Int, sub: Int
    ) {
        viewPaint.reset()
        viewPaint.alpha = sub
        viewRectF.set(left, top, right, bottom)

        if (buffer != null && length > 0) {
            val ih = (bottom - top).toInt()
            val w = (right - left).toInt() * 2
            val h = ih * 2

            var bitmap: Bitmap? = WelderexAppUiApi.decodeBitmapFromBuffer(buffer, w, h)
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeByteArray(buffer, 0, length)
            }
            if (bitmap != null) {
                getViewThumbnailList().add(bitmap)
            }
            if (bitmap != null) {
                canvas?.drawBitmap(bitmap, null, viewRectF, viewPaint)
            }
        }
    }

    fun drawNavi() {}

    /**
     * Builds one filled path from points whose `on` value sets their role. Index 0 or on=2 starts
     * a contour, on≥1 draws a line (on=3 also closes), and on=0 is a control point: two controls
     * before an on-point make a cubic, one makes a quad. `offset` skips the second control.
     * Example: flags [2,0,0,1] give moveTo p0, cubicTo(p1,p2,p3), skip p2, then lineTo p3.
     */
    fun drawPath(list: ArrayList<AppHdbPathPoint>?, color: Int) {
        viewPath.reset()
        var i: Int

        if (list != null && list.size > 0) {
            var offset = 0
            i = 0
            val count = list.size
            while (i < count) {

                val drawingRegion = offset > i

                if (!drawingRegion) {
                    val x = list[i].x
                    val y = list[i].y
                    val on = list[i].on


                    viewPath.run {
                        if (i == 0 || on == 2)
                            moveTo(x, y)
                        else if (on >= 1) {
                            lineTo(x, y)
                            //closePath
                            if (on == 3) close()
                        }
                        else {
                            val countFlag = i + 2 < list.size
                            // 三阶贝塞尔曲线
                            if (countFlag && list[i + 1].on == 0 && list[i + 2].on >= 1 && on == 0) {
                                cubicTo(
                                    x,
                                    y,
                                    list[i + 1].x,
                                    list[i + 1].y,
                                    list[i + 2].x,
                                    list[i + 2].y
                                )
                                offset = i + 2
                            }
                            // 二阶贝塞尔曲线
                            else if (i + 1 < list.size && list[i + 1].on >= 1 && on == 0) {
                                quadTo(x, y, list[i + 1].x, list[i + 1].y)
                                offset = i + 1
                            } else {
                                lineTo(x, y)
                            }
                        }

                    }

                }
                i++
            }
            // Closed at the end unless the last point already closed through on=3; then filled
            // with anti-aliasing in `color`.
            if (list.size > 0 && list[list.size - 1].on != 3) viewPath.close()
            viewPaint.run {
                style = Paint.Style.FILL
                isAntiAlias = true
                this.color = color
            }
            canvas?.drawPath(viewPath, viewPaint)
        }
    }

    /**
     * Filled rectangle in `color`; drawRectStroke below is the outlined version.
     */
    fun drawRect(left: Float, top: Float, right: Float, bottom: Float, color: Int) {
        viewPaint.reset()
        viewPaint.style = Paint.Style.FILL
        viewPaint.color = color
        canvas?.drawRect(left, top, right, bottom, viewPaint)
    }

    fun drawRectStroke(left: Float, top: Float, right: Float, bottom: Float, color: Int) {
        viewPaint.reset()
        viewPaint.style = Paint.Style.STROKE
        viewPaint.color = color
        canvas?.drawRect(left, top, right, bottom, viewPaint)
    }

    fun drawRestore() {
        if (savedCanvasState >= 0) canvas?.restore()
        savedCanvasState = -1
    }

    /**
     * Going by use: `left` is x, `underlineThickness` the baseline y, `position` the colour,
     * `thickness` the text size, `offset` the font id and `style` the Typeface style. Ids 3–5 use
     * font "2", and ids above the registered count use "6"; with 8 registered fonts, offset 9
     * becomes "6".
     */
    fun drawText(
        left: Float, underlineThickness: Float, position: Int, offset: Int,
        style: Int, thickness: Float, text: String?
    ) {
        viewPaint.reset()
        viewPaint.run {
            this.color = position
            textSize = thickness
            isAntiAlias = true
        }
        val fontId = if (offset == 3 || offset == 4 || offset == 5)
            "2"
        else if (offset > viewFontIdPathMapping.size - 1)
            "6"
        else offset.toString()

        val font = if (viewFontCacheMapping.containsKey(fontId))
            viewFontCacheMapping[fontId]
        else {
            val fontPath = viewFontIdPathMapping[fontId]
            if (WelderexAppFileApi.isFileExist(fontPath)) {
                val fontObj = Typeface.createFromFile(fontPath)
                if (fontObj != null) {
                    viewFontCacheMapping[fontId] = fontObj
                }
                fontObj
            } else null
        }

        // A missing or unloadable font file leaves the paint typeface null, which is the default
        // face; otherwise the cached face is derived with `style`.
        val typeface = if (font != null)
            Typeface.create(font, style)
        else font
        viewPaint.typeface = typeface

        if (text != null)
            canvas?.drawText(text, left, underlineThickness, viewPaint)
    }

    fun enableAutoPlayAudio(enable: Boolean, subLang: Int = 1) {
        autoPlayEnabled = enable
        autoPlaySubLang = subLang

    }

    fun enablePlayAudioTwice(enable: Boolean) {
        audioPlayTimes = if (enable) 2 else 1
    }

    fun enableSecondaryParticiple(enable: Boolean) {
        secondaryParticipleEnabled = enable
    }

    /**
     * Logs an error when the renderer is not yet set up, but stores the flag either way and
     * forwards it to DaoAppHdb.
     */
    fun enableSmartWordScan(enable: Boolean) {
        WelderexLogApi.nLog("$TAG->enableSentenceScan() supportSmartWordScan=$enable")
        smartWordScan = enable
        if (!renderInitialized) {
            WelderexLogApi.eLog(
                TAG + "->enableWordClick() must call before showWordByKey() maybe failed!"
            )
        }
        DaoAppHdb.sInstance.setSmartWordScan(smartWordScan)
    }

    /**
     * 开始播放音频动画
     */
    fun startPlayingAudioAnimation2(uwid: Int, anid: Int) {
        // Sets state 3 and posts a TtsAudioTask at once and then every 500 ms. The task's
        // arguments are read at each tick, so later ticks report whatever state a stop has set
        // until the timer is cancelled.
        WelderexLogApi.debug(TAG, "startPlayingAudioAnimation() uwid=$uwid")
        // Ends a loading animation first; it only acts when the state is 1.
        stopLoadingAudio2()

        audioUwid = uwid
        audioAnid = anid
        audioLoadState = 3

        audioTimer?.cancel()
        audioTimer = Timer("audio_timer").also { timer ->
            timer.scheduleAtFixedRate(
                object : TimerTask() {
                    override fun run() {
                        mainHandler.post(TtsAudioTask(audioUwid, audioAnid, audioLoadState))
                    }

                },
                0, 500L
            )
        }
    }

    /**
     * Only state 1 is reset, to 0, with one final post; every other state is left unchanged.
     */
    fun stopLoadingAudio2() {
        WelderexLogApi.debug(TAG, "stopLoadingAudio()")
        if (audioLoadState == 1) {
            audioLoadState = 0
            mainHandler.post(TtsAudioTask(audioUwid, audioAnid, audioLoadState))
        }
    }

    fun getAutoPlaySubLang() = autoPlaySubLang

    /**
     * Returns null when no list has been set. For app types 6305, 6311 and 6309 a word's language
     * is uwid shr 18, so uwid 786433 gives 3; for other app types it is -1. Words are kept when
     * their language equals either filter.
     */
    fun getBlendModeLanguageFilterDictList(): List<AppHdbDictWord>? {
        return blendModeDictList?.filter { hdbDictWord ->
            val uwidType = hdbDictWord.uwid
            val langType =
                if (WelderexAppEnvApi.getAtypeId() == 6305 || WelderexAppEnvApi.getAtypeId() == 6311 ||
                    WelderexAppEnvApi.getAtypeId() == 6309
                ) {
                    (uwidType shr 18)
                } else -1
            langType == blendLang1 || langType == blendLang2
        }
    }

    /**
     * 高位为 scrollX，低 17 位为按缩放换算后的 scrollY
     */
    fun getCanvasOffset(): Int {
        // Packs scrollX into bit 17 and up, and scrollY in page units into the low 17 bits.
        // Example: scrollX 2 and scrollY 600 at ratio 2.0 give top 300 and a result of (2 shl 17)
        // or 300 = 262444. A top above 131071 keeps only its low bits.
        val left = scrollView?.scrollX ?: 0
        val currY = (scrollView?.scrollY ?: 0).toFloat()
        val top = (currY / (scaleRatio ?: 1.0f)).toInt()

        WelderexLogApi.debug(TAG, "getCanvasOffset() scrollX=$left scrollY=$top")
        return (left shl 17) or (top and 0x1ffff)
    }

    /**
     * Picks a dictionary id: the first id in the English or Chinese preference list, chosen by
     * isEnKey(uwid), that is also in enableDictArray. Otherwise it returns the first positive
     * enabled id, or 0. Example: preference "5|2" with enabled [0,2,5] gives 5.
     */
    fun getPreferenceDictList(uwid: Int, enableDictArray: IntArray): Int {
        val dict = if (AppHdbDictWord.isEnKey(uwid)) {
            // The list is parsed once from its config flag, '|'-separated; bad entries are logged
            // and skipped. An empty flag leaves the cache null, so parsing is tried again on the
            // next call.
            if (DaoAppHdb.englishDictList == null) {
                val setting by ConfigFlag("00641", "")
                if (setting.isNotEmpty()) {
                    val list = ArrayList<Int>()
                    for (s in setting.split("|")) {
                        try {
                            list.add(s.toInt())
                        } catch (e: Throwable) {
                            WelderexLogApi.exception(DaoAppHdb.getTag(), e)
                        }
                    }
                    DaoAppHdb.englishDictList = list
                }
            }
            DaoAppHdb.englishDictList?.toIntArray()
        } else {
            if (DaoAppHdb.chineseDictList == null) {
                val setting by ConfigFlag("00640", "")
                if (setting.isNotEmpty()) {
                    val list = ArrayList<Int>()
                    for (s in setting.split("|")) {
                        try {
                            list.add(s.toInt())
                        } catch (e: Throwable) {
                            WelderexLogApi.exception(DaoAppHdb.getTag(), e)
                        }
                    }
                    DaoAppHdb.chineseDictList = list
                }
            }
            DaoAppHdb.chineseDictList?.toIntArray()
        }

        var defDict = enableDictArray.firstOrNull { it > 0 } ?: DEFAULT_VALUE
        dict?.let { dictArray ->
            for (d in dictArray) {
                if (enableDictArray.any { it == d }) {
                    defDict = d
                    break
                }
            }
        }
        return defDict
    }

    fun getRecommandOffset() = 0

    fun getTAG() = TAG

    fun getWordDictId() = wordDictId

    /**
     * True when DaoAppHdb handles the back step (status 0 or above). Otherwise false while the
     * full-sentence area is visible; else the full-sentence page is reloaded if a word was opened
     * from it.
     */
    fun goBack(): Boolean {
        WelderexLogApi.nLog("$TAG->goBack()")

        val status = DaoAppHdb.sInstance.goBack()
        if (status >= 0) {
            return true
        }
        if (fullSentenceView?.visibility == View.VISIBLE) {
            return false
        }

        return resumeAttachViewFullSentencePage()
    }


    /**
     * States 1 and 3 post one final state-0 task; any other state drops to 0 without posting. The
     * timer is cancelled in every case.
     */
    fun stopPlayingAudioAnimation2() {
        WelderexLogApi.debug(TAG, "stopPlayingAudioAnimation()")
        if (audioLoadState == 1 || audioLoadState == 3) {
            audioLoadState = 0
            mainHandler.post(TtsAudioTask(audioUwid, audioAnid, audioLoadState))
        } else audioLoadState = 0
        audioTimer?.cancel()
    }

    fun hideNavHeader() {

        WelderexLogApi.debug(TAG, "hideNavHeader()")

        this.secondaryView?.let { it.setVisible(false) }
        fullSentenceView?.let { it.setVisible(false) }

        this.headerTextView?.let { it.setVisible(false) }

        this.wordListView?.let { it.setVisible(false) }
        this.moreView?.let { it.setVisible(false) }
    }

    /**
     * Dropping the picture is what makes the next onDraw start a new recording and reload the
     * word; a plain invalidate would only replay the old picture.
     */
    fun uiInvalidate2() {
        picture = null
        WelderexLogApi.debug(TAG, "uiInvalidate()")
        invalidate()
    }

    fun isForceSecondaryParticipleMode(): Int =
        if (DaoAppHdb.isForceSecondaryParticiple()) 1 else 0

    fun isInFullSentencePage(): Int = if (fullSentenceShowing) 1 else 0

    fun isShowExtraPagePosView(show: Boolean) {
        showExtraPagePosView = show

    }


    override fun onAudioEnd() {
        stopPlayingAudioAnimation2()
    }

    override fun onAudioError() {
        stopPlayingAudioAnimation2()
    }

    override fun onAudioPause() {
        stopPlayingAudioAnimation2()
    }

    fun onAudioPrepare() {}

    fun onAudioRecord(text: String?) {
        WelderexLogApi.debug(TAG, "onAudioRecord() text=$text")
    }

    /**
     * Animation starts only when a positive word id was recorded, so audio for uwid 0 plays
     * without it.
     */
    override fun onAudioStart() {
        if (audioUwid > 0) {
            startPlayingAudioAnimation2(audioUwid, audioAnid)
        }
    }

    override fun onAudioStop() {
        stopPlayingAudioAnimation2()
    }

    /**
     * Handles links from the rendered page by their text. Image names open the image viewer. "pos"
     * and "listenStory" load uwid `flag`. "stroke" opens the stroke activity for the API level.
     * "dict:<id>" and "dict" change the dictionary. Actions that take an id need a positive
     * `flag`, and empty text is ignored.
     */
    fun onClickExt(
        text: String?,
        extraData: String?,
        flag: Int,
        pageIndex: Int
    ) {
        WelderexLogApi.debug(
            TAG,
            "onClickExt() text=$text extraData=$extraData flag=$flag pageIndex=$pageIndex"
        )
        if (text.isNullOrEmpty()) {
            return
        }

        if (text.endsWith(".png") || text.endsWith(".webp")) {
            stopAllAudioPlay()

            // Runs on a worker thread. The image is cached under hdb/ by the full MD5 of its file
            // name. When it is in neither storage nor resources, an https link goes straight to
            // the viewer, and otherwise a failure toast shows.
            WelderexAppThreadApi.executeTask {
                val imageInfo = AppImageShowActivity.AppImageInfo()
                val key = text.substring(text.lastIndexOf("/") + 1)
                val fileName = WelderexAppStringApi.getMD5String(key)
                val filePath = WelderexAppFileApi.getFileStoragePath("hdb/") + fileName
                if (!WelderexAppFileApi.isFileExist(filePath)) {
                    val imageBuffer = DaoAppHdb.sInstance.getResourceBuffer(key)
                    if (imageBuffer != null && imageBuffer.isNotEmpty()) {
                        WelderexAppFileApi.saveFile(filePath, imageBuffer)
                        imageInfo.path = filePath
                    } else if (text.startsWith("https://")) {
                        imageInfo.path = text
                    }
                } else imageInfo.path = filePath

                if (imageInfo.path.isNullOrEmpty()) {
                    WelderexAppUiApi.showToast(R.string.com_welderex_hdb_load_image_failed)
                } else {
                    val intent = Intent(context, AppImageShowActivity::class.java)
                    intent.putExtra("app_extra_images", arrayListOf(imageInfo))
                    context.startActivity(intent)
                }
            }
        } else {
            if (text == "pos") {
                if (flag > 0) {
                    currentUwid = flag
                    sourceId = 2
                    uiInvalidate2()
                }
            } else if (text == "stroke") {
                if (extraData.isNullOrEmpty()) WelderexLogApi.eLog(
                    "$TAG->onClickExt()->stroke extraData=null"
                )
                else {
                    val intent = Intent(
                        context,
                        if (Build.VERSION.SDK_INT < 23)
                            AppStrokeShowLowApiActivity::class.java
                        else
                            AppStrokeShowHighApiActivity::class.java
                    )
                    intent.apply {
                        putExtra("extra_stroke_text", extraData)
                        putExtra("extra_stroke_flag", flag)
                        putExtra("extra_stroke_page_index", pageIndex)
                    }
                    context.startActivity(intent)
                }

            } else if (text.startsWith("pindu:")) {
            } else if (text.startsWith("dict:")) {
                // A non-numeric id after "dict:" is ignored.
                val did = text.replace("dict:", "").toIntOrNull()
                did?.let { setSelectedDictionary(it) }
            } else if (text.startsWith("freq:")) {
                text.replace("freq:", "").split(" ").isEmpty()
            } else if (text == "listenStory") {
                if (flag > 0) {
                    listenStoryUwid = flag
                    sourceId = -1
                    currentUwid = flag
                    uiInvalidate2()
                }
            } else if (text == "dict") {
                if (flag > 0) {
                    wordDictId = flag
                    sourceId = 3
                    uiInvalidate2()
                }
            }
        }
    }

    fun onClickTextOrLink(level: Int, text: String?) {
        WelderexLogApi.debug(TAG, "onClickTextOrLink() level=$level text=$text")
    }

    override fun onDown(e: MotionEvent): Boolean {
        return true
    }

    override fun onDraw(canvas: Canvas) {

        val startTime = System.currentTimeMillis()
        // Nothing is drawn, and no recording starts, until the renderer is ready and a positive
        // word id is set.
        if (!renderInitialized || currentUwid <= 0) {
            WelderexLogApi.wLog(
                TAG + "->onDraw()" +
                        " renderInitStatus=" + renderInitialized +
                        " uwid=" + currentUwid +
                        " selectWordDictId=" + wordDictId +
                        " scaleRatio=" + scaleRatio +
                        " picture=" + picture
            )
            return
        }
        WelderexLogApi.debug(
            TAG,
            "onDraw() start uwid=$currentUwid selectWordDictId=$wordDictId picture=$picture"
        )

        // First frame after uiInvalidate2: a new recording starts and DaoAppHdb is asked to load
        // the word; the screen canvas gets nothing in this pass.
        if (picture == null) {
            val oldPicture = Picture()
            picture = oldPicture
            this.canvas = oldPicture.beginRecording(width, height)

            //加载显示资源

            WelderexLogApi.debug(
                TAG,
                "loadWordByUwid() uwid=$currentUwid sourceId=$sourceId selectWordDictId=$wordDictId"
            )
            DaoAppHdb.sInstance.loadWordByUwid(currentUwid, sourceId, wordDictId)

        } else {
            // Later frames replay the picture scaled by scaleRatio, then copy it into a new
            // recording so that further draw* calls add on top of what was already drawn.
            scaleRatio?.let { canvas.scale(it, it) }
            canvas.drawPicture(picture!!)

            val newPicture = Picture()
            this.canvas = newPicture.beginRecording(width, height)
            this.canvas?.drawPicture(picture!!)
            picture = newPicture
        }
        WelderexLogApi.debug(
            TAG,
            "onDraw() end uwid=${currentUwid} scaleRatio=${scaleRatio} time=${
                System.currentTimeMillis() - startTime
            }"
        )

    }


    fun onFavoriteWord(uwid: Int, action: String?) {
        WelderexLogApi.debug(TAG, "onFavoriteWord() uwid=$uwid action=$action")
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        WelderexLogApi.debug(
            TAG,
            "onLayout() changed=$changed left=$left top=$top right=$right bottom=$bottom"
        )

        // Tells showWordBy* that a layout has already happened, so they request another one for
        // their deferred load to run.
        layoutDone = true
    }

    override fun onLongPress(e: MotionEvent) {}

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        WelderexLogApi.debug(
            TAG,
            "onMeasure() measureWidth=" + measuredWidth + " measureHeight=" + measuredHeight
        )
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent) {}

    /**
     * Taps are debounced by the interval and sent with action 8 in page units. scaleRatio is
     * non-null here because onTouchEvent returns before feeding the detector when it is null.
     */
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        if (Math.abs(System.currentTimeMillis() - lastClickTime) >= userActionIntervalMillis) {
            WelderexLogApi.debug(TAG, "onTouchEvent() ACTION_CLICK")
            lastClickTime = System.currentTimeMillis()
            DaoAppHdb.sInstance.onTouchAction(
                (e.x / scaleRatio!!).toInt(),
                (e.y / scaleRatio!!).toInt(),
                8
            )
        }

        return true
    }

    /**
     * A down is sent as 16 and an up or cancel as 32, each debounced on its own clock. With ratio
     * 2.0, a touch at (300, 800) is sent as (150, 400). Returning true keeps the rest of the
     * gesture coming to this view.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (scaleRatio == null) {
            return false
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (Math.abs(System.currentTimeMillis() - lastDownTime) >= userActionIntervalMillis) {
                    lastDownTime = System.currentTimeMillis()
                    lastUpTime = 0L
                    WelderexLogApi.debug(TAG, "onTouchEvent() ACTION_DOWN")
                    DaoAppHdb.sInstance.onTouchAction(
                        (event.x / scaleRatio!!).toInt(),
                        (event.y / scaleRatio!!).toInt(),
                        16
                    )
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (Math.abs(System.currentTimeMillis() - lastUpTime) >= userActionIntervalMillis) {
                    lastUpTime = System.currentTimeMillis()
                    WelderexLogApi.debug(TAG, "onTouchEvent() ACTION_UP")
                    DaoAppHdb.sInstance.onTouchAction(
                        (event.x / scaleRatio!!).toInt(),
                        (event.y / scaleRatio!!).toInt(),
                        32
                    )
                }

            }
            else -> {
            }
        }

        gestureDetector?.onTouchEvent(event)

        return true
    }


    fun playHdbAudio(uid: Int, anid: Int, audioUri: String?, wordKey: String?) {
        if (audioUri.isNullOrEmpty()) {
            return
        }
        WelderexLogApi.nLog(
            "$TAG->playHdbAudio() uwid=$uid anid=$anid audioUri=$audioUri wordKey=$wordKey"
        )
        if (audioUri.endsWith("tts") ||
            audioUri.contains(".tts_")
        ) {
            try {
                val letter = audioUri.substring(0, audioUri.lastIndexOf("."))
                val alLang = audioUri.substring(audioUri.lastIndexOf("."))
                WelderexAppEnvApi.getAtypeId()
                WelderexAppEnvApi.getAtypeId()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
            return
        } else {
            val audioName = audioUri.substring(audioUri.lastIndexOf("/") + 1)
            var audioData = DaoAppHdb.sInstance.getAudioBuffer(audioName)

            // Audio missing from the dictionary buffers is looked for as a .wav under hdb/, named
            // by the first 8 characters of the MD5 of the file name.
            if (audioData == null) {
                val md5String = WelderexAppStringApi.getMD5String(audioName)
                val audioEncodePath =
                    WelderexAppFileApi.getFileStoragePath("hdb/") + md5String?.substring(0, 8) + ".wav"
                // For an https file that is not cached and has a positive uwid, the loading
                // animation starts (state 4, ticks every 300 ms after a 300 ms delay).
                if (!WelderexAppFileApi.isFileExist(audioEncodePath) && audioUri.startsWith("https://")) {
                    if (uid > 0) {
                        // 开始加载音频动画
                        val loadingUwid = uid
                        val loadingAnid = anid
                        WelderexLogApi.debug(TAG, "startLoadingAudio() uwid=$loadingUwid")
                        stopLoadingAudio2()
                        audioUwid = loadingUwid
                        audioAnid = loadingAnid
                        audioLoadState = 4
                        audioTimer?.cancel()
                        audioTimer = Timer("audio_timer").also { timer ->
                            timer.scheduleAtFixedRate(AudioLoadingTimerTask(this), 300L, 300L)
                        }
                    }
                    // On a worker thread, plays the cached file if it exists when the task runs; a
                    // null read stops the animation.
                    WelderexAppThreadApi.executeTask {
                        if (WelderexAppFileApi.isFileExist(audioEncodePath)) {
                            audioData = WelderexAppFileApi.getFileBuffer(audioEncodePath)
                            val buffer = audioData
                            if (buffer == null) {
                                stopPlayingAudioAnimation2()
                            } else {
                                playAudioBytes(audioName, buffer, uid, anid)
                            }
                        }
                    }
                }
                if (WelderexAppFileApi.isFileExist(audioEncodePath)) {
                    audioData = WelderexAppFileApi.getFileBuffer(audioEncodePath)
                } else {
                    WelderexLogApi.nLog(
                        "$TAG->playHdbAudio() uwid=$uid audioEncodePath=$audioEncodePath file not exist!"
                    )
                }
            }

            val data = audioData
            if (data == null) {
                stopAllAudioPlay()
            } else {
                WelderexLogApi.nLog("$TAG->playHdbAudio() uwid=$uid audioData=" + data.size)
                playAudioBytes(audioName, data, uid, anid)
            }

        }

    }

    /**
     * A null or empty buffer shows a failure toast. The track player takes the bytes directly with
     * audioPlayTimes. The other player needs a file, so the bytes are first saved under hdb/ with
     * the given name. The ids are stored after play starts.
     */
    fun playAudioBytes(audiofile: String?, buffer: ByteArray?, uid: Int, anid: Int) {

        if (buffer == null || buffer.isEmpty()) {
            WelderexAppUiApi.showToast(R.string.com_welderex_hdb_play_audio_failed)
        } else {
            if (audioPlayer is AppAudioTrackImpl)
                (audioPlayer as AppAudioTrackImpl).play(audioPlayTimes, buffer, 2)
            else {
                val audioPath = WelderexAppFileApi.getFileStoragePath("hdb/") + audiofile
                WelderexAppFileApi.saveFile(audioPath, buffer)
                (audioPlayer as AppAudioPlayerImpl).play(2, audioPath)
            }
            audioUwid = uid
            audioAnid = anid
        }

    }

    /**
     * Stops the animation, releases the player, clears fonts and paint, recycles thumbnails,
     * deletes .wav and .mp3 files under hdb/, and unbinds from DaoAppHdb. renderInitialized is
     * cleared, so the next loadWordPage calls initRender again. An exception is logged and skips
     * the steps after it.
     */
    fun releaseView() {
        try {
            val startTime = System.currentTimeMillis()
            stopPlayingAudioAnimation2()
            if (audioPlayer is AppAudioTrackImpl)
                (audioPlayer as AppAudioTrackImpl).release()
            else
                (audioPlayer as AppAudioPlayerImpl).release()
            viewPaint.reset()
            viewPath.reset()
            canvas = null

            renderInitialized = false

            viewFontIdPathMapping.clear()
            viewFontCacheMapping.clear()
            if (viewThumbnailList.size > 0) {
                for (b in viewThumbnailList) {
                    WelderexAppUiApi.recycleBitmap(b)
                }
            }
            viewThumbnailList.clear()

            WelderexAppFileApi.clearFileDirWithSpecifiedFileSuffix(
                WelderexAppFileApi.getFileStoragePath("hdb/"), ".wav"
            )
            WelderexAppFileApi.clearFileDirWithSpecifiedFileSuffix(
                WelderexAppFileApi.getFileStoragePath("hdb/"), ".mp3"
            )
            WelderexLogApi.nLog("$TAG->unbindView() time=" + (System.currentTimeMillis() - startTime))

            DaoAppHdb.sInstance.unbindView()

        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
        }
    }

    //////////////////////////////////////////////////// 画布绘图 ////////////////////////////////////////////////////
    fun resetCanvas(canvasWidth: Float, canvasHeight: Float) {
        // Only the height is kept, for updateCanvas; the width argument is not stored.
        this.canvasHeight = canvasHeight.toInt()
        WelderexLogApi.debug(
            TAG,
            "resetCanvas() scaleRatio=" + scaleRatio + " height=" + height + " canvasWidth=" + canvasWidth + " canvasHeight=" + canvasHeight
        )
    }

    /**
     * Clips the current picture to the rectangle at (x2, y2) of size pieceWidth×pieceHeight. It
     * then starts a new view-sized recording that holds only that region, shifted by (canvasX,
     * canvasY). x1 and y1 go to resetCanvas. Returns at once when nothing is recording.
     */
    fun resizeCanvas(
        x1: Float, y1: Float, x2: Float, y2: Float,
        pieceWidth: Float, pieceHeight: Float, canvasX: Float, canvasY: Float
    ) {
        WelderexLogApi.debug(TAG, "resizeCanvas()")

        if (canvas == null) {
            return
        }

        resetCanvas(x1, y1)

        val picture = Picture()
        val canvas = picture.beginRecording(pieceWidth.toInt(), pieceHeight.toInt())
        viewRectF.set(x2, y2, pieceWidth + x2, pieceHeight + y2)
        canvas.clipRect(viewRectF)
        canvas.drawPicture(this.picture!!)

        this.picture = Picture()
        this.canvas = this.picture!!.beginRecording(this.width, this.height)
        this.canvas!!.save()
        this.canvas!!.translate(canvasX, canvasY)
        this.canvas!!.drawPicture(picture)
        this.canvas!!.restore()
    }


    fun resumeAttachView() {
        WelderexLogApi.nLog("$TAG->resumeAttachView()")
        DaoAppHdb.sInstance.resumeAttachView(this)
    }

    /**
     * When the word came from the full-sentence page, it hides this view and reloads that page
     * with participleShowText, or else searchWord, then returns true.
     */
    fun resumeAttachViewFullSentencePage(): Boolean {
        WelderexLogApi
            .error(TAG, "resumeAttachViewFullSentencePage() fullSentencePageIsInBackStack=$fullSentenceShowing")
        if (fullSentenceShowing) {
            this.setVisible(false)
            loadWordPage(
                this, scale, participleShowText ?: searchWord
            )
            return true
        }

        return false
    }

    /**
     * Posted, so the scroll runs later on the UI thread.
     */
    fun scrollCanvas(x: Float, y: Float) {
        WelderexLogApi.debug(TAG, "scrollCanvas() left=$x top=$y")
        post(ScrollCanvasTask(this, x, y))

    }

    fun setAudioPlayerSpeed(speed: Float) {
        audioPlayerSpeed = speed
        if (audioPlayer is AppAudioTrackImpl) {
            (audioPlayer as AppAudioTrackImpl).setSpeed(audioPlayerSpeed)
        } else {
            (audioPlayer as AppAudioPlayerImpl).setSpeed(audioPlayerSpeed)
        }
    }

    fun setBlendModeLanguageFilter(lang1: Int = DEFAULT_VALUE, lang2: Int = DEFAULT_VALUE) {
        WelderexLogApi.nLog("$TAG->setBlendModeLanguageFilter() lang1=$lang1 lang2=$lang2")

        blendLang1 = lang1
        blendLang2 = lang2
        DaoAppHdb.sInstance.setBlendModeLanguageFilter(lang1, lang2)
    }

    fun setMinimumNumberOfWordPos(count: Int) {
        minWordPosCount = count
    }

    /**
     * Updates the surrounding widgets for the word now shown: the visibility of the participle,
     * list and simple rows, the header text by level, the pos list, the selection marks, the word
     * listener and the favorite state.
     */
    fun setNavHeader(
        bestLevel: Int, hideSecondaryView: Boolean, recordQueueLen: Int,
        selectWordDictId: Int, uwidType: Int, posList: ArrayList<AppHdbDictWord>?,
        blendModeDictList: ArrayList<AppHdbDictWord>?, currentWord: AppHdbDictWord?
    ) {
        wordDictId = selectWordDictId

        WelderexLogApi.nLog(
            "$TAG->setNavHeader()" +
                    " showKey=$showKey" + " bestLevel=$bestLevel" +
                    " hideRecommendView=$hideSecondaryView" +
                    " recordQueueLen=$recordQueueLen" + " wordDictId=$selectWordDictId" +
                    " selectWordDictId=$wordDictId" + " uwidType=$uwidType" +
                    " posList=" + posList?.size + " currentWord=$currentWord"
        )

        /////////////  分词区域载入数据 和 设置可见性  ////////////
        val participelList = participleAdapter?.data

        // The participle area shows only for the first entry of the record queue; when its data is
        // empty its visibility is left as it was.
        if (!participelList.isNullOrEmpty()) {
            secondaryView?.let { it.setVisible(recordQueueLen == 1) }
        }


        // The word list shows only when it is not hidden by the caller and has items.
        wordListView?.let {
            it.setVisible(if (!hideSecondaryView) (wordListAdapter?.itemCount ?: 0) > 0 else false)
        }
        val simpleParticipelListCount = simpleParticipleAdapter?.data?.size ?: 0

        //分词区域（上面）区域可见性
        simpleParticipleView?.let {
            it.setVisible(((simpleParticipelListCount > 1) && (recordQueueLen == 1)))
        }


        // Header defaults to realKey, then ws, then key.
        var headerText: String? = currentWord?.realKey ?: (currentWord?.ws ?: currentWord?.key)


        var level = bestLevel
        var ws: String? = null
        // Level 0 with a ws that differs from key is shown as level 1, and ws is kept for the
        // header choice.
        if ((level == 0)
            && !currentWord?.ws.isNullOrEmpty()
            && currentWord?.ws != currentWord?.key
        ) {
            level = 1
            ws = currentWord?.ws
        }
        if (level != 0) {
            when (level) {
                in 1..2 -> {
                    // Levels 1 and 2 combine showKey and headerText in an HTML template chosen by
                    // channel; the default template's label differs between level 1 and level 2.
                    headerText = when (WelderexAppEnvApi.getChannel()) {
                        "ipendbeibo", "ipendhaier" -> String.format(
                            "<span style=\"color: #5adb00\">%s</span> <span style=\"color: #DCDCDC\">\uf001</span> <span style=\"color: #5adb00\">%s</span>",
                            showKey ?: "", headerText ?: ""
                        )
                        "ipendjinshang" -> String.format(
                            "<span style=\"color: #00ECFA\">%s</span> <span style=\"color: #DCDCDC\">\uf001</span> <span style=\"color: #00ECFA\">%s</span>",
                            if (ws.isNullOrEmpty()) showKey ?: "" else currentWord?.key ?: showKey ?: "",
                            headerText ?: ""
                        )
                        else -> {
                            val f = StringBuilder(" %s <span style=\"color: #888888\">").let {
                                it.append(if (level == 1) "的原形词" else "的单词")
                                it.append("：</span>%s")
                            }
                            // 原形词
                            String.format(f.toString(), showKey ?: "", headerText ?: "")
                        }
                    }
                }
                in 3..7 -> {
                    // Levels 3 to 7 use a not-found recommendation string, chosen by channel, that
                    // contains showKey.
                    val recommendText = when (WelderexAppEnvApi.getChannel()) {
                        "ipendbeibo", "ipendhaier" -> AppBaseApplication.application.getString(
                            R.string.com_welderex_hdb_word_not_find_and_recommend_haier,
                            showKey ?: ""
                        )
                        "ipendjinshang" -> AppBaseApplication.application.getString(
                            R.string.com_welderex_hdb_word_not_find_and_recommend_jsyy,
                            showKey ?: ""
                        )
                        else -> AppBaseApplication.application.getString(
                            R.string.com_welderex_hdb_word_not_find_and_recommend,
                            showKey ?: ""
                        )
                    }
                    // The word's own header is appended only while the participle area is visible.
                    headerText = if (secondaryView?.let { it.isVisible } == true) {
                        recommendText + (headerText ?: "")
                    } else {
                        recommendText
                    }
                }
                // Level 8 hides the page, clears the word and posts not-found. It returns before
                // the pos list, selection, listener and favorite updates.
                8 -> {
                    this.setVisible(false)
                    currentUwid = -1
                    post(WordNotFoundRunnable(1, this, showKey))
                    return
                }
                // Level 10 lists every word in the list in the header, grey if invalid and green
                // otherwise, falls back to showKey when there is no data, and hides the list.
                10 -> {
                    headerText = wordListAdapter?.data?.let { data ->
                        val builder = StringBuilder()
                        for (word in data) {
                            if (word.isInvalidWord()) {
                                builder.append("<span style=\"color: #888888\">" + word.key + "</span>")
                                continue
                            }
                            builder.append("<span style=\"color: #5adb00\">" + word.key + "</span>")
                        }
                        builder.toString()
                    } ?: showKey
                    wordListView?.let { it.setVisible(false) }
                }
                else -> headerText = null
            }
        } else {
            // 分词区域可见时隐藏 Header Text
            if (!participelList.isNullOrEmpty() && (secondaryView?.let { it.isVisible } == true)) {
                // Level 0 hides the header while the participle area, or the full-sentence area on
                // that page, is visible.
                headerText = null
            } else if (fullSentenceShowing && (fullSentenceView?.let { it.isVisible } == true)) {
                // 全文区域可见时隐藏 Header Text
                headerText = null
            }
        }
        // The header is written only while the simple row is hidden, and for uwidType 72 only when
        // the word is the listenStory one. Null or empty text hides it.
        if ((uwidType != 72 || currentWord?.uwid == listenStoryUwid)
            && (simpleParticipleView?.visibility != View.VISIBLE)
        ) {
            headerTextView?.let {
                it.text = WelderexAppStringApi.text2Html(headerText)
                it.setVisible(!headerText.isNullOrEmpty())
            }
        } else {
            headerTextView?.let { it.setVisible(false) }
        }


        /////////////  Pos区域载入数据 和 设置可见性  ////////////
        if ((posList?.size ?: 0) >= minWordPosCount) {
            // The handler is set again on every call; a click on the word already shown is
            // ignored.
            moreView?.let { it.setVisible(!showExtraPagePosView) }
            moreAdapter?.setNewData(posList)
            moreAdapter?.let {
                ViewExt.setOnItemClick(it, { _, _, item ->
                    if (currentUwid != item.uwid) {
                        stopAllAudioPlay()
                        currentUwid = item.uwid
                        sourceId = 2
                        uiInvalidate2()
                    }
                }, userActionIntervalMillis)
            }
        } else {
            moreView?.let { it.setVisible(false) }
            moreAdapter?.setNewData(null)
        }

        this.blendModeDictList = blendModeDictList
        WelderexLogApi.debug(TAG, "onWordLoadChanged() hdbDictWord=$currentWord")
        // With a current word, currentUwid follows it and both lists move their selection flag:
        // the word list matches by key and the pos list by uwid. Only the rows that change are
        // redrawn.
        if (currentWord != null) {
            val f = currentWord.key
            currentUwid = currentWord.uwid

            if (wordListView?.visibility == View.VISIBLE) {
                val adapter = wordListAdapter
                val data = adapter?.data
                if (adapter != null && data != null) {
                    for (i in data.indices) {
                        if (data[i].isSelect) {
                            data[i].isSelect = false
                            adapter.notifyItemChanged(i)
                        }
                        if (data[i].key == f) {
                            data[i].isSelect = true
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }
            if ((moreView?.visibility == View.VISIBLE) || showExtraPagePosView) {
                val adapter = moreAdapter
                val data = adapter?.data
                if (adapter != null && data != null) {
                    for (i in data.indices) {
                        if (data[i].isSelect) {
                            data[i].isSelect = false
                            adapter.notifyItemChanged(i)
                        }
                        if (data[i].uwid == currentUwid) {
                            data[i].isSelect = true
                            adapter.notifyItemChanged(i)
                        }
                    }
                }
            }

            wordChangedListener?.onWordChanged(currentWord)

            val currentUid = currentUwid
            WelderexLogApi.debug(TAG, "drawFavorite() uwid=$currentUid anid=0 state=0")
            // Favorite state is refreshed on the main thread for the new uwid.
            mainHandler.post(FavoriteTask(currentUid))
        }

    }

    fun setOnFavoriteStatusChangedListener(listener: OnFavoriteStatusChangedListener?) {

    }

    fun setOnFullSentenceViewShowListener(fullSentenceViewShowListener: OnFullSentenceViewShowListener) {
        onFullSentenceViewShowListener = fullSentenceViewShowListener
    }

    fun setOnGradeDataCallbackListener(listener: OnGradeDataCallbackListener?) {

    }

    fun setOnPinduCalledListener(listener: OnPinduCalledListener?) {

    }

    fun setOnPosChangedListener(listener: OnPosChangedListener?) {

    }

    fun setOnSchoolAgeCallbackListener(schoolAgeCallbackListener: OnSchoolAgeCallbackListener) {

    }

    fun setOnTtsAudioPlayListener(ttsAudioPlayListener: OnTtsAudioPlayListener) {

    }

    fun setOnWordChangedListener(listener: OnWordChangedListener?) {
        wordChangedListener = listener
    }

    /**
     * The values take effect at the next loadWordPage, which builds the participle adapter from
     * them.
     */
    fun setParticipleTextViewStyle(
        @ColorRes fontColor: Int = android.R.color.white,
        @DrawableRes audioImages: IntArray? = null,
        autoPlayAudio: Boolean = false,
        audioImageCallbacks: ((prepare: () -> Unit) -> Unit)?,
        collectionStateCallback: ((Boolean) -> Int)?,
        @DrawableRes evaluationDrawable: Int?,
        evaluationCallback: (() -> Unit)?,
        @DrawableRes feedbackDrawable: Int?,
        feedbackCallback: (() -> Unit)?
    ) {
        participleFontColor = fontColor

        this.audioImages = audioImages
        this.autoPlayAudio = autoPlayAudio
        this.audioImageCallbacks = audioImageCallbacks
        this.collectionStateCallback = collectionStateCallback
        this.evaluationDrawable = evaluationDrawable
        this.evaluationCallback = evaluationCallback
        this.feedbackDrawable = feedbackDrawable
        this.feedbackCallback = feedbackCallback
    }

    /**
     * Reloads the current word in another dictionary with sourceId 3; the two-argument form also
     * changes the word and uses sourceId 2.
     */
    fun setSelectedDictionary(selectWordDictId: Int) {
        this.wordDictId = selectWordDictId
        sourceId = 3
        uiInvalidate2()
    }

    fun setSelectedDictionary(selectWordDictId: Int, uwid: Int) {
        this.wordDictId = selectWordDictId
        this.currentUwid = uwid
        sourceId = 2
        uiInvalidate2()
    }

    fun setUserActionIntervalInMillis(interval: Long = 300L) {
        userActionIntervalMillis = interval
    }

    /**
     * Only a positive uwid from findWord switches the page (sourceId 4); otherwise nothing
     * changes.
     */
    fun showSentenceClickWord(sentence: String?, uwid: Int) {
        val hdbDictWord = DaoAppHdb.sInstance.findWord(uwid, sentence)

        val masterUwid = hdbDictWord?.uwid ?: DEFAULT_VALUE
        if (masterUwid > 0) {
            fullSentenceShowing = true
            fullSentenceView?.let { it.setVisible(false) }
            this.setVisible(true)

            showKey = hdbDictWord?.key
            sourceId = 4
            this.currentUwid = hdbDictWord!!.uwid
            uiInvalidate2()
        }
    }


    /**
     * 页面入口：按关键词显示单词
     * @param scale 页面宽度，用于计算缩放比例
     * @param searchWord 查询词
     * @param view 标题文本
     * @param parent 滚动视图
     * @param words 词列表区域
     * @param words2 Pos 区域
     * @param secondaryView 二级分词区域
     * @param simpleParticipleView 简单分词区域
     * @param fullSentenceView 全文区域
     * @param forceSecondary 强制分词模式
     */
    fun showWordByKey(
        scale: Float, searchWord: String?, view: TextView?,
        parent: ViewGroup?, words: View? = null, wordsAdapter: BaseQuickAdapter<AppHdbDictWord, *>? = null,
        words2: View? = null, words2Adapter: BaseQuickAdapter<AppHdbDictWord, *>? = null,
        words3: TextView? = null,
        s: View? = null,
        words3Adapter: BaseQuickAdapter<AppHdbDictWord, *>? = null, simpleParticipleView: View? = null,
        fullSentenceAdapter: BaseQuickAdapter<AppHdbDictWord, *>? = null, fullSentenceView: View? = null,
        selectWordDictId: Int = 0,
        forceSecondary: Boolean = false
    ) {
        WelderexLogApi.nLog(
            "$TAG->showWordByKey()" +
                    " context=$context searchWord=$searchWord wordDictId=$selectWordDictId"
        )
        this.scale = scale

        DaoAppHdb.sInstance.setApMode(WelderexAppEnvApi.getAtypeId() == 6268)
        this.searchWord = searchWord

        // Argument names do not match their targets: words3 goes to extraTextView, s to
        // secondaryView, words3Adapter to participleAdapter, and fullSentenceAdapter to
        // simpleParticipleAdapter.
        showKey = searchWord
        scrollView = parent
        wordListView = words
        wordListAdapter = wordsAdapter
        moreView = words2
        moreAdapter = words2Adapter
        headerTextView = view
        extraTextView = words3
        words3?.setOnClickListener(null)
        secondaryView = s
        participleAdapter = words3Adapter
        this.simpleParticipleView = simpleParticipleView
        simpleParticipleAdapter = fullSentenceAdapter
        sourceId = 1
        this.fullSentenceView = fullSentenceView
        wordDictId = selectWordDictId

        forceSecondaryMode = forceSecondary
        fullSentenceShowing = false

        // While scaleRatio is null the width has not been measured, so loading waits for the next
        // layout change. The listener removes itself after one call. If a layout already happened,
        // requestLayout asks for another pass so that the listener runs.
        if (scaleRatio == null) {
            addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                    ) {
                        removeOnLayoutChangeListener(this)

                        loadWordPage(this@WordPageSliceView, scale, searchWord)
                    }

                }
            )
            if (layoutDone) {
                requestLayout()
            }
        } else {
            loadWordPage(this, scale, searchWord)
        }
    }

    /**
     * Loads by id through loadWordPage's no-key branch, which sets currentUwid to uwid and keeps
     * the sourceId set here. `words` goes to the pos area, and the participle and full-sentence
     * views keep their earlier values.
     */
    fun showWordByUwid(
        scale: Float, uwid: Int, view: TextView?, scrollView: ViewGroup,
        words: View? = null, wordsAdapter: BaseQuickAdapter<AppHdbDictWord, *>? = null,
        words3: TextView? = null,
        sourceId: Int = -1, selectWordDictId: Int = 0
    ) {
        WelderexLogApi
            .nLog("$TAG->showWordByUwid() context=$context showUwid=$uwid sourceId=$sourceId wordDictId=$selectWordDictId")
        this.scale = scale


        this.scrollView = scrollView
        moreView = words
        moreAdapter = wordsAdapter
        headerTextView = view
        extraTextView = words3
        words3?.setOnClickListener(null)

        this.sourceId = sourceId
        wordDictId = selectWordDictId

        if (scaleRatio == null) {
            addOnLayoutChangeListener(
                object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        removeOnLayoutChangeListener(this)

                        loadWordPage(this@WordPageSliceView, scale, null, uwid)
                    }

                }
            )
            if (layoutDone) {
                requestLayout()
            }
        } else {
            loadWordPage(this, scale, null, uwid)
        }
    }

    /**
     * Stops the player and ends both loading and playing animation states; stopAudioPlay below
     * leaves the animation state as it is.
     */
    fun stopAllAudioPlay() {
        WelderexLogApi.debug(TAG, "stopAllAudioPlay()")
        if (audioPlayer is AppAudioTrackImpl)
            (audioPlayer as AppAudioTrackImpl).stop()
        else
            (audioPlayer as AppAudioPlayerImpl).stop()
        stopLoadingAudio2()
        stopPlayingAudioAnimation2()
    }

    fun stopAudioPlay() {
        WelderexLogApi.debug(TAG, "stopAudioPlay()")
        if (audioPlayer is AppAudioTrackImpl)
            (audioPlayer as AppAudioTrackImpl).stop()
        else
            (audioPlayer as AppAudioPlayerImpl).stop()
    }

    fun strBase64Encoding(text: String?): String {
        return WelderexAppStringApi.getEncodeString(text)
    }

    /**
     * Null text gives null; text without the delimiter comes back whole.
     */
    fun strSplitToFirst(text: String?, delimiter: String): String? {
        return text?.split(delimiter)?.firstOrNull()

    }

    /**
     * Blocks the calling thread for half of `delay` milliseconds (300 gives 150) before calling
     * DaoAppHdb.timerExec; on the main thread this would stall the UI for that time.
     */
    @Throws(InterruptedException::class)
    fun timerExec(uwid: Int, anid: Int, mode: Int, delay: Int) {
        WelderexLogApi.debug(
            TAG,
            "timerExec() uwid=$uwid anid=$anid mode=$mode delay=$delay thread=" +
                    Thread.currentThread().name
        )
        Thread.sleep((delay / 2).toLong())

        DaoAppHdb.sInstance.timerExec(uwid, anid, mode)
    }

    /**
     * 按画布高度和缩放比例更新视图尺寸
     */
    fun updateCanvas() {
        // Sizes the view to canvasHeight page units times scaleRatio at full width (900 × 2.0
        // gives 1800 px). Unchanged sizes only invalidate, and changed ones go through
        // setLayoutParams. Nothing happens until resetCanvas stores a positive height.
        val ch = canvasHeight ?: 0
        if (ch <= 0) {
            return
        }
        val layoutParams = this.layoutParams
        val height = (ch * (this.scaleRatio ?: 1f)).toInt()
        val width =
            if (this.width <= 0) screenWidth else this.width
        if (layoutParams.width == width && layoutParams.height == height) {
            invalidate()
        } else {
            layoutParams.width = width
            layoutParams.height = height
            WelderexLogApi
                .nLog("$TAG updateCanvas() width=$width height=$height")
            setLayoutParams(layoutParams)
        }
    }


    fun updateGradeList(i: Int) {}

}
