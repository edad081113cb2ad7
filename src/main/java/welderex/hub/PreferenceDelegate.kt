/*
 * Stores typed settings as strings in KeyValueStorage, addressed by a numeric type and a key, and
 * uses the runtime class of defaultValue to parse them back. The delegate's setValue and every
 * companion writer funnel into write, which stringifies the value. read builds a short-lived
 * delegate, so it parses exactly as property access does. writeAll batches a map into a single
 * SQLite transaction while holding the KeyValueStorage lock.
 */
package welderex.hub

import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.api.WelderexAppEnvApi
import android.content.SharedPreferences
import android.content.Context
import com.welderex.log.api.WelderexLogApi
import kotlin.reflect.KProperty
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * When a value is stored, a null defaultValue or one of an unlisted class reaches the else branch
 * and throws.
 */
class PreferenceDelegate<T> constructor(val type: Int, val key: String, val defaultValue: T) {
    /** 框架配置（type 0） */
    constructor(key: String, defaultValue: T) : this(0, key, defaultValue)

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) = write(type, value, key)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        val value = KeyValueStorage.get(type, key)
        // An empty stored string counts as missing, so writing null, which write stores as "",
        // resets the property to defaultValue.
        return if (!value.isNullOrEmpty()) {
            when (defaultValue) {
                is Long -> {
                    // Text that does not parse yields null here rather than defaultValue, for
                    // example "abc" with a Long default; the same holds for Int and Float.
                    value.toLongOrNull()
                }
                is String -> {
                    value
                }
                is Int -> {
                    value.toIntOrNull()
                }
                is Boolean -> {
                    // Only "true", in any letter case, reads as true; any other non-empty text
                    // reads as false.
                    value.toBoolean()
                }
                is Float -> {
                    value.toFloatOrNull()
                }
                else -> {
                    throw IllegalArgumentException("DBPreferenceApi can't support this type $key!")
                }
            } as T
        } else defaultValue
    }

    companion object PreferenceStore {
        /** 旧版 hub 偏好文件（每个版本复制一次到 PreferenceStore 类型 0） */
        val hubSharedPreference: SharedPreferences by lazy {
            AppBaseApplication.getInstance().applicationContext.getSharedPreferences(WelderexAppEnvApi.atypeName + "_hub", Context.MODE_PRIVATE)
        }

        fun <T> read(type: Int, defaultValue: T, key: String): T {
            val value by PreferenceDelegate(type, key, defaultValue)
            return value
        }

        fun write(type: Int, value: Any?, key: String) {
            // Null is saved as an empty string, which getValue treats as absent.
            val value = value?.toString() ?: ""
            KeyValueStorage.put(type, key, value)
        }

        /** 同 write */
        fun put(type: Int, value: Any?, key: String) = write(type, value, key)

        /** 框架配置（type 0） */
        fun put(key: String, value: Any?) = write(0, value, key)

        /** 同 write */
        fun save(type: Int, value: Any?, key: String) = write(type, value, key)

        fun writeInvokeParams(type: Int, value: Any?, key: String) = write(type, value, key)

        fun putValue(type: Int, value: Any?, key: String) = write(type, value, key)

        fun writeAll(type: Int, values: LinkedHashMap<String, Any?>) {
            synchronized(KeyValueStorage) {
                // Nothing to write, so no database is opened or released
                if (values.isEmpty()) return
                var database: SQLiteDatabase? = null
                try {
                    // Passing true requests a writable database; a null result skips the writes,
                    // and nothing is logged.
                    database = HubDatabase.DatabaseOps.getDatabase(true)
                    database?.let { db ->
                        db.beginTransaction()
                        // Values are bound as-is rather than through toString as in write, and
                        // each replace overwrites any row that conflicts on a unique key.
                        values.forEach { entry ->
                            db.execSQL("""
                            replace into table_framework_kv_0000(key,value,type) values (?,?,?);
                            """.trimIndent(),
                                    arrayOf(entry.key, entry.value, type))
                        }
                        // Without this mark, the endTransaction in the finally block rolls back
                        // every row of the batch.
                        db.setTransactionSuccessful()
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(KeyValueStorage.tag, e)
                } finally {
                    // Runs even when getDatabase gave null or a replace threw.
                    // 结束事务；数据库连接为全局共用，不关闭
                    try {
                        if (database?.inTransaction() == true) database.endTransaction()
                    } catch (e: Exception) {
                        WelderexLogApi.exception(KeyValueStorage.tag, e)
                    }
                }
            }
        }
    }
}
