/*
 * Wraps the native library "hdhdblib" in a Kotlin singleton that loads the library, loads the
 * preset dictionary file and exposes lookups such as versions, audio, resources, strokes,
 * part-of-speech lists, suggestions and click-to-word. It also drives a native renderer tied to an
 * Android View. initRender sets the private isRenderReady flag from the native result,
 * dispatchTouch forwards touches only while that flag is true, and releaseRender clears it. Most
 * public methods reject null or empty input before the native call and return null instead.
 */
package com.welderex.ciku

import android.view.View
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ConfigFlag

object DaoAppHdb {
    /**
     * Resolved lazily on first use from the object's runtime class name. Every log line in this
     * object uses it.
     */
    val TAG by lazy { this.javaClass.simpleName }

    // 单例的其它写法
    @get:JvmName("instanceValue")
    val instance: DaoAppHdb
        get() = this

    val sInstance: DaoAppHdb
        get() = this

    @JvmStatic
    fun getInstance(): DaoAppHdb = this

    /**
     * Without the JvmName, this getter would compile to isHdbLoaded() and clash with the
     * isHdbLoaded() function below. Each read goes to native code, so nothing is cached.
     */
    @get:JvmName("isHdbLoadedValue")
    val isHdbLoaded: Boolean
        get() = isHdbLoaded()

    /**
     * Runs on first access to the object, so the library loads before any external method can be
     * called. A load failure is only logged. The object still initializes, and later external
     * calls then fail at the JVM level.
     */
    init {
        runCatching {
            WelderexLogApi.nLog("[${getTag()}][loadLibrary][hdhdblib]")
            System.loadLibrary("hdhdblib")
        }.onFailure {
            WelderexLogApi.exception(getTag(), it)
        }
    }

    fun getTag(): String {
        return TAG
    }

    /**
     * 当前设备是否是指定atype
     */
    fun isTargetAtype(): Boolean {
        // True only for these two atypeId values.
        return (WelderexAppEnvApi.atypeId == 6246 || WelderexAppEnvApi.atypeId == 6265)
    }

    /**
     * 加载预置hdb词库
     */
    fun loadHdbCiku(hdb: DaoAppHdb) {
        // The file is looked up in the prebuilt data path. If it is missing, the method logs and
        // returns without touching native code.
        val beginTime = System.currentTimeMillis()

        val cikuName = "17204.hdb"
        val hdbPath = WelderexAppFileApi.getEducationalDevicesPreBuildInDataPath(cikuName)
        val hdbKey: String? = null
        if (!WelderexAppFileApi.isFileExist(hdbPath)) {
            WelderexLogApi.eLog("DaoAppHdb->loadHdbCiku() failed cikuName=$cikuName hdbPath=$hdbPath not exist")
            return
        }
        // The native status code is only logged, not returned. The partPath argument is always
        // null here.
        val loadStatusCode = hdb.loadhdb(
            WelderexAppEnvApi.atypeId,
            hdbPath,
            hdbKey.takeIf { WelderexAppFileApi.isFileExist(it) },
            null,
        )
        // Versions are read after loading. consume is the elapsed milliseconds since beginTime.
        WelderexLogApi.nLog("DaoAppHdb->loadHdbCiku() $hdbPath hdbVersion=${hdb.gethdbversion()} status=$loadStatusCode $hdbKey patchHdbVersion=${hdb.getpatchhdbversion()} consume=${System.currentTimeMillis() - beginTime}")
    }

    private var dictList: ArrayList<Int>? = null
    private var cachedDictList = dictList
    /**
     * Gates dispatchTouch only. initRender sets it from the native result and releaseRender clears
     * it.
     */
    private var isRenderReady = false

    /**
     * 加载hdb辞書数据
     *
     * @param atypeId atypeId
     * @param path hdb数据路径
     * @param patchPath patch数据路径
     * @param partPath 分包数据路径
     * @return Int
     */
    private external fun loadhdb(
        atypeId: Int,
        path: String?,
        patchPath: String?,
        partPath: String?,
    ): Int

    /**
     * 获取hdb辞書当前版本号
     *
     * @return Int
     */
    private external fun gethdbversion(): Int

    /**
     * 获取hdb辞書当前patch版本号
     *
     * @return Int
     */
    private external fun getpatchhdbversion(): Int


    private external fun ishdbloaded(): Boolean
     fun isHdbLoaded(): Boolean{
        return ishdbloaded()
    }

    /**
     * 开启或关闭日文词典
     *
     * @param enable Boolean
     */
    fun setJapaneseDictEnabled(enable: Boolean) = enableisjapanesedict(if (enable) 1 else 0)

    private external fun enableisjapanesedict(enable: Int)

    /**
     * The native side takes Int, so true becomes 1 and false becomes 0.
     */
    fun setSmartWordScanEnabled(enable: Boolean) = enablesmartwordscan(if (enable) 1 else 0)
    private external fun enablesmartwordscan(enable: Int)

    /**
     * 获取音频数据
     *
     * @param audioFileName String?
     * @return ByteArray?
     */
    fun getAudioData(audioFileName: String?): ByteArray? {
        // For null or "", this returns null without calling native code.
        return audioFileName?.takeIf { it.isNotEmpty() }?.let {
            getaudiodatabyfileName(audioFileName)
        }
    }

    private external fun getaudiodatabyfileName(audioFileName: String): ByteArray?

    /**
     * 获取资源数据
     *
     * @param resFileName String?
     * @return ByteArray?
     */
    fun getResDataByFileName(resFileName: String?): ByteArray? {
        return resFileName?.takeIf { it.isNotEmpty() }?.let {
            getresdatabyfilename(resFileName)
        }
    }

    /**
     * 获取笔画
     *
     * @param str String?
     * @return String?
     */
    fun getStrokeText(str: String?): String? {
        return str?.takeIf { it.isNotEmpty() }?.let {
            // Stroke bytes are decoded as UTF-8. If native returns null, the result is null.
            getstrokedata(str)?.let { data -> String(data, Charsets.UTF_8) }
        }
    }

    /**
     * 获取词典词类列表
     *
     * @return IntArray or Null
     *
     */
    private external fun getdictlist(searchKey: String?, searchUwid: Int, mode: Int = 1): IntArray?
    fun getDictListByUwid(wordUwid: Int?): ArrayList<Int>? {
        WelderexLogApi.nLog("${getTag()}->getDictListByKey() wordUwid=$wordUwid searchKey=null")
        // A null uwid skips the native call, which uses the default mode 1. The IntArray becomes a
        // list, non-positive ids are dropped, and an empty result becomes null. For example, [3,
        // 0, -1, 5] gives [3, 5], and [0] gives null.
        return wordUwid?.let {
            getdictlist(null, it)
        }?.map { i: Int -> i }?.filterNot { it <= 0 }?.let { ArrayList(it) }?.takeIf { it.isNotEmpty() }
    }

    // 同 getDictListByUwid（单词页的词类列表）
    fun getPosUwidList(wordUwid: Int?): ArrayList<Int>? = getDictListByUwid(wordUwid)

    // 初始化预置词库，同 loadHdbCiku(this)
    fun initialize() = loadHdbCiku(this)

    /**
     * 获取古诗文原数据
     *
     * @return List<AppHdbGuShiWenSlice>?
     */
    private external fun getgushiwendata(): List<AppHdbGuShiWenSlice>?
    fun getGushiwenList(): List<AppHdbGuShiWenSlice>? {
        return getgushiwendata()
    }

    /**
     * 读取资源数据
     *
     * @param audioFileName String
     * @return ByteArray?
     */
    private external fun getresdatabyfilename(audioFileName: String): ByteArray?

    /**
     * 读取笔画数据
     *
     * @param strokeKey String
     * @return ByteArray?
     */
    private external fun getstrokedata(strokeKey: String): ByteArray?

    /**
     * 二次分词句子
     *
     * @param uwid Int
     * @return ArrayList<AppHdbDictWord>?
     */
    private external fun secondaryparticipleSentence(uwid: Int): ArrayList<AppHdbDictWord>?
    fun getParticipleWords(browseUwid: Int): ArrayList<AppHdbDictWord>? {
        return secondaryparticipleSentence(browseUwid)
    }

    /**
     * 加载指定uwid数据
     *
     * @param uwid Int
     * @param mode Int
     * @param notchHeight Int
     */
    private external fun loadwordbyuwid(uwid: Int, mode: Int, notchHeight: Int)
     fun loadWordByUwid(uwid: Int, mode: Int, notchHeight: Int) {
        // A uwid of 0 or less is ignored.
        if (uwid <= 0) {
            return
        }
        loadwordbyuwid(uwid, mode, notchHeight)
    }

    /**
     *  初始化native环境变量
     */
    private external fun initnativeenv()

    /**
     * 初始化渲染实例
     *
     * @param component Any
     * @param screenHeight Int
     * @param grade Int
     * @return Int
     */
    private external fun initrender(component: Any, screenHeight: Int, grade: Int): Int
    fun initRender(screenHeight: Int, view: View): Boolean {
        // The native environment is initialized again before every render init. grade is read
        // through the ConfigFlag delegate.
        initnativeenv()
        val grade: Int by ConfigFlag("0057", 0x41)
        val ret = initrender(view, screenHeight, grade)
        // A native result of 0 or more counts as success and is also stored in isRenderReady. For
        // example, 0 gives true and -1 gives false.
        return (ret >= 0).also { isRenderReady = it }
    }

    /**
     * 关联渲染器实例
     *
     * @param object Any
     */
    private external fun resumeattachview(`object`: Any)
     fun resumeAttachView(view: View) {
        resumeattachview(view)
    }

    /**
     * 释放渲染器资源
     */
    private external fun releaserender()
    fun releaseRender() {
        // The flag is cleared before native release, so dispatchTouch stops forwarding touches
        // right away.
        isRenderReady = false
        releaserender()
    }

    /**
     * 设置词典过滤数据
     *
     * @param lang1 Int
     * @param lang2 Int
     */
    private external fun setlangfilter(lang1: Int, lang2: Int)
    fun setLangFilter(lang1: Int, lang2: Int) {
        WelderexLogApi.nLog("${getTag()}->setLangFilter() lang1=$lang1 lang2=$lang2")
        setlangfilter(lang1, lang2)
    }

    /**
     * 清空渲染器数据
     */
    private external fun resetrender()
    fun resetRender() {
        resetrender()
    }

    /**
     * 派发触摸事件
     *
     * @param posx Int
     * @param posy Int
     * @param mode Int
     */
    private external fun dispatchtouchevent(posx: Int, posy: Int, mode: Int)
    fun dispatchTouch(posx: Int, posy: Int, mode: Int) {
        // Touches arriving before a successful initRender, or after releaseRender, are logged and
        // dropped.
        if (!isRenderReady) {
            WelderexLogApi.wLog("${getTag()}->uiDispatchTouchEvent() mode=$mode")
            return
        }
        dispatchtouchevent(posx, posy, mode)
    }

    /**
     * 执行事件
     *
     * @param uwid unicode
     * @param anid android id
     * @param mode 模式
     * @return Int
     */
    private external fun execevent(uwid: Int, anid: Int, mode: Int): Int
    fun sendEvent(uwid: Int, anid: Int, mode: Int) {
        // The Int returned by execevent is discarded.
        execevent(uwid, anid, mode)
    }

    /** 同 sendEvent（SessionFlushTask 定时刷新会话用） */
    fun flushSession(uwid: Int, anid: Int, mode: Int) = sendEvent(uwid, anid, mode)

    /**
     * 获取返回值
     * @return Int
     */
    private external fun goback(): Int

    /**
     * 触发返回
     */
    fun goBack(): Int {
        return goback()
    }

    /**
     * 获取sug
     *
     * @param searchKey String?
     * @param mode Int
     * @return ArrayList<AppHdbDictWord>?
     */
    private external fun getsuggestionsbykey(searchKey: String?, mode: Int): ArrayList<AppHdbDictWord>?
    fun getSuggestions(key: String?): ArrayList<AppHdbDictWord>? {
        // The key is trimmed first, so whitespace-only input returns null. Mode 1 is passed to
        // native code.
        return key?.trim()?.takeIf { it.isNotEmpty() }?.let {
            getsuggestionsbykey(it, 1)
        }
    }


    /**
     * 获取点击位置的词
     *
     * @param sentence 原句子
     * @param byteLength 原句子字节长度
     * @param clickBytePosition 点击位置的字节偏移
     * @return AppHdbDictWord?
     */
    private external fun getsuggestionsbywordclick(sentence: String, byteLength: Int, clickBytePosition: Int): AppHdbDictWord?
     fun getWordAtClick(startIndex: Int, sentence: String?): AppHdbDictWord? {
        // startIndex is a char index, but native code expects byte offsets. So both the full
        // length and the prefix before the click are measured as UTF-8 bytes. For example, "你好a"
        // with startIndex 2 gives a prefix of 6 bytes and a total of 7.
        return sentence?.takeIf { it.isNotEmpty() }?.let {
            //首先编码原句子
            if (startIndex < it.length) {
                try {
                    val bufferSize = sentence.toByteArray().size
                    //点击位置之前的字节长度
                    val clickPos = sentence.substring(0, startIndex).toByteArray().size
                    getsuggestionsbywordclick(sentence, bufferSize, clickPos).also {
                        WelderexLogApi.nLog("$TAG->getSuggestionsByWordClick() sentence=$sentence position=$startIndex clickWord=$it")
                    }
                } catch (e: Exception) {
                    // Any exception returns null, for example from a negative startIndex in
                    // substring.
                    WelderexLogApi.exception(TAG, e)
                    null
                }
            } else {
                null
            }
        }
    }
}
