/*
 * Supplies the DictationJsInterface log tag as a lazy initializer function.
 */
package cn.telleto.android.digitize.repo.web.js

object DictationTagProvider : () -> String {
    override fun invoke(): String {
        return "DictationJsInterface"
    }
}
