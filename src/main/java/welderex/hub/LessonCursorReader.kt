/*
 * Copies every row of a lesson cursor into a JSON object, keyed by parent lesson id and create
 * time joined with "_".
 */
package welderex.hub

import android.database.Cursor
import org.json.JSONObject

class LessonCursorReader(private val result: JSONObject) : Function1<Cursor, Unit> {
    override fun invoke(cursor: Cursor) {
        // An empty cursor counts as after-last, so the loop body never runs.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val strParentId = cursor.getString(cursor.getColumnIndex("parent_lesson_id"))?.let { StringUtils4.replace(it, "_", "#") }
            val strCreatetime = cursor.getString(cursor.getColumnIndex("create_time"))?.let { StringUtils4.replace(it, "_", "#") }
            val strLessonIds = cursor.getString(cursor.getColumnIndex("lesson_ids"))?.let { StringUtils4.replace(it, "_", "#") }
            val state = cursor.getInt(cursor.getColumnIndex("state"))
            val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
            // A later row with the same key overwrites the earlier entry, because put replaces
            // existing names.
            val key = TextJoiner.join(strParentId, "_", strCreatetime)
            // Example: modify time 1700, lesson ids L1 and state 2 give "1700|L1_2". Null lesson
            // ids appear as the text "null".
            val value = "$modifyTime|${strLessonIds}_$state"
            this.result.put(key, value)
            cursor.moveToNext()
        }
    }
}
