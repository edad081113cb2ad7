/*
 * Walks every row of the lesson cursor and writes one entry per row into the shared result object,
 * keyed by parent and lesson id.
 */
package welderex.hub

import android.database.Cursor
import android.util.Base64

import org.json.JSONObject

class CursorLessonMapper(val result: JSONObject): (Cursor) -> Unit {

    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            // Underscores in ids become '#' so the single '_' that joins the key parts is the only
            // one left; a null id appears as "null" in the key.
            val parentLessonId: String? = cursor.getString(cursor.getColumnIndex("parent_lesson_id"))?.replace("_", "#")
            val lessonId: String? = cursor.getString(cursor.getColumnIndex("lesson_id"))?.replace("_", "#")
            val lessonTitle = cursor.getString(cursor.getColumnIndex("lesson_title")) ?: ""
            val status = cursor.getInt(cursor.getColumnIndex("status"))
            val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
            // For example, time 5, title "A" and status 1 give "5|QQ==_1".
            val value: String = modifyTime.toString() + "|" + String(Base64.encode(lessonTitle.toByteArray(), Base64.NO_WRAP)) + "_" + status
            result.put("${parentLessonId}_$lessonId", value)
            cursor.moveToNext()
        }
    }

}
