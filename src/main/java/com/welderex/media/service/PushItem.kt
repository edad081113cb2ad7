package com.welderex.media.service

/**
 * 服务通过 metadata(extra_key_media_info) 推送给客户端的当前媒体信息
 */
data class PushItem(
    var id: String? = null,
    var title: String? = null,
    var speaker: String? = null,
    var kcIndex: Int = 0,
    var previousLessonId: String? = null,
    var nextLessonId: String? = null,
    var cikuId: String? = null,
    var reverse: Boolean = false
)
