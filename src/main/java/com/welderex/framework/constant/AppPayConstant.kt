/*
 * Declares one source-only marker annotation for ctype values.
 */
package com.welderex.framework.constant

object AppPayConstant {

    @Retention(AnnotationRetention.SOURCE)
    annotation class AppCtype

}
