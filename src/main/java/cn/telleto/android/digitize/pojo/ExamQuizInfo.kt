package cn.telleto.android.digitize.pojo

/**
 * 练习页面中的一道题：phase 为题型阶段（1~5），uwid 为词条；无参构造用作末尾占位页（判题完成，phase 6：
 * 测验页翻到它时打开结果页）
 */
class ExamQuizInfo(var phase: Int = 6, var uwid: String? = null)
