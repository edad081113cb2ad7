package com.welderex.ciku.component

import com.welderex.ciku.AppHdbDictWord
import com.welderex.ciku.AppHdbGuShiWenSlice
import com.welderex.ciku.DaoAppHdb

// WordPageSliceView 调用 hdb 引擎时使用的名称（sInstance.xxx），对应 DaoAppHdb 中的同一操作。

/** 释放渲染器资源 */
internal fun DaoAppHdb.unbindView() = releaseRender()

internal fun DaoAppHdb.getResourceBuffer(fileName: String?): ByteArray? = getResDataByFileName(fileName)

internal fun DaoAppHdb.getAudioBuffer(audioFileName: String?): ByteArray? = getAudioData(audioFileName)

internal fun DaoAppHdb.queryWordsByKey(key: String?): ArrayList<AppHdbDictWord>? = getSuggestions(key)

/** 二次分词 */
internal fun DaoAppHdb.queryWordsByUwid(uwid: Int): ArrayList<AppHdbDictWord>? = getParticipleWords(uwid)

internal fun DaoAppHdb.queryGuShiWenSlices(): List<AppHdbGuShiWenSlice>? = getGushiwenList()

internal fun DaoAppHdb.setSmartWordScan(enable: Boolean) = setSmartWordScanEnabled(enable)

internal fun DaoAppHdb.onTouchAction(posx: Int, posy: Int, mode: Int) = dispatchTouch(posx, posy, mode)

internal fun DaoAppHdb.setBlendModeLanguageFilter(lang1: Int, lang2: Int) = setLangFilter(lang1, lang2)

/** 句子中点击位置（字符下标）处的词 */
internal fun DaoAppHdb.findWord(startIndex: Int, sentence: String?): AppHdbDictWord? = getWordAtClick(startIndex, sentence)

internal fun DaoAppHdb.timerExec(uwid: Int, anid: Int, mode: Int) = sendEvent(uwid, anid, mode)

/** 当前是否为 AP 模式（atype 6268）；引擎无对应接口，只记录 */
internal var apModeEnabled = false
    private set

internal fun DaoAppHdb.setApMode(enable: Boolean) {
    apModeEnabled = enable
}

/** 强制二次分词：指定 atype 的设备（同 isTargetAtype） */
internal fun DaoAppHdb.isForceSecondaryParticiple(): Boolean = isTargetAtype()

/** 用户设置的英文、中文词典顺序（"00641"、"00640"，以 | 分隔），进程内只解析一次 */
private var englishDicts: ArrayList<Int>? = null
private var chineseDicts: ArrayList<Int>? = null

internal var DaoAppHdb.englishDictList: ArrayList<Int>?
    get() = englishDicts
    set(value) {
        englishDicts = value
    }

internal var DaoAppHdb.chineseDictList: ArrayList<Int>?
    get() = chineseDicts
    set(value) {
        chineseDicts = value
    }

/** 全文页显示（古诗文页中点击链接后） */
internal typealias FullSentenceShowCallback = PageRevealAction
