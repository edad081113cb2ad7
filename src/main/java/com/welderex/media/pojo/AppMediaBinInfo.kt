package com.welderex.media.pojo

import com.welderex.framework.repo.network.pojo.AppVodInfo

/**
 * 词库中 data/<kcId>.bin 保存的课程音视频信息（Gson 解析），播放时补充的字段一并传给客户端
 */
class AppMediaBinInfo {
    var id: String? = null
    var dtype: String? = null
    var grant: String? = null
    var videoid: String? = null
    var title: String? = null
    var speaker: String? = null  // 主讲人
    var chatu: String? = null    // 封面图路径
    var allContentIds: ArrayList<String>? = null  // 同一课程下全部课时 id

    // 以下为播放时填充
    var kcAuthorIconPath: String? = null  // 封面保存到本地后的路径
    var kcIndex = 0
    var previousLessonId: String? = null
    var nextLessonId: String? = null
    var cikuId: String? = null
    var reverse = false
    var vodData: AppVodInfo? = null
}
