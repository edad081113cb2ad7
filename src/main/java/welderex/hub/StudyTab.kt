package welderex.hub

/**
 *@Description 掌握度tab分类
 */
enum class StudyTab {
    /**
     * Declaration order fixes each ordinal, so reordering changes ordinal values.
     */
    TAB_ALL,//全部
    TAB_NORMAL,//未开始
    TAB_LEARNING,//学过,不会
    TAB_MASTERD,//认识
}
