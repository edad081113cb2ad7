package welderex.hub

import android.database.Cursor

/**
 * 统计错题数：按课程（lesson_id，'_' 记作 '#'，与 WrongSetCursorMapper 一致）累加行数到 countHash。
 */
class WrongSetCountReader(private val countHash: HashMap<String, Int>) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        cursor.apply {
            moveToFirst()
            while (!isAfterLast) {
                val key = (getString(getColumnIndex("lesson_id")) ?: "").replace("_", "#")
                countHash[key] = (countHash[key] ?: 0) + 1
                moveToNext()
            }
        }
    }
}
