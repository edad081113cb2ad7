/*
 * Supplies AliyunPlayerWrapper's simple class name as its lazy log tag.
 */
package com.welderex.framework.repo.media

object TagProvider : () -> String {
    override operator fun invoke(): String {
        return AliyunPlayerWrapper::class.java.simpleName
    }
}
