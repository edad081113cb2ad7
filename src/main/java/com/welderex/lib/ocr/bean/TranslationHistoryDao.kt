/*
 * Room queries over OCR translation history rows in table_lib_ocr_0001. Reads filter by uid, and
 * all but getDatas also filter by dtype_id; clear wipes the table for every user.
 */
package com.welderex.lib.ocr.bean

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface TranslationHistoryDao {

    /**
     * Returns rows newest first by modify_time; the path overload below returns a single row for
     * one path.
     */
    @Query("SELECT * FROM table_lib_ocr_0001 WHERE uid = :uid AND dtype_id = :dtypeId ORDER BY modify_time DESC")
    fun getData(uid:String, dtypeId:String): MutableList<OcrTranslationInfo>?

    @Query("SELECT * FROM table_lib_ocr_0001 WHERE uid = :uid AND dtype_id = :dtypeId AND path = :path ORDER BY modify_time DESC")
    fun getData(uid:String, dtypeId:String, path:String): OcrTranslationInfo?

    @Query("SELECT * FROM table_lib_ocr_0001 WHERE uid = :uid")
    fun getDatas(uid:String): MutableList<OcrTranslationInfo>?

    @Query("DELETE FROM table_lib_ocr_0001")
    fun clear()

    /**
     * REPLACE overwrites a row whose key conflicts instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveData(vararg words: OcrTranslationInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveData(words: MutableList<OcrTranslationInfo>)

    /**
     * Removes only this user's rows of this dtype whose path is in the list.
     */
    @Query("DELETE FROM table_lib_ocr_0001 WHERE uid = :uid AND dtype_id = :dtypeId AND path IN (:paths)")
    fun deleteInfos(uid:String, dtypeId:String, paths:MutableList<String>)
}
