/*
 * Room access to voice translation history in table_lib_ocr_0002, read per user and optionally per
 * dtype_id, and written with replace-on-conflict.
 */
package com.welderex.lib.ocr.bean

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TranslationVoiceHistoryDao {

    @Query("SELECT * FROM table_lib_ocr_0002 WHERE uid = :uid AND dtype_id = :dtypeId")
    fun getData(uid:String, dtypeId:String): MutableList<VoiceTranslationInfo>?

    @Query("SELECT * FROM table_lib_ocr_0002 WHERE uid = :uid")
    fun getDatas(uid:String): MutableList<VoiceTranslationInfo>?

    @Query("DELETE FROM table_lib_ocr_0002")
    fun clear()

    /**
     * The key is uid, dtype_id and id, so saving the same triple overwrites the earlier row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveData(vararg words: VoiceTranslationInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveData(words: MutableList<VoiceTranslationInfo>)
}
