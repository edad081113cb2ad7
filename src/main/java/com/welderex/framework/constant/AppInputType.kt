/*
 * Enumerates input modes that carry no values; only name and ordinal distinguish them.
 */
package com.welderex.framework.constant

/**
 * 输入方式的常量类
 */
enum class AppInputType {

    TYPE_KEYBOARD,

    TYPE_HWR,

    TYPE_ASR,

    TYPE_OCR,

    TYPE_FUZZY_QUERY,

    TYPE_USE_HELP

}
