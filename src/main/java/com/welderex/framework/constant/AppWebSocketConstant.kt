/*
 * Groups three memberless marker annotations that are discarded after compilation.
 */
package com.welderex.framework.constant

object AppWebSocketConstant {

    // 功能分类类型
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppEventCategory

    // 动作类型
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppEventAction

    // 操作行为
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppEventOperation

}
