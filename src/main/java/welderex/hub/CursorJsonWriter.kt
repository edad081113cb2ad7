/*
 * Copies every row of a cursor into the given JSON object, one entry per row, keyed by paper id
 * and modify time. An empty cursor adds nothing, because isAfterLast is already true.
 */
package welderex.hub

import android.database.Cursor
import org.json.JSONObject

internal class CursorJsonWriter(private val json: JSONObject) : (Cursor) -> Unit {

    // 接口方法实现：读取 Cursor 并写入 JSON
    override fun invoke(cursor: Cursor) {
        // 切换到第一行
        cursor.moveToFirst()

        // 遍历数据
        while (!cursor.isAfterLast) {
            val type = cursor.getInt(cursor.getColumnIndex("type"))
            val status = cursor.getInt(cursor.getColumnIndex("status"))
            val paperid = cursor.getString(cursor.getColumnIndex("paper_id"))
            val lessonId = cursor.getString(cursor.getColumnIndex("lesson_id"))
            val statescore = cursor.getInt(cursor.getColumnIndex("state"))
            val modify_time = cursor.getLong(cursor.getColumnIndex("modify_time"))

            // State 3 keeps only the time, as "1700|"; otherwise lesson "a_b", type 2 and status 1
            // give "1700|a#b_2_1", with the lesson id passed through StringUtils4.replace.
            val qValue = if (statescore == 3) {
                "$modify_time|"
            } else {
                "$modify_time|${StringUtils4.replace(
                    lessonId,
                    "_",
                    "#"
                )}_${type}_$status"
            }

            // Rows with the same paper id and modify time share a key, so a later row overwrites
            // an earlier one.
            val qKey = "pk_${paperid}_${modify_time}"
            json.put(qKey, qValue)

            // 下一条
            cursor.moveToNext()
        }
    }
}
