package cn.telleto.android.digitize.pojo

/**
 * 微课信息：dtype 为课程类型，grant 为授权值，content 为微课列表
 */
class VideoMicrolessonInfo {
    var title: String? = null
    var dtype: String? = null
    var grant: String? = null
    var content: List<VideoMicrolessonContentInfo>? = null
}
