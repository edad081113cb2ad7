package welderex.hub

import android.database.Cursor
import com.welderex.framework.api.WelderexAppEnvApi
import kotlin.jvm.internal.Ref
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 未登录（uid "0"）时记下的学习时长并入当前用户：每一行（按 zero_time、type）累加到当前用户的同一天同一类型，
 * 没有时新建；最后删除 uid "0" 的记录。在调用方的事务内执行。
 */
class WordDurationSyncAction(
    private val sqlRef: Ref.ObjectRef<String?>,
    private val cursorRef: Ref.ObjectRef<Cursor?>,
    private val databaseRef: Ref.ObjectRef<SQLiteDatabase?>,
    private val uid: String,
) : (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        val database = databaseRef.element ?: return
        if (uid == "0") return
        while (cursor.moveToNext()) {
            val zeroTime = cursor.getLong(cursor.getColumnIndexOrThrow("zero_time"))
            val type = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
            val duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"))
            val existing = database.rawQuery(sqlRef.element + "", arrayOf(uid)).also { cursorRef.element = it }
            var merged = false
            while (existing.moveToNext()) {
                if (existing.getLong(existing.getColumnIndexOrThrow("zero_time")) == zeroTime &&
                    existing.getInt(existing.getColumnIndexOrThrow("type")) == type
                ) {
                    merged = true
                    break
                }
            }
            existing.close()
            if (merged) {
                database.execSQL(
                    "update table_page_during_info set duration=duration+?, modify_time=?, state=? where uid=? and zero_time=? and type=?;",
                    arrayOf<Any?>(duration, WelderexAppEnvApi.ts, 2, uid, zeroTime, type)
                )
            } else {
                database.execSQL(
                    "replace into table_page_during_info(uid,zero_time,duration,state,modify_time,type) values (?,?,?,?,?,?);",
                    arrayOf<Any?>(uid, zeroTime, duration, 2, WelderexAppEnvApi.ts, type)
                )
            }
        }
        database.execSQL("delete from table_page_during_info where uid=?;", arrayOf<Any?>("0"))
    }
}
