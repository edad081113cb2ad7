/*
 * Syncs the listen-history table with a server and moves guest rows to a signed-in user.
 * buildSyncPayload turns a user's rows into JSON keyed by source, type and progress, plus "_ver".
 * applyServerResponse reads the same format back in one transaction, deleting or inserting rows,
 * then removes state-3 rows and sets the rest to state 0. migrateGuestHistory copies rows stored
 * under uid "0" to a real uid and deletes the guest rows. Callers reach these methods through the
 * shared helper instance.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.network.SyncVersionSaverD
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class ListenHistory {

    class ListenHistoryOps {
        /**
         * 组装同步数据
         */
        fun buildSyncPayload(userId: String, versionTag: String): JSONObject {
            // Any exception is logged and this object is returned as built so far, so a failure
            // mid-scan yields a partial payload.
            val syncPayload = JSONObject()
            var scanCursor: Cursor? = null
            try {
                val dbConnection = BaseApplication.getInstance().getDatabase(false)
                // Rows in state 3 are included and sent as a bare timestamp.
                scanCursor = dbConnection?.rawQuery(
                    "select * from table_listen_history where uid=?;",
                    arrayOf(userId)
                )

                if (WelderexAppDBApi.isCursorNotEmpty(scanCursor)) {
                    scanCursor!!.moveToFirst()
                    while (scanCursor.isAfterLast.not()) {
                        val progressCode = scanCursor.getInt(scanCursor.getColumnIndexOrThrow("progress"))
                        val recognitionText = scanCursor.getString(scanCursor.getColumnIndexOrThrow("result"))
                        val audioSource = scanCursor.getString(scanCursor.getColumnIndexOrThrow("source"))
                        // A null input column is sent as "0", which keeps the value in its
                        // four-part form.
                        val inputText = scanCursor.getString(scanCursor.getColumnIndexOrThrow("input")) ?: "0"
                        val sentenceType = scanCursor.getInt(scanCursor.getColumnIndexOrThrow("type"))
                        val modifyTimestamp = scanCursor.getLong(scanCursor.getColumnIndexOrThrow("modify_time"))
                        val recordState = scanCursor.getInt(scanCursor.getColumnIndexOrThrow("state"))
                        // Underscores in source become "#" so the receiver's split("_") finds
                        // source, type and progress at fixed positions. Example: source "a_b",
                        // type 2, progress 5 gives key "listenrecord_a#b_2_5"; with result
                        // "hello", input "0", modify_time 1000 and a state other than 3, the value
                        // is "1000|hello_5_0_2".
                        syncPayload.put(
                            "listenrecord_${audioSource.replace("_", "#")}_${sentenceType}_${progressCode}",
                            if (recordState == 3) "$modifyTimestamp|"
                            else "$modifyTimestamp|${recognitionText}_${progressCode}_${inputText}_${sentenceType}"
                        )
                        scanCursor.moveToNext()
                    }
                }

                // 版本号
                val currentVersionTimestamp = WelderexAppEnvApi.getTs()
                var storedVersion = SyncVersionStore.instance.getVersion(userId, versionTag)

                // A stored version without "|" gets the current timestamp as a prefix, so "7"
                // becomes "<ts>|7"; a null or empty version is left unchanged.
                if (!storedVersion.isNullOrEmpty() && !storedVersion.contains("|")) {
                    storedVersion = "$currentVersionTimestamp|$storedVersion"
                }

                // With a null version, org.json's put removes the key, so no "_ver" is sent.
                syncPayload.put("_ver", storedVersion)
            } catch (error: Exception) {
                WelderexLogApi.exception(logTag, error)
            } finally {
                WelderexAppDBApi.closeCursor(scanCursor)
            }
            return syncPayload
        }

        /**
         * 覆写数据库
         */
        fun applyServerResponse(userId: String, responseData: JSONObject, versionSaver: SyncVersionSaverD) {
            // Every change below runs in one transaction, and setTransactionSuccessful is reached
            // only if the loop and the final cleanup finish without throwing.
            var sqlClient: SQLiteDatabase? = null
            try {
                sqlClient = BaseApplication.getInstance().getDatabase(true)
                sqlClient?.beginTransaction()
                val responseKeys = responseData.keys()
                while (responseKeys.hasNext()) {
                    val recordKey = responseKeys.next()
                    val recordValue = responseData.getString(recordKey)
                    // Empty keys and empty or null values are ignored and leave the table
                    // untouched.
                    if (recordKey.isEmpty() || recordValue.isNullOrEmpty()) {
                        continue
                    }
                    if (recordKey == "_ver") {
                        // The server version goes to versionSaver as received and is not written
                        // to the table.
                        versionSaver(recordValue)
                        continue
                    }
                    if (recordKey.startsWith("listenrecord_")) {
                        val keyFragments = recordKey.split("_")
                        // Keys with fewer than four fragments are skipped. "listenrecord_a#b_2_5"
                        // splits into listenrecord, a#b, 2 and 5, which gives source "a_b", type
                        // "2" and progress "5".
                        if (keyFragments.size < 4) {
                            continue
                        }
                        val audioSource = keyFragments[1].replace("#", "_")
                        val sentenceType = keyFragments[2]
                        val progressSlot = keyFragments[3]
                        // A value ending in "|" carries only a timestamp, the form
                        // buildSyncPayload sends for state-3 rows, and it deletes the matching
                        // row.
                        if (recordValue.endsWith("|")) {
                            // 删除
                            sqlClient?.execSQL(
                                "delete from table_listen_history where uid=? and source=? and type=? and progress=?;",
                                arrayOf(userId, audioSource, sentenceType, progressSlot)
                            )
                        } else {
                            val checkCursor = sqlClient?.rawQuery(
                                "select * from table_listen_history where uid=? and source=? and type=? and progress=?;",
                                arrayOf(userId, audioSource, sentenceType, progressSlot)
                            )
                            // A row is inserted only when none exists yet for this user, source,
                            // type and progress; an existing row keeps its local data.
                            if (!WelderexAppDBApi.isCursorNotEmpty(checkCursor)) {
                                checkCursor?.moveToFirst()
                                // "1000|hello_5_0_2" gives a stamp of 1000 and the parts hello, 5,
                                // 0 and 2. A value with no "|" or with a non-numeric stamp throws
                                // here, and because that is not a JSONException, it leaves the
                                // method after the finally block.
                                val historyModifyStamp = recordValue.substring(0, recordValue.indexOf("|")).toLong()
                                val historyInfo = recordValue.substring(recordValue.indexOf("|") + 1).split("_")
                                // The text after "|" must split into exactly four pieces; any
                                // other count inserts nothing.
                                if (historyInfo.isNotEmpty() && historyInfo.size == 4) {
                                    val recognitionPayload = historyInfo[0]
                                    val progressPart = historyInfo[1]
                                    val inputPayload = historyInfo[2]
                                    val highlightMode = historyInfo[3]
                                    // Inserted rows get state 1, and their progress column comes
                                    // from the value, not from the key.
                                    sqlClient?.execSQL(
                                        "replace into table_listen_history(uid,source,progress,result,input,type,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                                        arrayOf(userId, audioSource, progressPart, recognitionPayload, inputPayload, highlightMode, 1, historyModifyStamp)
                                    )
                                }
                            }
                            WelderexAppDBApi.closeCursor(checkCursor)
                        }
                    }
                }
                // After the loop, this user's state-3 rows are deleted and every remaining row is
                // set to state 0.
                sqlClient?.execSQL(
                    "delete from table_listen_history where uid=? and state=?;",
                    arrayOf(userId, 3)
                )
                sqlClient?.execSQL(
                    "update table_listen_history set state=? where uid=? and state!=?;",
                    arrayOf(0, userId, 0)
                )
                sqlClient?.setTransactionSuccessful()
            } catch (jsonError: JSONException) {
                WelderexLogApi.exception(logTag, jsonError)
            } finally {
                // Because this is in finally, it runs after success, after a caught JSONException,
                // and when any other exception propagates.
                WelderexAppDBApi.commitTransaction(sqlClient)
            }
        }

        /**
         * 合并用户本地听力数据
         */
        @Synchronized
        fun migrateGuestHistory(uid: String) {
            // Guest rows are read oldest first and copied to uid with state 1 only when uid has no
            // row for that source. Their modify_time is replaced by consecutive values starting at
            // the current timestamp. Example: at ts 1000 with guest sources a, b and c, where uid
            // already has b, a gets 1000 and c gets 1001.
            var sqlClient: SQLiteDatabase? = null
            var resultCursor: Cursor? = null
            try {
                sqlClient = BaseApplication.getInstance().getDatabase(true)
                resultCursor = sqlClient?.rawQuery(
                    "select * from table_listen_history where uid=? order by modify_time;",
                    arrayOf("0")
                )
                var modifyTimestamp = WelderexAppEnvApi.getTs().toLong()
                sqlClient?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(resultCursor)) {
                    if (resultCursor!!.moveToFirst()) {
                        while (resultCursor.isAfterLast.not()) {
                            val progressSlot = resultCursor.getInt(resultCursor.getColumnIndexOrThrow("progress"))
                            val recognitionPayload = resultCursor.getString(resultCursor.getColumnIndexOrThrow("result"))
                            val audioSource = resultCursor.getString(resultCursor.getColumnIndexOrThrow("source"))
                            val inputPayload = resultCursor.getString(resultCursor.getColumnIndexOrThrow("input")) ?: "0"
                            val sentenceType = resultCursor.getInt(resultCursor.getColumnIndexOrThrow("type"))
                            resultCursor.getInt(resultCursor.getColumnIndexOrThrow("state"))
                            val existingCursor = sqlClient?.rawQuery(
                                "select * from table_listen_history where uid=? and source=?;",
                                arrayOf(uid, audioSource.toString())
                            )
                            // This existence check matches on source alone, while
                            // applyServerResponse matches source, type and progress.
                            if (!WelderexAppDBApi.isCursorNotEmpty(existingCursor)) {
                                sqlClient?.execSQL(
                                    "replace into table_listen_history(uid,source,progress,result,input,type,state,modify_time) VALUES(?,?,?,?,?,?,?,?);",
                                    arrayOf(uid, audioSource, progressSlot, recognitionPayload, inputPayload, sentenceType, 1, modifyTimestamp)
                                )
                                modifyTimestamp++
                            }
                            WelderexAppDBApi.closeCursor(existingCursor)
                            resultCursor.moveToNext()
                        }
                        // All guest rows are deleted, including those not copied, but only when
                        // the guest query returned rows.
                        sqlClient?.execSQL(
                            "delete from table_listen_history where uid=?;",
                            arrayOf("0")
                        )
                    }
                }
                sqlClient?.setTransactionSuccessful()
            } catch (err: Exception) {
                WelderexLogApi.exception(logTag, err)
            } finally {
                WelderexAppDBApi.closeCursor(resultCursor)
                WelderexAppDBApi.commitTransaction(sqlClient)
            }
        }
    }

    companion object {
        val helper = ListenHistoryOps()
        val logTag by lazy { ListenHistory::class.java.simpleName }
    }

}
