/*
 * Keeps a per-user table of learning records and daily check-ins in the hub database, and
 * exchanges that table with a sync payload. Reads and writes always filter on the current login
 * uid. Writes go through LearningRecordStore or run under its lock. Rows with state 3 are left out
 * of every read and are purged when a sync is merged. After a merge every remaining row has state
 * 0, and only rows with a nonzero state are exported for the next sync. Check-in camp data lives
 * in per-user preferences, and three lookups are made by reflection on ExamIndexViewModel.
 */
package com.welderex.framework.api

import android.database.Cursor
import cn.telleto.android.digitize.module.exam.vm.ExamIndexViewModel
import com.welderex.framework.repo.db.pojo.AppLearningRecordInfo
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CursorToJsonLambda
import welderex.hub.JsonUtils2
import welderex.hub.LearningRecordStore
import welderex.hub.HubDatabase
import welderex.hub.PreferenceDelegate
import welderex.hub.RecordCollector
import welderex.hub.SyncVersionStore
import welderex.hub.ValueHolder3
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

class WelderexAppLearningApi {
    companion object {
        /**
         * Computed once on first access from the class's simple name, and used as the log tag for
         * the reflection calls below.
         */
        val TAG: String? by lazy { WelderexAppLearningApi::class.simpleName }

        /** 打卡营报名信息（同 get/setCheckInCampRegisterInfo，保存在本地） */
        var checkInCampRegisterInfo: JSONObject?
            @JvmName("checkInCampRegisterInfoValue") get() = getCheckInCampRegisterInfo()
            /**
             * Neither accessor caches anything. Each read parses the stored preference again, and
             * each write replaces it. Assigning null stores an empty string, which the getter then
             * checks with isJsonObject before parsing.
             */
            @JvmName("checkInCampRegisterInfoValueSet") set(value) = setCheckInCampRegisterInfo(value)

        @Synchronized
        fun addLearningRecord(gid: String, type: String, uwid: String, status: String? = "0", content: String? = "0") {
            LearningRecordStore.addRecord(gid, type, uwid, status, content)
        }

        /**
         * Despite the name, the actual delete or update of the matching row is left to
         * LearningRecordStore.updateOrDeleteRecord.
         */
        @Synchronized
        fun deleteLearningRecord(gid: String, type: String, uwid: String, status: String? = "0") {
            LearningRecordStore.updateOrDeleteRecord(gid, type, uwid, status)
        }

        /**
         * Applies to every row of the given type, not to a single gid.
         */
        @Synchronized
        fun deleteLearningRecordWithType(type: String) {
            LearningRecordStore.markRecordsDeleted(type)
        }

        /**
         * Returns rows for the current user sorted by modify_time, newest first. Rows with state 3
         * are excluded.
         */
        fun getLearningRecordList(gid: String, type: String): List<AppLearningRecordInfo>? {
            val records = ValueHolder3<List<AppLearningRecordInfo>>()
            var cursor: Cursor? = null
            try {
                val database = HubDatabase.getDatabase(false)
                cursor = database?.rawQuery(
                    "select * from table_learning_record_info where uid=? and gid=? and type=? and state!=? order by modify_time desc;",
                    arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), gid, type, "3")
                )
                // RecordCollector fills the holder from the cursor. If the query throws or no
                // database is returned, the holder keeps whatever value it had.
                WelderexAppDBApi.safeQuery(cursor, RecordCollector(records))
            } catch (e: Exception) {
                WelderexLogApi.exception(LearningRecordStore.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return records.value
        }

        /**
         * When isToday is null or false, a matching row from any day counts. When it is true, only
         * a row stamped with today's zero_time counts.
         */
        fun hasBeenLearned(gid: String, type: String, uwid: String, isToday: Boolean? = null): Boolean {
            var cursor: Cursor? = null
            try {
                val database = HubDatabase.getDatabase(false)
                // zero_time is stored in seconds, so the day start from getZeroTime() is divided
                // by 1000 to match it.
                if (isToday == true) {
                    cursor = database?.rawQuery(
                        "select * from table_learning_record_info where uid=? and gid=? and type=? and uwid=? and zero_time=? and state!=?;",
                        arrayOf(
                            WelderexAppAccountApi.getCurrentLoginUserUid(), gid, type, uwid,
                            (WelderexAppEnvApi.getZeroTime() / 1000).toString(), "3"
                        )
                    )
                } else {
                    cursor = database?.rawQuery(
                        "select * from table_learning_record_info where uid=? and gid=? and type=? and uwid=? and state!=?;",
                        arrayOf(WelderexAppAccountApi.getCurrentLoginUserUid(), gid, type, uwid, "3")
                    )
                }
                // One matching row is enough. Any exception falls through to false.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    return true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LearningRecordStore.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return false
        }

        /**
         * Merges a server payload into the current user's rows inside one transaction. Keys look
         * like type_gid_zeroTime_uwid_status, for example "1_g9_100_u5_1". Values look like
         * modifyTime|content, and a value that begins with "|" asks for the row to be deleted.
         */
        fun handlerLearningDataSyncData(sdata: JSONObject, dataTag: String) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Holds the same lock as addLearningCheckInRecord, so a check-in write cannot
            // interleave with the merge.
            synchronized(LearningRecordStore) {
                var database: SQLiteDatabase? = null
                try {
                    database = HubDatabase.getDatabase(true)
                    database?.beginTransaction()
                    val keys = sdata.keys()
                    while (keys.hasNext()) {
                        val key = keys.next() as String
                        val resultValue = sdata.getString(key)
                        // Entries with an empty key or an empty value are skipped entirely.
                        if (key.isNotEmpty() && !resultValue.isNullOrEmpty()) {
                            // "_ver" carries the sync version after the last "|"
                            if (key == "_ver") {
                                // For example, "12|34" saves version "34" for this uid and
                                // dataTag. A value without "|" is saved whole, because lastIndexOf
                                // returns -1 and the substring starts at 0.
                                SyncVersionStore.instance.saveVersion(
                                    uid, dataTag, resultValue.substring(resultValue.lastIndexOf("|") + 1)
                                )
                                continue
                            }
                            // key layout: type_gid_zeroTime_uwid_status
                            val parts = key.split("_")
                            var type: String? = null
                            var gid: String? = null
                            var zeroTime: String? = null
                            var uwid: String? = null
                            var status: String? = null
                            // A gid or uwid that itself contains "_" yields more than five parts.
                            // The fields then stay null and the entry is ignored by the check
                            // below.
                            if (parts.size == 5) {
                                type = parts[0]
                                gid = parts[1]
                                zeroTime = parts[2]
                                uwid = parts[3]
                                status = parts[4]
                            }
                            // Type "4" entries are never merged, matching the export, which also
                            // leaves out type "4". status is not checked, so it may be empty.
                            if (!gid.isNullOrEmpty() && !type.isNullOrEmpty() && !zeroTime.isNullOrEmpty()
                                && !uwid.isNullOrEmpty() && type != "4"
                            ) {
                                // The delete matches all six key fields, including status.
                                if (resultValue.startsWith("|")) {
                                    database?.execSQL(
                                        "delete from table_learning_record_info where uid=? and gid=? and type=? and zero_time=? and uwid=? and status=?;",
                                        arrayOf(uid, gid, type, zeroTime, uwid, status)
                                    )
                                    continue
                                }
                                // value layout: modifyTime|content
                                val modifyTime = resultValue.substring(0, resultValue.lastIndexOf("|"))
                                val content = resultValue.substring(resultValue.lastIndexOf("|") + 1)
                                database?.execSQL(
                                    "replace into table_learning_record_info (uid,gid,type,zero_time,uwid,status,content,state,modify_time) values (?,?,?,?,?,?,?,?,?);",
                                    arrayOf<Any?>(uid, gid, type, zeroTime, uwid, status, content, 0, modifyTime)
                                )
                            }
                        }
                    }
                    // Runs only after every key is processed. It purges the user's rows still at
                    // state 3, which the queries above hide.
                    database?.execSQL(
                        "delete from table_learning_record_info where uid=? and state=?;",
                        arrayOf<Any?>(uid, 3)
                    )
                    // Resets every surviving row to state 0, so getLearningDataForSync will not
                    // export them again until something changes their state.
                    database?.execSQL(
                        "update table_learning_record_info set state=? where uid=? and state!=?;",
                        arrayOf<Any?>(0, uid, 0)
                    )
                    database?.setTransactionSuccessful()
                } catch (e: Exception) {
                    WelderexLogApi.exception(LearningRecordStore.tag, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(database)
                }
            }
        }

        /**
         * Builds the upload payload from the current user's rows whose state is not 0, excluding
         * type "4", plus a "_ver" entry.
         */
        fun getLearningDataForSync(dataTag: String): JSONObject {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val json = JSONObject()
            var cursor: Cursor? = null
            try {
                val database = HubDatabase.getDatabase(false)
                val ts = WelderexAppEnvApi.getTs()
                cursor = database?.rawQuery(
                    "select * from table_learning_record_info where uid=? and state!=? and type!=?;",
                    arrayOf(uid, "0", "4")
                )
                // CursorToJsonLambda writes the rows into json. If the query fails, json may be
                // partly filled or empty, and "_ver" is not added.
                WelderexAppDBApi.safeQuery(cursor, CursorToJsonLambda(json))
                val version = SyncVersionStore.instance.getVersion(uid, dataTag)
                // A bare stored version such as "34" is sent as "ts|34". A version that already
                // contains "|" is sent unchanged. A null version makes JSONObject.put remove
                // "_ver".
                json.put(
                    "_ver",
                    if (!version.isNullOrEmpty() && !version.contains("|")) "$ts|$version" else version
                )
            } catch (e: Exception) {
                WelderexLogApi.exception(LearningRecordStore.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return json
        }

        // 记录今日签到
        fun addLearningCheckInRecord() {
            // Writes one type "2" row for today. gid and zero_time both hold today's start in
            // seconds, uwid is 0 and state is 2, so the row is exported on the next sync.
            synchronized(LearningRecordStore) {
                WelderexLogApi.dLog("[bdc] addLearningCheckInRecord()")
                try {
                    val zeroTime = WelderexAppEnvApi.getZeroTime() / 1000
                    val database = HubDatabase.getDatabase(true)
                    database?.execSQL(
                        "replace into table_learning_record_info(uid,gid,type,zero_time,uwid,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                        arrayOf<Any?>(
                            WelderexAppAccountApi.getCurrentLoginUserUid(), zeroTime, "2", zeroTime, 0, 2,
                            WelderexAppEnvApi.getTs()
                        )
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(LearningRecordStore.tag, e)
                }
            }
        }

        /**
         * startDate and endDate are in seconds. Each is turned into milliseconds, snapped to its
         * day start by getZeroTime, and turned back into seconds, giving an inclusive day range.
         * If either bound is null, all of the user's check-ins are counted.
         */
        fun getLearningCheckInDays(startDate: Long? = null, endDate: Long? = null): Int {
            var days = 0
            var cursor: Cursor? = null
            try {
                val database = HubDatabase.getDatabase(false)
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                // count(distinct zero_time) counts days, not rows, so several check-ins on one day
                // add only one.
                if (startDate != null && endDate != null) {
                    cursor = database?.rawQuery(
                        "select count(distinct zero_time) from table_learning_record_info where uid=? and type=? and state!=? and zero_time>=? AND zero_time<=?;",
                        arrayOf(
                            uid, "2", "3",
                            (WelderexAppEnvApi.getZeroTime(startDate * 1000) / 1000).toString(),
                            (WelderexAppEnvApi.getZeroTime(endDate * 1000) / 1000).toString()
                        )
                    )
                } else {
                    cursor = database?.rawQuery(
                        "select count(distinct zero_time) from table_learning_record_info where uid=? and type=? and state!=?;",
                        arrayOf(uid, "2", "3")
                    )
                }
                // An aggregate query returns one row, so days is that count. It stays 0 if the
                // cursor is null or an exception is thrown.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    days = cursor.getInt(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LearningRecordStore.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return days
        }

        /**
         * True when a type "2" row exists for today's zero_time and its state is not 3.
         */
        fun isTodayCheckIn(): Boolean {
            var cursor: Cursor? = null
            try {
                val database = HubDatabase.getDatabase(false)
                cursor = database?.rawQuery(
                    "select * from table_learning_record_info where uid=? and type=? and zero_time=? and state!=?;",
                    arrayOf(
                        WelderexAppAccountApi.getCurrentLoginUserUid(), "2",
                        (WelderexAppEnvApi.getZeroTime() / 1000).toString(), "3"
                    )
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    return true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LearningRecordStore.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return false
        }

        /**
         * The value is read through the delegate each time the method is called. Missing data
         * gives "".
         */
        fun getCheckInCampQwUrl(): String {
            val qwUrl: String by PreferenceDelegate(0, "1217_" + WelderexAppAccountApi.getCurrentLoginUserUid(), "")
            return qwUrl
        }

        //是否可以签到
        fun isCheckInCampRegisterActive(): Boolean {
            // Server time in seconds is compared with the stored "lasted" field. If the register
            // info is missing or has no "lasted", endTime is 0 and the result is false.
            val lastTime = WelderexAppEnvApi.getServertime() / 1000
            val joUserSignInfo = getCheckInCampRegisterInfo()
            val endTime = joUserSignInfo?.optLong("lasted") ?: 0L
            return lastTime < endTime
        }


        //----------硬编码处理---------------------------

        fun getCheckInCampRegisterInfo(): JSONObject? {
            // Stored per user under a uid-suffixed key. Anything that isJsonObject rejects,
            // including the empty default, yields null.
            val registerInfo: String by PreferenceDelegate(0, "1216_" + WelderexAppAccountApi.getCurrentLoginUserUid(), "")
            return if (JsonUtils2.isJsonObject(registerInfo)) {
                JsonUtils2.toJsonObject(registerInfo)
            } else null
        }

        fun setCheckInCampRegisterInfo(registerInfo: JSONObject?) {
            val key = "1216_" + WelderexAppAccountApi.getCurrentLoginUserUid()
            // Writes under the same uid-suffixed key that the getter reads. Null is stored as an
            // empty string.
            PreferenceDelegate.putValue(0, registerInfo?.toString() ?: "", key)
        }


        fun clearUserCheckinCampReviewData() {
            WelderexLogApi.dLog("clearUserCheckinCampReviewData()")
            try {
                val cls = ExamIndexViewModel::class.java
                val method = cls.getMethod("clearUserCheckinCampReviewData")
                // invoke with a null receiver only succeeds for a static method. Any reflection
                // failure is logged with TAG and swallowed.
                method.invoke(null)
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
            }
        }

        // 活动相关的 -- 营期签到到底是几营
        fun getUserCheckinCampProgress(): String? {
            WelderexLogApi.dLog("getUserCheckinCampProgress()")
            // Returns the reflected result only if it is a String. Otherwise, or on any exception,
            // it returns null.
            return try {
                val cls = ExamIndexViewModel::class.java
                val method = cls.getMethod("getUserCheckinCampProgress")
                val res = method.invoke(null)
                res as? String
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                null
            }
        }

        fun isCheckinCampNewWordsLearned(): Boolean {
            WelderexLogApi.dLog("isCheckinCampNewWordsLearned()")
            return try {
                val cls = ExamIndexViewModel::class.java
                val method = cls.getMethod("isCheckinCampNewWordsLearned")
                val res = method.invoke(null)
                // Returns a non-Boolean result or a null result as false, and any exception as
                // false too.
                res as? Boolean ?: false
            } catch (e: Exception) {
                WelderexLogApi.exception(TAG, e)
                false
            }
        }

    }
}
