/*
 * Reads every cursor row into the shared JSONObject as one entry, keyed by lesson id and uwid,
 * with the modify time and score as the value.
 */
package welderex.hub

import android.database.Cursor
import org.json.JSONObject

class WrongSetCursorMapper(val result: JSONObject) :
  (Cursor) -> Unit {
  override fun invoke(cursor: Cursor) {
    cursor.apply {
      // On an empty cursor isAfterLast is already true, so the loop body never runs.
      moveToFirst()
      while (!isAfterLast) {
        val course = getString(getColumnIndex("lesson_id"))
        val uid = getString(getColumnIndex("uwid"))
        val score = getInt(getColumnIndex("score"))
        val state = getInt(getColumnIndex("state"))
        val modifyTime = getLong(getColumnIndex("modify_time"))
        // Rows with state 3 keep only the time, for example "1700|". Others add the score, for
        // example "1700|1_85".
        val value = if (state == 3)
          "$modifyTime|"
        else
          "$modifyTime|1_${score}"
        // underscores in the lesson id are stored as '#', since '_' separates the key parts
        val keyLessonid = course.replace("_", "#")
        val prefix = "wrongset_" + keyLessonid
        // Lesson "a_b" with uwid "7" gives key "wrongset_a#b_7". A repeated key is overwritten by
        // the later row.
        result.put("${prefix}_${uid}", value)
        moveToNext()
      }
    }
  }
}
