package cn.telleto.android.digitize.pojo

/**
 * 练习设置（以 json 保存在偏好中）
 * defLang: 7 中文释义，其它为英文释义
 */
class ExamSettingInfo {
    var defLang: Int = 7
    // 自动发音
    var autoSound: Boolean = true
    // 夜间模式
    var nightMode: Boolean = false
    // 答错重试
    var retry: Boolean = true
    // 答对自动跳过
    var autoSkip: Boolean = false
    // 答错显示详情
    var autoDetail: Boolean = true
    // 答错加入错题本
    var autoWrongset: Boolean = true
}
