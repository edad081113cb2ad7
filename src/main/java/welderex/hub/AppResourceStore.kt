/*
 * Stores cached resource bytes in the SQLite table table_app_resource_info, each row found by a
 * group plus the MD5 of its key, and all access goes through the nested Companion, which INSTANCE
 * also returns. Reads call getDatabase(false) and take no lock, while deletes and saves call
 * getDatabase(true) and are @Synchronized on Companion, so they run one at a time. Queries and
 * writes run inside try blocks that log exceptions with TAG instead of throwing, so a failed read
 * returns null and a failed write is silent. Values of 2097152 bytes or more are never written.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.repo.db.pojo.AppResourceInfo
import com.welderex.log.api.WelderexLogApi

/**
 * 应用资源缓存DAO
 */
object AppResourceStore {
    /**
     * Resolved once, on first use, to "AppResourceStore" by AppResourceStoreTagProvider.
     */
    val TAG by lazy(AppResourceStoreTagProvider)

    /** 读写入口，同 Companion */
    val INSTANCE: Companion
        get() = Companion

    object Companion {
        fun getTAG() = TAG

        @Synchronized
        fun deleteResource(resKey: String) {
            try {
                // Deletion is fixed to group "web", so rows saved under any other group are never
                // removed here; the key is matched through the same getMD5 hash that the save
                // methods store in res_key_md5.
                val db = HubDatabase.DatabaseOps.getDatabase(true)
                db?.execSQL(
                    "DELETE FROM table_app_resource_info " +
                            "where res_group=? and res_key_md5=?;",
                    arrayOf(
                        "web",
                        AppResourceInfo.getMD5(resKey)
                    )
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        /**
         * 根据关键字查找缓存
         */
        fun loadResource(resGroup: String, resKey: String): ByteArray? {
            var resValue: ByteArray? = null
            try {
                val db = HubDatabase.DatabaseOps.getDatabase(false)
                val cursor = db?.rawQuery(
                    "SELECT res_value FROM table_app_resource_info " +
                            "where res_group=? and res_key_md5=?;",
                    arrayOf(
                        resGroup,
                        AppResourceInfo.getMD5(resKey)
                    )
                )
                WelderexAppDBApi.safeQuery(cursor) {
                    // Only the first row of the result is read.
                    it.moveToFirst()
                    resValue = PackageDbHelper.getResValue(it)
                }
            } catch (e: Exception) {
                // Makes sure the caller gets null after any exception.
                resValue = null
                WelderexLogApi.exception(TAG, e)
            }

            return resValue
        }

        /**
         * 保存或更新资源，超过2M的不保存
         */
        @Synchronized
        fun saveResource2(
            resGroup: String,
            resKey: String,
            resValueMd5: String?,
            resValue: ByteArray?
        ) {
            val db = HubDatabase.DatabaseOps.getDatabase(true)
            try {
                // 2097152 is 2 × 1024 × 1024, so a value of exactly 2 MiB is rejected as well; a
                // null value passes this check and is written with a null res_value.
                if (resValue != null && resValue.size >= 2097152) {
                    WelderexLogApi.eLog("$TAG->saveResource() key($resKey) value(" + resValue.size + ") isOverSafeBlobSize")
                    return
                }
                // INSERT OR REPLACE replaces a row that clashes with a unique constraint on the
                // table instead of failing, so re-saving a key overwrites the old row when such a
                // constraint covers the key columns.
                val sql = "INSERT OR REPLACE INTO table_app_resource_info" +
                        "(res_group,res_key_md5,res_key,res_value_md5,res_value) values (?,?,?,?,?);"
                db?.execSQL(
                    sql, arrayOf(
                        resGroup,
                        AppResourceInfo.getMD5(resKey),
                        resKey,
                        resValueMd5,
                        resValue
                    )
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                HubDatabase.DatabaseOps.endTransactionSafely(db)
            }
        }

        @Synchronized
        fun saveResourceString(resGroup: String, resKey: String, resValueStr: String?, resValueMd5: String?) {
            // Kotlin's toByteArray encodes as UTF-8, and a null string gives null bytes, so the
            // row is still written with a null value. Calling the synchronized saveResource2 while
            // already holding the same lock works because JVM monitors are reentrant.
            val bytes = resValueStr?.toByteArray()
            saveResource2(resGroup, resKey, resValueMd5, bytes)
        }

        /**
         * 批量保存资源
         */
        @Synchronized
        fun saveResources(resList: ArrayList<AppResourceInfo>) {
            val db = HubDatabase.DatabaseOps.getDatabase(true)
            try {
                // The whole batch shares one transaction, and setTransactionSuccessful is reached
                // only if no insert throws. Oversized items are logged and skipped without
                // stopping the batch.
                db?.beginTransaction()
                for (item in resList) {
                    if (item.resValue != null && item.resValue!!.size >= 2097152) {
                        WelderexLogApi.eLog(
                            "$TAG->saveResource() resKey(" + item.resKey
                                    + ") value(" + item.resValue!!.size + ") isOverSafeBlobSize"
                        )
                        continue
                    }
                    val sql = "INSERT OR REPLACE INTO table_app_resource_info" +
                            "(res_group,res_key_md5,res_key,res_value_md5,res_value) values (?,?,?,?,?);"
                    db?.execSQL(
                        sql, arrayOf(
                            item.dtype, AppResourceInfo.getMD5(item.resKey),
                            item.resKey, item.resValueMd5, item.resValue
                        )
                    )
                }
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            } finally {
                HubDatabase.DatabaseOps.endTransactionSafely(db)
            }
        }
    }
}
