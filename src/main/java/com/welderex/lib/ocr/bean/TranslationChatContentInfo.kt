/*
 * One chat line with a sender type, text and translation; equality and hashing use only type and
 * content and ignore translation.
 */
package com.welderex.lib.ocr.bean

class TranslationChatContentInfo {
    var type = 0
    var content:String? = null
    var translation: String? = null

    companion object {
        const val TYPE_SYSTEM = 0
        const val TYPE_USER = 1
        const val TYPE_DEFAULT = 2
    }

    override fun equals (other: Any?): Boolean {
        if (other is TranslationChatContentInfo) {
            return other.type == type && other.content == content
        } else return false
    }

    override fun hashCode(): Int {
        // Null content contributes 0, so type 1 with null content hashes to 31.
        return 31 * type + (content?.hashCode() ?: 0)
    }
}
