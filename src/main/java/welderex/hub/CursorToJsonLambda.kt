/*
 * Copies every cursor row into the given JSON object. Each key joins type, gid, zero_time, uwid
 * and status with underscores, and each value is modify_time, a pipe, then content. The state
 * column is read separately: if reading it throws, the error is logged, state becomes null, and
 * the row keeps its content.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject

class CursorToJsonLambda(private val output: JSONObject) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val gid = CursorUtils.getStringColumn(cursor, "gid")
            val type = CursorUtils.getStringColumn(cursor, "type")
            val zeroTime = CursorUtils.getStringColumn(cursor, "zero_time")
            val uwid = CursorUtils.getStringColumn(cursor, "uwid")
            val status = CursorUtils.getStringColumn(cursor, "status")
            var content = CursorUtils.getStringColumn(cursor, "content")
            val state: Int? = try {
                cursor.getInt(cursor.getColumnIndexOrThrow("state"))
            } catch (e: Exception) {
                WelderexLogApi.exception("AppDatabaseExtension", e)
                null
            }
            val modifyTime = CursorUtils.getLongColumn(cursor, "modify_time")
            // Rows with the same five parts overwrite each other, since JSONObject.put replaces
            // keys; e.g. type "w", gid "9", zero_time "0", uwid "u", status "1" gives "w_9_0_u_1".
            val key = type + "_" + gid + "_" + zeroTime + "_" + uwid + "_" + status
            val value = StringBuilder().append(modifyTime).append('|')
            // Rows in state 3 are exported without their content.
            if (state != null && state == 3) {
                content = ""
            }
            output.put(key, value.append(content).toString())
            cursor.moveToNext()
        }
    }
}
