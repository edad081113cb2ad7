package com.welderex.lib.ocr.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.welderex.lib.ocr.bean.AiTranslationHistoryDao
import com.welderex.lib.ocr.bean.AiTranslationInfo
import com.welderex.lib.ocr.bean.OcrTranslationInfo
import com.welderex.lib.ocr.bean.TranslationHistoryDao
import com.welderex.lib.ocr.bean.TranslationVoiceHistoryDao
import com.welderex.lib.ocr.bean.VoiceTranslationInfo

/**
 * OCR 模块的 Room 数据库：拍照翻译(table_lib_ocr_0001)、语音翻译(0002)、AI 翻译(0003)历史
 */
@Database(
    entities = [OcrTranslationInfo::class, VoiceTranslationInfo::class, AiTranslationInfo::class],
    version = OcrRoomDatabase.OCR_ROOM_DB_VERSION,
    exportSchema = false
)
abstract class OcrRoomDatabase : RoomDatabase() {

    companion object {
        const val OCR_ROOM_DB_VERSION = 1
        const val OCR_ROOM_DB_NAME = "welderex_lib_ocr_room_frame.db"
    }

    abstract fun ocrHistoryDao(): TranslationHistoryDao

    abstract fun voiceHistoryDao(): TranslationVoiceHistoryDao

    abstract fun aiHsitoryDao(): AiTranslationHistoryDao
}
