package com.welderex.lib.ocr.bean

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * AI 翻译历史保存（table_lib_ocr_0003）
 */
@Entity(primaryKeys = ["uid", "dtype_id", "content"], tableName = "table_lib_ocr_0003")
class AiTranslationInfo(
    @ColumnInfo(name = "uid")
    var uid: String = "",
    @ColumnInfo(name = "dtype_id")
    var did: String = "",
    // 原文
    @ColumnInfo(name = "content")
    var content: String = "",
    // 译文
    @ColumnInfo(name = "interpret")
    var interpretVal: String = "",
    // 秒
    @ColumnInfo(name = "modify_time")
    var modifyTime: Long = -1L
)
