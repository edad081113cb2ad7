package welderex.hub

import cn.telleto.android.digitize.module.home.ui.HomeLessonListActivity

/** 课程列表页的适配器（Java 侧统一从这里取，不受该属性是字段还是 getter 影响） */
object HomeLessonAdapterAccess {
    @JvmStatic
    fun adapterOf(activity: HomeLessonListActivity): HomeLessonListActivity.MyAdapter? = activity.adapter
}
