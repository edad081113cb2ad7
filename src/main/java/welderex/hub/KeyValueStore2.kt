/*
 * Stores string values by key and domain in one framework table, obtained through
 * DatabaseHelpers.DatabaseOps.getDatabase. Both calls log and swallow database errors.
 */
package welderex.hub

import com.welderex.log.api.WelderexLogApi

class KeyValueStore2 {

    companion object KeyValueOps {
        private val tag by lazy { KeyValueStore2::class.java.simpleName }

        /**
         * Returns the first matching row's value. It returns null when there is no database, no
         * row, or an error.
         */
        fun get(key: String, domain: String): String? {
            var value: String? = null
            try {
                val db = DatabaseHelpers.DatabaseOps.getDatabase(false)
                val cursor = db?.rawQuery("select value from table_framework_aus_0001 where key=? and domain=?;", arrayOf(key, domain))
                cursor?.apply {
                    if (count > 0) {
                        moveToFirst()
                        value = getString(0)
                    }
                    close()
                }
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
                value = null
            }
            return value
        }

        /**
         * Synchronized on the companion, so concurrent puts are serialized. REPLACE INTO writes
         * the row for this key and domain.
         */
        @Synchronized
        fun put(key: String, value: String, domain: String) {
            try {
                val db = DatabaseHelpers.DatabaseOps.getDatabase(true)
                db?.execSQL("replace into table_framework_aus_0001(key,value,domain) values (?,?,?);", arrayOf(key, value, domain))
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            }
        }

        /**
         * 最近一个有使用时长记录的日期（今日之前，零点秒值），没有时为 0。
         */
        fun lastRecordDate(): Long = PageDuringDb.getPreviousZeroTime()
    }
}
