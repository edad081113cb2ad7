/*
 * Holds one study material and decides how its row is shown. bookType picks the row kind from the
 * VIEW_TYPE constants. createFromIntro fills an instance from a home module intro, then lets
 * convertBookType derive bookType from the intro's category and grant. getCollectProgressText
 * turns bookType, download state and counters into the row's progress line.
 */
package cn.telleto.android.digitize.pojo

import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R

import com.welderex.framework.api.WelderexAppStringApi

import java.io.Serializable

data class StudyMaterialInfo(
        var bookType: Int, val title: String, var introduction: String) : Serializable {

    var subTitle: String? = null

    var dtype: String? = null
    var dtypeName: String? = null
    var id: String = ""
    var grant: String? = null
    var gate: String? = null
    var isForce: Int = 0
    var updateInfo: String? = null
    var v: String? = null
    var cover: String? = null
    var durl: String? = null
    var publisher: String? = null
    var bookId: String? = null
    var bookGoldCount: Int = 0
    var updateApp = 0

    var todayRecommendId: String? = null

    var todayRecommend: String? = null

    var isSelect: Boolean = false
    var hasNew: Boolean = false
    var hasDownload: Boolean = false
    var progress: Int = 0//进度
    var studyProgress: Int = 0
    var state : Int = 0
    var isFree: Int = 0
    var showRedPoint: Boolean = false
    var scbWordCount: Int = 0
    var scbSentenceCount: Int = 0
    var gameLevelProgress: Int = 0
    var gameLevelMax: Int = 0
    var modify_time: Long = 0

    /**
     * Maps category "1", "2" and "5" to book, game and dictation. Any other category, or an empty
     * one, keeps the current bookType. The grant checks run afterwards, so a matching grant
     * overrides the category: category "1" with grant "1290496" ends as VIEW_TYPE_CHALLENGE. A
     * null grant matches none of them, because equals on a nullable String returns false.
     */
    fun convertBookType(category: String): Int {
        if (!TextUtils.isEmpty(category)) {
            when(category) {
                "1" -> this.bookType = VIEW_TYPE_BOOK
                "2" -> this.bookType = VIEW_TYPE_GAME
                "5" -> this.bookType = VIEW_TYPE_DICTATION
            }
        }

        if (grant.equals("1282816")) {
            this.bookType = VIEW_TYPE_DICTATION
        }

        if (grant.equals("1283840")) {
            this.bookType = VIEW_TYPE_QSHZ
        }

        if (grant.equals("1290496")) {
            this.bookType = VIEW_TYPE_CHALLENGE
        }

        return this.bookType
    }

    companion object {

        const val VIEW_TYPE_SCB = 6201
        const val VIEW_TYPE_BOOK = 6202
        const val VIEW_TYPE_GAME = 6203
        const val VIEW_TYPE_ADD = 6204
        const val VIEW_TYPE_DICTATION = 6205
        const val VIEW_TYPE_CATEGORY = 6206
        const val VIEW_TYPE_ROBOT = 6207
        const val VIEW_TYPE_CHALLENGE = 6208
        const val VIEW_TYPE_QSHZ = 6209//轻松汉字

        fun createFromIntro(introInfo: HomeModuleInfo.HomeModuleIntroInfo): StudyMaterialInfo {
            // Every intro starts as VIEW_TYPE_GAME. That stays the type when category is null or
            // unmatched and grant matches none of the checks.
            var type = VIEW_TYPE_GAME
            val info = StudyMaterialInfo(type, introInfo.title.toString(), introInfo.subtitle.toString())

            info.dtype = introInfo.dtype
            info.id = introInfo.id.toString()
            info.dtypeName = introInfo.dtypeName
            info.bookId = introInfo.bookId
            info.isForce = introInfo.isForce
            info.updateInfo = introInfo.updateInfo
            info.v = introInfo.v
            // grant must be copied before convertBookType runs below, because its overrides read
            // this field.
            info.grant = introInfo.grant
            info.cover = introInfo.cover
            info.publisher = introInfo.publisher
            // Replaces the introduction given to the constructor, which came from the intro's
            // subtitle.
            info.introduction = introInfo.introduction.toString()
            info.gate = introInfo.gate
            info.updateApp = introInfo.updateApp
            introInfo.category?.let { info.convertBookType(it) }
            info.durl = introInfo.dlurl

            return info

        }
    }

    /**
     * Returns null for every bookType except VIEW_TYPE_SCB and VIEW_TYPE_GAME, so callers must
     * handle a missing line.
     */
    fun getCollectProgressText(): Spanned? {
        var txt: Spanned? = null

        when (bookType) {
            VIEW_TYPE_SCB -> {
                txt = WelderexAppStringApi.text2Html("生词：<font color='#E4504F'>${scbWordCount}</font>个&emsp;&emsp;" +
                        "例句：<font color='#E4504F'>${scbSentenceCount}</font>个")
            }
            VIEW_TYPE_GAME -> {
                // Until the game is downloaded, it shows either the not-downloaded text or the
                // download percentage. For progress 40 the format string receives "40%".
                if (!hasDownload) {

                    if (progress <= 0) {
                        txt = SpannedString.valueOf(BaseApplication.application.getString(R.string.ciku_undown))
                    } else {
                        txt = SpannedString.valueOf(BaseApplication.application.getString(R.string.download_progress_show, "$progress%"))
                    }


                } else {
                    // Once downloaded, shows levels passed over gate, for example 3/10 when
                    // gameLevelProgress is 3 and gate is "10".
                    txt = WelderexAppStringApi.text2Html("已闯关：<font color='#FFA112'>${gameLevelProgress}</font>/${gate}")
                }
            }
        }

        return txt
    }


}
