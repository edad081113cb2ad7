package com.welderex.lib.ocr.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.welderex.framework.api.WelderexAppEnvApi

/**
 * 拍照翻译历史保存（table_lib_ocr_0001）
 * itemType 0 为日期分组头，此时 path 保存日期文字
 */
@Entity(primaryKeys = ["uid", "dtype_id", "path"], tableName = "table_lib_ocr_0001")
class OcrTranslationInfo(
    @ColumnInfo(name = "path")
    var path: String = ""
) {
    @ColumnInfo(name = "uid")
    var uid = ""
    @ColumnInfo(name = "dtype_id")
    var dtypeId = ""
    // 识别结果 (MLText json)
    @ColumnInfo(name = "recognize")
    var recognize = ""
    // 翻译结果 (Map<Int, String> json)
    @ColumnInfo(name = "translated")
    var translated = ""
    // 秒
    @ColumnInfo(name = "modify_time")
    var modifyTime = -1L
    // 是否首次保存
    @ColumnInfo(name = "first")
    var first = false

    @Ignore
    var itemType = 1

    // 编辑模式下是否选中
    @Ignore
    var checked = false

    constructor(
        uid: String,
        dtypeId: String,
        path: String,
        recognize: String,
        translated: String,
        first: Boolean,
        modifyTime: Long? = WelderexAppEnvApi.servertime / 1000
    ) : this(path) {
        this.uid = uid
        this.dtypeId = dtypeId
        this.recognize = recognize
        this.translated = translated
        this.first = first
        this.modifyTime = modifyTime ?: (WelderexAppEnvApi.servertime / 1000)
    }
}
