/*
 * Carries one word's dictionary entry for display: its id, word, part of speech, definition,
 * reading, parent word, and parallel lists of definitions and Chinese glosses. getPlainDefText
 * picks text from alldef and allchn based on the brief mode and defIndex, where a negative
 * defIndex means every entry.
 */
package com.welderex.lib.ocr.bean

import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord.DictWordInfo
import com.welderex.framework.repo.network.pojo.AppTranslationInfo
import welderex.hub.ListHelper
import welderex.hub.StringHelper

class TranslateWordDefInfo {
    var uwid:String? = null
    var word:String? = null
    /**
     * 词性
     */
    var pos:String? = null
    /**
     * 中文翻译
     */
    var def:String? = null

    var parentWord:String? = null

    var parentUwid:String? = null

    /**
     * 拼音|读音
     */
    var gu:String? = null

    /**
     * 目前选中的位置，-1代表全部
     */
    var defIndex = 0
    var posIndex = 0

    // 是否是字的下标保存
    var smartListIndex = -1
    var allchn:MutableList<String>? = null
    var alldef:MutableList<String>? = null

    var info: DictWordInfo? = null

    var splitInfo:AppTranslationInfo.SplitInfo? = null

    var renqun:Int? = null
    var pinyin:String? = null
    var dtypeId: String? = null
    /**
     * 是否是短语，短语为单词与单词的组合
     */
    var isPhrases = false

    constructor() {

    }

    constructor(
        uwid:String?,
        word: String?,
        pos: String?,
        def: String?
    ) : this() {
        this.uwid = uwid
        this.word = word
        this.pos = pos
        this.def = def
    }

    /**
     * brief 0 gives definition plus Chinese, 1 gives only Chinese, 2 gives only definition, and
     * any other value falls back to the single def field; for example, brief 1 with defIndex -1
     * returns all of allchn through ListHelper.toText.
     */
    fun getPlainDefText(brief: Int): String? {
        return when(brief) {
            0 -> {
                // 全部
                val defText: String
                val chnText: String
                if (defIndex < 0) {
                    // A missing list becomes an empty string here, so the concat still runs; modes
                    // 1 and 2 instead return null for a missing list.
                    defText = alldef?.let { ListHelper.toText(it) } ?: ""
                    chnText = allchn?.let { ListHelper.toText(it) } ?: ""
                } else {
                    // Otherwise only the entry at defIndex is taken from each list, so both lists
                    // are read at the same index.
                    defText = alldef?.let { ListHelper.itemOrNull(defIndex, it) as String? } ?: ""
                    chnText = allchn?.let { ListHelper.itemOrNull(defIndex, it) as String? } ?: ""
                }
                StringHelper.concat(defText, " ", chnText)
            }
            1 -> {
                // 中文
                if (defIndex < 0) {
                    allchn?.let { ListHelper.toText(it) }
                } else {
                    allchn?.let { ListHelper.itemOrNull(defIndex, it) as String? }
                }
            }
            2 -> {
                // 英文
                if (defIndex < 0) {
                    alldef?.let { ListHelper.toText(it) }
                } else {
                    alldef?.let { ListHelper.itemOrNull(defIndex, it) as String? }
                }
            }
            else -> def
        }
    }
}
