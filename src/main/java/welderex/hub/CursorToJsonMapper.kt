/*
 * Walks a cursor from its first row to its end and stores one string entry per row in the given
 * JSON object. Each entry is keyed by the parent lesson, lesson and word ids. The word, definition
 * and audio URL are Base64-encoded, so the "_" and "|" separators can never appear inside them.
 */
package welderex.hub

import android.database.Cursor
import android.util.Base64
import org.json.JSONObject

// writes each cursor row into the result json
class CursorToJsonMapper(resultJson: JSONObject): Function1<Cursor, Unit> {

   private val resultJson = resultJson

    override fun invoke(cursor: Cursor) {
        cursor.run {
            // On an empty cursor, moveToFirst leaves isAfterLast true, so the loop body never
            // runs.
            moveToFirst()
            while (!isAfterLast) {
                // Underscores inside ids become "#" so that the "_" separators in the key stay
                // unambiguous; a null id appears as "null" in the key.
                val parentLessonId = getString(getColumnIndex("parent_lesson_id"))?.replace("_", "#")
                val lessonId = getString(getColumnIndex("lesson_id"))?.replace("_", "#")
                val uwid = getString(getColumnIndex("uwid"))?.replace("_", "#")
                val word = getString(getColumnIndex("word")) ?: ""
                val def = getString(getColumnIndex("def")) ?: ""
                val audio = getString(getColumnIndex("audio_url")) ?: ""
                val status = getInt(getColumnIndex("status"))
                val modifyTime = getLong(getColumnIndex("modify_time"))
                val encodeWordBase64 = String(Base64.encode(word.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
                val encodeDefBase64 = String(Base64.encode(def.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
                val encodeAudioUrlBase64 = String(Base64.encode(audio.toByteArray(Charsets.UTF_8), Base64.NO_WRAP), Charsets.UTF_8)
                // Example: ids "1", "2_a" and "3" give the key "1_2#a_3".
                val key = "${parentLessonId}_${lessonId}_$uwid"
                // Layout is modifyTime|word_def_audio_status. Example: time 5, word "hi", empty
                // def and audio, status 1 gives "5|aGk=___1".
                val value = buildString {
                    append(modifyTime)
                    append("|")
                    append(encodeWordBase64)
                    append("_")
                    append(encodeDefBase64)
                    append("_")
                    append(encodeAudioUrlBase64)
                    append("_")
                    append(status)
                }
                // Rows that produce the same key overwrite earlier ones, so the last row wins.
                resultJson.put(key, value)
                moveToNext()
            }
        }
    }
}
