/*
 * Holds one challenge's exercise id, pkresult code and per-question answer records, each with
 * uwid, a right value and duration.
 */
package cn.telleto.android.digitize.pojo

class ChallengeRecordInfo{
    val challenge_id: String ?= null
    /**
     * 习题的ID
     */
    val exercise :String ?= null
    /**
     * 习题的完成情况
     */
    val pkresult :Int ?= null
    /**
     * 答题记录
     */
    val question_res: List<QuestionResInfo> ?= null

    inner class QuestionResInfo{
        val uwid :String ?= null
        val right :Int ?= null
        /**
         * 答题耗时
         */
        val duration :Int = 0
    }
}
