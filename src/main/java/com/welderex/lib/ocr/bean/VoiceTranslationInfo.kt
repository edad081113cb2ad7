/*
 * Room entity and Moshi-serializable record of one voice translation, keyed by uid, dtype_id and
 * id. The id-only constructor leaves the other fields at defaults such as empty strings and -1,
 * with state -1. The full constructor fills every field and marks the record complete with state
 * 2.
 */
package com.welderex.lib.ocr.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import com.welderex.framework.api.WelderexAppEnvApi
import com.squareup.moshi.JsonClass

/**
 * 语音翻译历史保存
 */
@JsonClass(generateAdapter = true)
@Entity(primaryKeys = ["uid", "dtype_id", "id"], tableName = "table_lib_ocr_0002")
class VoiceTranslationInfo(
    @ColumnInfo(name = "id")
    var id: String = ""
) {
    @ColumnInfo(name = "uid")
    var uid = ""
    @ColumnInfo(name = "dtype_id")
    var dtypeId = ""
    @ColumnInfo(name = "content")
    var content = ""
    @ColumnInfo(name = "translated")
    var translated = ""
    @ColumnInfo(name = "modify_time")
    var modifyTime = -1L
    @ColumnInfo(name = "type")
    var type = -1

    // 0->请求失败，需要重新请求，1->请求中，2->请求完成
    @ColumnInfo(name = "state")
    var state = -1

    /**
     * modifyTime defaults to WelderexAppEnvApi.servertime / 1000 using integer division, so 5500
     * becomes 5, and an explicit null falls back to the same value.
     */
    constructor(
        uid: String,
        dtypeId: String,
        id: String,
        content: String,
        translated: String,
        type: Int,
        modifyTime: Long? = WelderexAppEnvApi.servertime / 1000
    ) : this(id) {
        this.uid = uid
        this.dtypeId = dtypeId
        this.id = id
        this.type = type
        this.translated = translated
        this.content = content
        this.modifyTime = modifyTime ?: (WelderexAppEnvApi.servertime / 1000)
        this.state = 2
    }
}
