/*
 * Supplies the download dialog's log tag for lazy initialization.
 */
package cn.telleto.android.digitize.widgets.dialog

val TagProvider: () -> String = { "DialogResourceDownload" }
