package cn.telleto.android.digitize.repo.database.api

/**
 * 课程相关的数据库api
 */
object DBLessonApi {

    /** 首页添加课程：课程 dtype 存入用户增值包表（同学习书籍） */
    fun addLesson(dtype: String): Boolean =
        DBStudyBookApi.saveUserProduct(dtype, System.currentTimeMillis())
}
