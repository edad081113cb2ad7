/*
 * Reads the WEIBO_ID metadata value, which may be null, for lazy loading.
 */
package cn.telleto.android.digitize.widgets.dialog

import welderex.hub.SystemConfigHelper

val WeiboIdProvider: () -> String? = {
    SystemConfigHelper.getMetaDataString("WEIBO_ID")
}
