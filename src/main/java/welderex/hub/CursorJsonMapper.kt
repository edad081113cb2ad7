/*
 * Copies cursor rows into the given JSONObject, reading column 0 as the key and column 1 as a byte
 * blob decoded to text by getSafeString.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.api.WelderexAppStringApi
import org.json.JSONObject

internal class CursorJsonMapper(
    private val json: JSONObject
) : (Cursor) -> Unit {
    override fun invoke(autoCloseCursor: Cursor) {
        // An empty cursor leaves the loop at once, so the JSON is not changed.
        autoCloseCursor.moveToFirst()
        while (!autoCloseCursor.isAfterLast) {
            val key: String? = autoCloseCursor.getString(0)
            val valueBytes = autoCloseCursor.getBlob(1)
            // Null or empty keys are skipped, and a repeated key overwrites the earlier value, so
            // the last row wins.
            val isKeyEmpty = key.isNullOrEmpty()
            if (!isKeyEmpty) {
                val value = WelderexAppStringApi.getSafeString(valueBytes)
                json.put(key, value)
            }
            autoCloseCursor.moveToNext()
        }
    }
}
