/*
 * Supplies the WEIBO_ID meta-data string, or null, for lazy initialization.
 */
package cn.telleto.android.digitize.module.lesson.popup

import welderex.hub.AppConfig

object WeiboIdProvider : () -> String? {
    override fun invoke(): String? {
        return AppConfig.SystemConfigHelper.getMetaDataString("WEIBO_ID")
    }

}
