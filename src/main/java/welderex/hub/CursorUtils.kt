package welderex.hub

import android.database.Cursor

/** 逐行读取游标，读完后关闭 */
object CursorUtils {
    @JvmStatic
    fun forEachRow(cursor: Cursor?, block: (Cursor) -> Unit) {
        cursor?.use {
            while (it.moveToNext()) block(it)
        }
    }
}
