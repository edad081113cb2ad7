/*
 * Holds shared framework constants: a list of mask key strings and several source-retained marker
 * annotations.
 */
package com.welderex.framework.constant

object AppBaseConstant {

    // mask key 列表
    val maskKeys = arrayOf(
        "1346560", "1346816", "1347072", "1347328", "1347584"
    )

    /**
     * SOURCE retention means this annotation and the ones below are dropped at compile time and
     * leave nothing in the class files.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class MaskKeyType

    @Retention(AnnotationRetention.SOURCE)
    annotation class AppMaskKeyType

    @Retention(AnnotationRetention.SOURCE)
    annotation class AppSpeechWorkMode

    @Retention(AnnotationRetention.SOURCE)
    annotation class PageDuringType

    @Retention(AnnotationRetention.SOURCE)
    annotation class AppZhiYanLangType

}
