/*
 * Walks every row of a lesson-state cursor and writes each row into the given JSON object. The key
 * combines parent lesson and uwid, and the value is "modifyTime|state".
 */
package welderex.hub

import android.database.Cursor

import org.json.JSONObject

class LessonStateCollector(val json: JSONObject) : Function1<Cursor, Unit> {
	override fun invoke(cursor: Cursor) {
		cursor.moveToFirst()
		while (!cursor.isAfterLast) {
			val parentLessonId = cursor.getString(cursor.getColumnIndex("parent_lesson_id"))
			// Underscores in ids become "#", so the "_" added below is the only separator. For
			// example, parent "a_1" and uwid "b" give the key "a#1_b".
			var key = if (parentLessonId != null) StringReplacer.replaceAll(parentLessonId, "_", "#") else null
			val rawUwid = cursor.getString(cursor.getColumnIndex("uwid"))
			var uwid = if (rawUwid != null) StringReplacer.replaceAll(rawUwid, "_", "#") else null
			val state = cursor.getInt(cursor.getColumnIndex("state"))
			val modifyTime = cursor.getLong(cursor.getColumnIndex("modify_time"))
			key = TextJoiner.concat(key, "_", uwid)
			uwid = modifyTime.toString() + "|" + state
			// A later row with the same key overwrites the earlier one.
			json.put(key, uwid)
			cursor.moveToNext()
		}
	}
}
