package cn.telleto.android.digitize.module.lesson.ui

/**
 * 背词卡片页用到的常量
 */
object HubConsts {
    /**
     * 保存当前单词列表时的操作类型
     */
    object SortType {
        // 一键标记为已掌握
        const val SORT_MASTER_OPERATION = 1
    }
}
