/*
 * Supplies the share dialog's log tag for lazy initialization.
 */
package cn.telleto.android.digitize.widgets.dialog

val ShareTagProvider: () -> String = { "DialogShare" }
