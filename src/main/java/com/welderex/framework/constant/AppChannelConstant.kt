/*
 * Declares one source-only marker annotation for metadata key values.
 */
package com.welderex.framework.constant

object AppChannelConstant {

    @Retention(AnnotationRetention.SOURCE)
    annotation class MetaDataKey

}
