/*
 * Reads, saves and deletes a per-user sync version string, keyed by server tag, through one shared
 * SyncVersionDao instance. Reads open the database with getDatabase(false) and writes with
 * getDatabase(true). Caught database exceptions are logged, and a null serverTag turns each
 * operation into a no-op or a null read.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

class SyncVersionStore {
    class SyncVersionDao {

        fun getVersion(uid: String, serverTag: String?): String? {
            if (null == serverTag) {
                return null
            }
            // Returns "0" unless the query block assigns a value, including when the database is
            // null or an exception is caught.
            var version = "0"
            try {
                val database = HubDatabase.getDatabase(false)
                val cursor =
                    database?.rawQuery("SELECT * FROM table_sync_data_version_info WHERE serverTag=? and uid=?;",
                        arrayOf(serverTag, uid))
                WelderexAppDBApi.safeQuery(cursor) {
                    it.moveToFirst()
                    val cursorTmp = it.getString(it.getColumnIndex("version"))
                    version = cursorTmp
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
            return version
        }


        /**
         * Synchronized on the DAO instance, so deletes and saves never overlap, while getVersion
         * runs unsynchronized.
         */
        @Synchronized
        fun deleteVersion(uid: String, serverTag: String?) {
            if (null == serverTag) {
                return
            }
            try {
                val database = HubDatabase.getDatabase(true)
                database?.execSQL("delete from table_sync_data_version_info where serverTag=? and uid=?;",
                    arrayOf<Any>(serverTag, uid))
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }

        @Synchronized
        fun saveVersion(uid: String, serverTag: String?, version: String?) {
            if (null == serverTag) {
                return
            }
            if (null == version) {
                return
            }
            try {
                val database = HubDatabase.getDatabase(true)
                // A null version was skipped above. SQLite's REPLACE removes a row that conflicts
                // on a unique key before it inserts, and modify_time comes from
                // WelderexAppEnvApi.getTs().
                database?.execSQL("replace into table_sync_data_version_info (serverTag,version,uid,modify_time) VALUES(?,?,?,?);",
                    arrayOf(serverTag, version, uid, WelderexAppEnvApi.getTs()))
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            }
        }
    }

    companion object {
        val instance = SyncVersionDao()
        private val tag: String by lazy {
            SyncVersionStore::class.java.simpleName
        }
    }
}
