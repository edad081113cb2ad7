package com.welderex.lib.lesson.pojo

import com.squareup.moshi.JsonClass
import com.welderex.framework.repo.network.pojo.AppBaseRequestBean

/**
 * 课程接口（getcourse.php）返回：课程信息及其 md5（用于缓存比对）
 */
@JsonClass(generateAdapter = true)
class LessonNetBean : AppBaseRequestBean() {
    var courseinfo: LessonChapterInfo? = null
    var md5: String? = null
}
