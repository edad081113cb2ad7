package cn.telleto.android.digitize.pojo

/**
 * 练习页面中的一道题：phase 为题型阶段，uwid 为词条；无参构造用作末尾占位页
 */
class ExamQuizInfo(var phase: Int = 0, var uwid: String? = null)
