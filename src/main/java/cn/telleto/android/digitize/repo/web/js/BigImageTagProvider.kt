/*
 * Supplies the BigImageJsInterface log tag as a lazy initializer function.
 */
package cn.telleto.android.digitize.repo.web.js

object BigImageTagProvider : () -> String {
    override fun invoke(): String {
        return "BigImageJsInterface"
    }
}
