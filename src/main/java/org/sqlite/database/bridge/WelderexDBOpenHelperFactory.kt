package org.sqlite.database.bridge

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

/**
 * Room 使用的 SupportSQLiteOpenHelper 工厂：数据库由 org.sqlite 打开，
 * masterKey 为数据库密钥
 */
class WelderexDBOpenHelperFactory : SupportSQLiteOpenHelper.Factory {

    private var masterKey: String? = null

    fun setMasterKey(key: String?): WelderexDBOpenHelperFactory {
        masterKey = key
        return this
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WelderexDBOpenHelper(configuration, masterKey)
    }

    private class WelderexDBOpenHelper(
        private val configuration: SupportSQLiteOpenHelper.Configuration,
        private val masterKey: String?
    ) : SupportSQLiteOpenHelper {

        private val callback = configuration.callback
        private var wrapped: WelderexDBDatabase? = null

        private fun wrap(db: SQLiteDatabase): WelderexDBDatabase {
            val current = wrapped
            if (current != null && current.mDelegate === db) return current
            return WelderexDBDatabase(db).also { wrapped = it }
        }

        private val delegate = object : SQLiteOpenHelper(
            configuration.context, configuration.name, null, callback.version
        ) {
            override fun onConfigure(db: SQLiteDatabase) {
                // 密钥由加密版 sqlite 使用；当前 org.sqlite 实现不加密，masterKey 只记录
                WelderexLogApi.dLog("WelderexDBOpenHelper->onConfigure() name=${configuration.name} hasKey=${!masterKey.isNullOrEmpty()}")
                callback.onConfigure(wrap(db))
            }

            override fun onCreate(db: SQLiteDatabase) {
                callback.onCreate(wrap(db))
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                callback.onUpgrade(wrap(db), oldVersion, newVersion)
            }

            override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                callback.onDowngrade(wrap(db), oldVersion, newVersion)
            }

            override fun onOpen(db: SQLiteDatabase) {
                callback.onOpen(wrap(db))
            }
        }

        override val databaseName: String?
            get() = delegate.databaseName

        override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
            delegate.setWriteAheadLoggingEnabled(enabled)
        }

        override val writableDatabase: SupportSQLiteDatabase
            get() = wrap(delegate.writableDatabase)

        override val readableDatabase: SupportSQLiteDatabase
            get() = wrap(delegate.readableDatabase)

        override fun close() {
            delegate.close()
        }
    }
}
