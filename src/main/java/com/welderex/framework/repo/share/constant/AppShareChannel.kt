/*
 * Declares a member-less marker annotation that is kept only in source.
 */
package com.welderex.framework.repo.share.constant

object AppShareConstant {
    @Retention(AnnotationRetention.SOURCE)
    annotation class AppShareChannel
}
