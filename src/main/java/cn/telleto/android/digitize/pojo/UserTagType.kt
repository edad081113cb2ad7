/*
 * Declares integer codes as compile-time constants in one object, so callers can refer to each tag
 * kind by name and the values are inlined where they are used.
 */
package cn.telleto.android.digitize.pojo

/**
 * Numbers are not declared in order: 17 and 18 come last, and 19 and 30 have no constant.
 * Check the whole list for a number before adding one.
 */
object UserTagType {
    /**
     * Values run from 0 to 32, and no two constants share a value, so each code maps back to one
     * name.
     */
    const val USER_TAG_TYPE_INDEX = 0
    const val USER_TAG_TYPE_FAVORITE = 1
    const val USER_TAG_TYPE_ORDER_BY = 2
    const val USER_TAG_TYPE_DEFAULT_SCB = 3
    const val USER_TAG_WEB_DETAIL_SETTING = 4
    const val USER_TAG_RED_POINT_SCB = 5
    const val USER_TAG_RED_POINT_FX = 6
    const val USER_TAG_APP_NEW_VERSION = 7
    const val USER_TAG_RED_POINT_SENTENCE = 8
    const val USER_TAG_TYPE_FID_SETTING = 9
    const val USER_TAG_TYPE_STROKE_ANIM_COUNT = 10
    const val USER_TAG_TYPE_QUICK_SEARCH_CIZU_COUNT = 11
    const val USER_TAG_TYPE_BOOK_DETAIL_COUNT = 12
    const val USER_TAG_TYPE_NOTICE_OFFLINE_DOWNLOAD = 13
    const val USER_TAG_TYPE_NOTICE_BOOK_DETAIL = 14
    const val USER_TAG_TYPE_NOTICE_ADD_BOOK = 15
    const val USER_TAG_TYPE_NOTICE_FEED_BACK = 16
    const val USER_TAG_TYPE_NOTICE_MY_HONGBAO = 20
    const val USER_TAG_TYPE_NOTICE_MY_COUPON = 21
    const val USER_TAG_TYPE_DICTATION_NEW = 22
    const val USER_TAG_TYPE_CHALLENGE = 23
    const val USER_TAG_TYPE_QSHZ = 24
    /**
     * 28 and 29 come before 25 to 27, so the quick-search counts are not declared in value order.
     */
    const val USER_TAG_TYPE_QUICK_SEARCH_ZAOJU_COUNT = 28
    const val USER_TAG_TYPE_QUICK_SEARCH_JINFAN_COUNT = 29
    const val USER_TAG_TYPE_QUICK_SEARCH_GESHI_COUNT = 25
    const val USER_TAG_TYPE_QUICK_SEARCH_JIELONG_COUNT = 26
    const val USER_TAG_TYPE_QUICK_SEARCH_BIANXI_COUNT = 27
    const val USER_TAG_TYPE_READING_MARK = 31
    /**
     * Keeps the lowercase _v7 suffix as written; its value 32 is the highest code here.
     */
    const val USER_TAG_TYPE_READING_MARK_v7 = 32
    /**
     * Takes 18 and 17 even though by name it groups with the quick-search counts at 11 and 25 to
     * 29.
     */
    const val USER_TAG_TYPE_QUICK_SEARCH_BUSHOU_COUNT = 18
    const val USER_TAG_TYPE_QUICK_SEARCH_FANJIAN_COUNT = 17
}
