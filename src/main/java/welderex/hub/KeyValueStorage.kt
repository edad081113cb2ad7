/*
 * Reads and writes string values in a shared key-value table addressed by key and type; both paths
 * log and absorb any database exception.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

internal class KeyValueStorage {

    companion object KeyValueStore {

        internal val tag by lazy { KeyValueStorage::class.java.simpleName }

        @JvmStatic
        fun get(type: Int, key: String): String? {
            // A holder is used because the value is set inside the safeQuery lambda; it stays null
            // when no row matches or no database is returned.
            val ref = ValueHolder3<String>()
            try {
                val db = HubDatabase.getDbWritable(false)
                val cursor = db?.rawQuery("select value from table_framework_kv_0000 where key=? and type=?;", arrayOf(key, type.toString()))
                WelderexAppDBApi.safeQuery(cursor) {
                    // Only the first matching row is read.
                    if (it.moveToFirst()) ref.value = it.getString(0)
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
                ref.value = null
            }

            return ref.value
        }

        // 不加锁：replace 本身是一条原子语句；加锁会与持有事务、又要写配置的线程互相等待
        fun put(type: Int, key: String, value: String) {
            try {
                val db = HubDatabase.getDbWritable(true)
                // A null database from getDbWritable makes this write do nothing without any log
                // entry.
                db?.execSQL("replace into table_framework_kv_0000(key,value,type) values (?,?,?);", arrayOf(key, value, type))
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            }
        }
    }
}
