/*
 * Looks up the familiarity level stored for one uid/uwid pair in table_familiar in the app
 * database. It returns 0 when the database is unavailable, no row matches, or the query throws.
 * The companion object holds a lazily computed log tag and this single lookup, which opens and
 * reads its own cursor and always closes it in finally.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.database.Cursor
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 *  @ClassName  FamiliarRepository
 */
class FamiliarRepository {
    companion object FamiliarDao {
        val tag: String by lazy { FamiliarRepository::class.java.simpleName }

        @SuppressLint("Range")
        fun queryLevel(uid: String, uwid: String): Int {
            var level = 0
            val database: SQLiteDatabase? = WelderexAppDBApi.getDatabase(false)
            var cursor: Cursor? = null
            try {
                if (null != database) {
                    cursor = database.rawQuery(
                        "select * from table_familiar where uid=? and uwid=?;",
                        arrayOf(uid, uwid)
                    )
                }
                // With a null database the cursor stays null. Only the first matching row is read,
                // so if several rows share the pair, the rest are ignored.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    level = cursor.getInt(cursor.getColumnIndex("level"))
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return level
        }
    }
}
