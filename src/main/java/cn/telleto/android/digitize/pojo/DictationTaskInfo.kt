/*
 * Serializable record of a dictation task, filled field by field by its users. initWorkState maps
 * the task's dictation time, deadline and server time onto one of the three state constants.
 * rightPercentage turns the right count into a score over the word and phrase totals.
 */
package cn.telleto.android.digitize.pojo

import com.welderex.framework.api.WelderexAppEnvApi

import java.io.Serializable

class DictationTaskInfo : Serializable {

    companion object {
        //状态:未开始，未到时间，已完成
        const val WORK_STATE_NOT_START = 0
        const val WORK_STATE_NOT_TIME = 1
        const val WORK_STATE_FINISH = 2

        const val WORK_TYPE_CUSTOM = "1"
        const val WORK_TYPE_PARENT = "2"
        const val WORK_TYPE_TEACHER = "3"
        const val WORK_IS_SHOW = "1"
        const val WORK_IS_HIDE = "0"
        const val DEFAULT_DICTATION_ID = "1"

    }

    var name: String? = null
    var right_count: Int = 0
    var wrong_count: Int = 0
    var dictation_count: Int = 0//听写总次数
    var dictation_time: Long = 0
    var word_quantity: Int = 0
    var phrase_quantity: Int = 0
    var start: Long = 0//开始时间
    var deadline: Long = 0//结束时间
    var title: String? = null
    var task_state: Int = 0//状态
    var during: String? = null
    var body: ArrayList<DictationDetailInfo>? = null
    var from : String? = null
    var maker: String? = null
    var head: String? = null
    var isCheck = false
    var task_from: String? = null
    var group_id: String? = null
    var homework_id: String? = null

    /**
     * Run this after dictation_time and deadline are set. A deadline of 0 means no deadline. For
     * example, with dictation_time 0, deadline 100 and now 150, the state is NOT_TIME; with
     * dictation_time 90 and deadline 100, it is FINISH.
     */
    fun initWorkState() {
        // Server time divided by 1000, so it is on the same scale as deadline when they are
        // compared.
        val now = WelderexAppEnvApi.servertime / 1000
        //初始化作业状态
        task_state = if (dictation_time == 0L) {//没有听写记录
            // The range 1..now-1 holds only for a set deadline that is already past, so an unset
            // or future deadline yields NOT_START.
            if (deadline in 1..(now - 1)) {
                DictationTaskInfo.WORK_STATE_NOT_TIME
            } else {
                DictationTaskInfo.WORK_STATE_NOT_START
            }

        } else {
            // Done with no deadline, or on or before it. Done after the deadline counts as
            // NOT_TIME.
            if (deadline == 0L || dictation_time <= deadline) {
                DictationTaskInfo.WORK_STATE_FINISH
            } else {
                DictationTaskInfo.WORK_STATE_NOT_TIME
            }
        }
    }

    /**
     * Right answers as a percent of words plus phrases, for example 3 of 4 gives 75.0. A zero
     * total returns 0 and avoids division by zero.
     */
    val rightPercentage: Float
        get() = if (word_quantity + phrase_quantity == 0) 0f else right_count.toFloat() * 100 / (word_quantity + phrase_quantity)

}
