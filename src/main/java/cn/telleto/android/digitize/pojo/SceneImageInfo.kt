package cn.telleto.android.digitize.pojo

/**
 * 场景识字文件里的数据格式
 */
data class SceneImageInfo(
    // 场景的主题标题
    val title: String,// 标题
    val compPic: String,// 大图片
    val title_cn: String,// 繁体标题 -- 暂时不使用
    val thumbNail: String,// 缩略图的图片
    val shouyePic: String// 报告的最后一个分享页面使用
)
