package com.welderex.lib.ocr.database

import androidx.room.Room
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppFileApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.bridge.WelderexDBOpenHelperFactory

/**
 * OCR 历史数据库的唯一入口，与商城库(AppDatabaseHolder)同样的建库方式
 */
object OcrDatabaseRepository {

    /**
     * 首次访问时创建；允许主线程查询
     */
    val roomDatabase: OcrRoomDatabase by lazy {
        WelderexLogApi.nLog("OcrDatabaseRepository->roomDatabase create")
        Room.databaseBuilder(
            AppBaseApplication.instance,
            OcrRoomDatabase::class.java,
            WelderexAppFileApi.getFileStoragePath("database/") + OcrRoomDatabase.OCR_ROOM_DB_NAME
        )
            .allowMainThreadQueries()
            .openHelperFactory(WelderexDBOpenHelperFactory().setMasterKey(WelderexAppDBApi.generateRoomMasterKey(AppBaseApplication.instance)))
            .build()
    }
}
