package cn.telleto.android.digitize.pojo

/**
 * 课标进度枚举
 */
enum class SchoolGradeEnum {

    /**
     * 一年级上学期
     */
    ONE,

    /**
     * 一年级下学期
     */
    ONE_PLUS,

    /**
     * 二年级上学期
     */
    TWO,

    /**
     * 二年级下学期
     */
    TWO_PLUS,

    /**
     * 三年级上学期
     */
    THREE,

    /**
     * 三年级下学期
     */
    THREE_PLUS,

    /**
     * 四年级上学期
     */
    FOUR,

    /**
     * 四年级下学期
     */
    FOUR_PLUS,

    /**
     * 五年级上学期
     */
    FIVE,

    /**
     * 五年级下学期
     */
    FIVE_PLUS,

    /**
     * 六年级上学期
     */
    SIX,

    /**
     * 六年级下学期
     */
    SIX_PLUS,

    /**
     * 所有年龄段
     */
    ALL_AGES
}
