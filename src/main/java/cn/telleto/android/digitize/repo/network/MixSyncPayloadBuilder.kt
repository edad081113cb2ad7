/*
 * Builds a "mixsync" request body by running one block per entry in types and storing each block's
 * JSON under its server tag inside a "cdata" object. Both blocks follow the same steps: query
 * local history rows for the current user twice with different state filters, fill a result object
 * through row handlers, then add a "_ver" value from the stored sync version. Errors are logged
 * per block, and the partly filled result is still stored, so one failing type does not stop the
 * others.
 */
package cn.telleto.android.digitize.repo.network

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CursorJsonWriter
import welderex.hub.HistoryDbSync
import kotlin.jvm.internal.Ref
import welderex.hub.PkHistoryRankReader
import welderex.hub.SyncVersionStore
import welderex.hub.WrongSetCountReader
import welderex.hub.WrongSetCursorMapper
import org.json.JSONObject

/**
 * types chooses which blocks run and in what order; dtype is both the lesson_id filter and part of
 * the tag for type 3.
 */
class MixSyncPayloadBuilder(
    private val types: IntArray,
    private val dtype: String,
) :
    (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        cdata.put("action", "mixsync")
        var index = 0
        val crec = JSONObject()
        // An empty types array still yields action "mixsync" with an empty "cdata" object; a
        // repeated type rebuilds and replaces the same tag entry.
        while (index < types.size) {
            val type = types[index]
            // 1: PK history, 3: wrong set of the given dtype; other types are skipped
            if (type == 1) {
                val serverTag = "user_tag_history"
                val dao = HistoryDbSync
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                val result = JSONObject()
                var cursor: Cursor? = null
                try {
                    val db =
                        BaseApplication.getInstance().getDatabase(false)
                    // These counters are filled by the rank reader below.
                    val totalCount = Ref.IntRef()
                    val finishCount = Ref.IntRef()
                    val errorCount = Ref.IntRef()
                    val ts = WelderexAppEnvApi.ts
                    // The first query writes the rows whose state is not "0" into result; the
                    // second passes the rows whose state is not "3" to the rank reader.
                    cursor = db?.rawQuery(
                        "select * from table_pk_history_info_new where uid=? and state!=? and lesson_id=?;",
                        arrayOf(
                            uid, "0", "5042"
                        )
                    )
                    WelderexAppDBApi.safeQuery(cursor, CursorJsonWriter(result))
                    cursor = db?.rawQuery(
                        "select * from table_pk_history_info_new where uid=? and state!=? and lesson_id=?;",
                        arrayOf(
                            uid, "3", "5042"
                        )
                    )
                    WelderexAppDBApi.safeQuery(cursor, PkHistoryRankReader(
                        totalCount,
                        errorCount,
                        finishCount,
                        result,
                        ts
                    ))
                    // A version without "|" gets the current ts prepended, so ts 123 and version
                    // "7" give "123|7"; "123|7" stays as it is, and a null or empty version is
                    // stored unchanged.
                    var version =
                        SyncVersionStore.instance.getVersion(uid, serverTag)
                    if (!version.isNullOrEmpty() && !version.contains("|")) {
                        version = "$ts|$version"
                    }
                    result.put("_ver", version)
                } catch (e: java.lang.Exception) {
                    WelderexLogApi.exception(dao.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                // Runs after the try, so a block that throws still contributes whatever result
                // held when it failed.
                crec.put(serverTag, result)
            } else if (type == 3) {
                val tagSuffix = "wrongset_$dtype"
                // tagSuffix always starts with "wrongset_", so the empty branch is not taken and
                // dtype "abc" gives "user_tag_wrongset_abc".
                val serverTag =
                    "user_tag".let {
                        if (tagSuffix.isEmpty()) {
                            it
                        } else "${it}_$tagSuffix"
                    }
                val dao = HistoryDbSync
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                val result = JSONObject()
                var cursor: Cursor? = null
                try {
                    val ts = WelderexAppEnvApi.ts
                    // Filled by WrongSetCountReader from the second query's rows, keyed by
                    // whatever keys that reader emits.
                    val countHash = HashMap<String, Int>()
                    val db =
                        BaseApplication.getInstance().getDatabase(false)
                    cursor = db?.rawQuery(
                        "select * from table_mistake_history_info where uid=? and state!=? and lesson_id=?;",
                        arrayOf(
                            uid, "0", dtype
                        )
                    )
                    WelderexAppDBApi.safeQuery(cursor, WrongSetCursorMapper(result))
                    cursor = db?.rawQuery(
                        "select * from table_mistake_history_info where uid=? and state!=? and lesson_id=?;",
                        arrayOf(
                            uid, "3", dtype
                        )
                    )
                    WelderexAppDBApi.safeQuery(cursor, WrongSetCountReader(countHash))
                    val keys = countHash.keys
                    for (key in keys) {
                        // Each count is stored as "ts|count", so key "k" with count 4 and ts 123
                        // becomes "worngset_count_k" = "123|4".
                        result.put("worngset_count_$key", ts + "|" + countHash[key])
                    }
                    // Same version prefixing as the type 1 block, looked up under this block's own
                    // tag.
                    var version =
                        SyncVersionStore.instance.getVersion(uid, serverTag)
                    if (!version.isNullOrEmpty() && !version.contains("|")) {
                        version = "$ts|$version"
                    }
                    result.put("_ver", version)
                } catch (e: java.lang.Exception) {
                    WelderexLogApi.exception(dao.TAG, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                crec.put(serverTag, result)
            }
            index++
        }
        cdata.put("cdata", crec)
    }

}
