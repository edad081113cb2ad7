package com.welderex.lib.ocr.bean

import androidx.room.Dao
import androidx.room.Query

/**
 * AI 翻译历史（table_lib_ocr_0003），按 uid 与 dtype_id 区分
 */
@Dao
interface AiTranslationHistoryDao {

    @Query("SELECT * FROM table_lib_ocr_0003 WHERE uid = :uid AND dtype_id = :dtypeId ORDER BY modify_time DESC")
    fun getData(uid: String, dtypeId: String): MutableList<AiTranslationInfo>?

    @Query("DELETE FROM table_lib_ocr_0003 WHERE uid = :uid AND dtype_id = :dtypeId AND content = :content")
    fun deleteInfo(uid: String, dtypeId: String, content: String?)
}
