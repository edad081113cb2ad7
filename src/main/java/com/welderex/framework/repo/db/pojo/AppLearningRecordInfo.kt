package com.welderex.framework.repo.db.pojo

/**
 * 学习记录，对应 table_learning_record_info 的一行
 */
class AppLearningRecordInfo {
    var uid: String? = null
    var gid: String? = null
    var type: Int = 0
    var zero_time: Long = 0L
    var uwid: String? = null
    var status: String? = null
    var content: String? = null
    var state: Int = 0
    var modify_time: Long = 0L
}
