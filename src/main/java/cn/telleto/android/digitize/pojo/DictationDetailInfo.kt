/*
 * Describes one dictation item: a word or phrase with its task, lesson, audio and pinyin. It also
 * carries display flags and a 0/1 score, and it is Serializable.
 */
package cn.telleto.android.digitize.pojo

import java.io.Serializable

class DictationDetailInfo : Serializable {

    companion object {
        /**
         * TYPE_ values correspond to isword, and STATUS_SCORE_ values correspond to score.
         */
        const val TYPE_PHRASE = 0
        const val TYPE_WORD = 1

        const val STATUS_SCORE_WRONG = 0
        const val STATUS_SCORE_RIGHT = 1
    }

    var task_id: String? = null
    var word: String? = null
    var lesson: String? = null
    var audio_url: String? = null   // 读音，可能是多个，用","分割开
    var isword: Int = 0             // 标记是词还是词组，0词组，1词
    var pinyin: String? = null

    var isHead: Boolean = false
    var isShow: Boolean = false
    var isSelect: Boolean = false
    var pinyinList: List<String>? = null
    var score: Int = 0 //听写分数 1分或0分 1分表示答对，0分表示答错

    constructor()

    /**
     * soundId is stored in audio_url and the pinyin list in pinyinList; isword, pinyin and score
     * keep their defaults.
     */
    constructor(task_id: String?, wordKey: String?, lesson: String?, soundId: String?, pinyin: List<String>?) {
        this.task_id = task_id
        this.word = wordKey
        this.lesson = lesson
        this.audio_url = soundId
        this.pinyinList = pinyin
    }

    /**
     * Equality compares only word, task_id, audio_url and isHead. Any other type falls back to
     * identity, and any exception yields false.
     */
    override fun equals(other: Any?): Boolean {
        try {
            return if (other is DictationDetailInfo) {
                other.word == word && other.task_id == task_id && other.audio_url == audio_url && other.isHead == isHead
            } else {
                super.equals(other)
            }
        } catch (ex: Exception) {
            return false
        }
    }

    /**
     * Splits audio_url on commas, so "a.mp3,b.mp3" gives two entries. A null audio_url gives an
     * empty list, and empty pieces such as those from "a,,b" are kept.
     */
    fun getAudioUrlList(): List<String> {
        return mutableListOf<String>().apply {
            if (audio_url?.contains(",") == true) {
                audio_url?.split(",")?.let {
                    addAll(it)
                }
            } else {
                audio_url?.let {
                    this.add(it)
                }
            }
        }
    }
}
