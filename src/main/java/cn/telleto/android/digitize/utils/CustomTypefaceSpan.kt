package cn.telleto.android.digitize.utils

/**
 * 自定义字体 Span，与公共库 cn.welderex.lib.welderex_lib_common_base.tools.CustomTypefaceSpan 为同一类
 */
typealias CustomTypefaceSpan = cn.welderex.lib.welderex_lib_common_base.tools.CustomTypefaceSpan
