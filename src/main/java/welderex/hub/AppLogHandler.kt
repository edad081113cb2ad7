/*
 * Runs on a looper thread and handles app-log work one message at a time. Message 101 stores one
 * log line in the local database and counts the writes. Message 103 uploads stored lines in
 * batches. Messages 1030 and 1031 set the shared AppLogManager.appLogStatus, and an upload goes
 * ahead only when that status is 2. An upload reads up to 200 stored rows and decrypts each one.
 * It joins them into one text with a header and relative timestamps, passes that text to
 * AppLogManager.uploadCallback, and deletes the sent rows only when the callback returns true.
 */
package welderex.hub

import android.database.Cursor
import android.database.sqlite.SQLiteBlobTooBigException
import android.database.sqlite.SQLiteDatabase
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import com.welderex.log.api.WelderexLogApi

internal class AppLogHandler(looper: Looper): Handler(looper) {
    override fun handleMessage(msg: Message) {
        when(msg.what) {
            // store one log line
            101 -> {
                // A null or non-String obj becomes null here, and an empty string is dropped as
                // well, so neither is stored or counted.
                val format: String? = msg.obj as? String
                format?.takeIf { it.isNotEmpty() }?.let {
                    // The stored time is wall-clock milliseconds shifted by the shared
                    // AppLogManager.timeOffset, and msg.arg1 indexes levelNames, so it must be a
                    // valid index into that array.
                    val time: Long = System.currentTimeMillis() + AppLogManager.timeOffset
                    LogDatabase.insertAppLog(
                        time, AppLogManager.levelNames[msg.arg1], it
                    )
                    ++AppLogManager.writeCount
                    // Once 50 lines are written, an upload is queued. writeCount is reset only by
                    // an upload that runs with status 2, so until then every further line queues
                    // another 103.
                    if (AppLogManager.writeCount >= 50) {
                        sendEmptyMessage(103)
                    }
                }
            }
            1030 -> {
                AppLogManager.appLogStatus = 1
            }
            1031 -> {
                AppLogManager.appLogStatus = 2
            }
            // upload the stored logs
            103 -> uploadAppLogs()
        }
    }

    private fun uploadAppLogs() {
        WelderexLogApi.debug(AppLogManager.tag(), "ready uploadAppLogs() appLogStatus=" + AppLogManager.appLogStatus)
        if (AppLogManager.appLogStatus == 2) {
            // Removing any queued 103 and scheduling a new one 600000 ms (ten minutes) ahead makes
            // uploads repeat on a timer. It also lets several write-triggered requests fold into
            // this one run.
            removeMessages(103)
            sendEmptyMessageDelayed(103, 600000L)
            AppLogManager.writeCount = 0
            val uploadCallback = AppLogManager.uploadCallback
            if (null != uploadCallback) {
                val uid = AppLogManager.cidProvider?.invoke()
                val chn = AppLogManager.channelProvider?.invoke()
                // Without a non-empty cid nothing is read or uploaded, but the next timed upload
                // has already been scheduled above.
                if (!uid.isNullOrEmpty()) {
                    var count: Int = 0
                    var ts_ms_list: ArrayList<String>? = null
                    var resultString: java.lang.StringBuilder? = null
                    try {
                        val database: SQLiteDatabase? = AppLogManager.instance.getDatabase(false)
                        // Reads at most 200 rows, in ascending lid order.
                        val cursor: Cursor? = database?.rawQuery(
                            "select ts,level,logData from table_framework_aus_0002 order by lid ASC limit 200;",
                            arrayOf<String>())
                        cursor?.use {
                            count = it.count
                            if (count > 0) {
                                it.moveToFirst()
                                var lastLogTSms = 0L
                                while (!it.isAfterLast) {
                                    val tsMs = it.getLong(0)
                                    val level: String? = it.getString(1)
                                    val logData = it.getString(2)
                                    // Each row is decrypted with a key built from its own
                                    // timestamp plus a fixed suffix. Rows that give null or empty
                                    // text are skipped, and their timestamps are not collected, so
                                    // they are never passed to deleteAppLogs.
                                    val logText = AesCipher.aesDecrypt(
                                        logData, tsMs.toString() + "cth"
                                    )
                                    if (logText.isNullOrEmpty()) {
                                        it.moveToNext()
                                        continue
                                    }
                                    val tsList: ArrayList<String> = ts_ms_list ?: ArrayList()
                                    ts_ms_list = tsList
                                    tsList.add(tsMs.toString())

                                    val sb: java.lang.StringBuilder
                                    val relativeTSms: Long
                                    val lastSb = resultString
                                    if (lastSb != null) {
                                        sb = lastSb
                                        // Each entry after the first carries the gap since the
                                        // previous kept entry. For example, kept timestamps 1000,
                                        // 1250 and 1900 give relative values 0, 250 and 650 before
                                        // formatTime is applied.
                                        relativeTSms = tsMs - lastLogTSms
                                    } else {
                                        // the header line is written once, before the first entry
                                        sb = StringBuilder()
                                        resultString = sb
                                        sb.append("Mcid:" + uid + "\ttsb:" + AppLogManager.instance.formatTime(tsMs) +
                                            (if (chn.isNullOrEmpty()) "" else "\tchn:$chn"))
                                        sb.append("\n")
                                        relativeTSms = 0L
                                    }

                                    // Newlines first become tabs, and then every tab becomes four
                                    // spaces, so one log entry never spans several lines of the
                                    // upload text.
                                    val text = logText.replace("\n", "\t").replace("\t", "    ")
                                    val line = "$level${AppLogManager.instance.formatTime(relativeTSms)}\t$text"
                                    // Trimming removes every character at or below a space from
                                    // both ends of the entry line.
                                    sb.append(line.trim { c -> c <= ' ' })
                                    sb.append("\n")
                                    lastLogTSms = tsMs
                                    it.moveToNext()
                                }
                            }

                            it.close()
                        }
                        LogDatabase.logFailed = false
                    } catch (e: SQLiteBlobTooBigException) {
                        // An oversized row cannot be read, so the whole table is emptied under the
                        // LogDatabase lock. resultString is also cleared, which means nothing from
                        // this batch is uploaded.
                        LogDatabase.logFailed = true
                        WelderexLogApi.nLog(LogDatabase.TAG + "->uploadAppLogs() failed catch SQLiteBlobTooBigException!")
                        synchronized(LogDatabase) {
                            try {
                                WelderexLogApi.wLog(LogDatabase.TAG + "->clearAppLogs()")
                                val wdb: SQLiteDatabase? = AppLogManager.instance.getDatabase(true)
                                wdb?.execSQL("delete from table_framework_aus_0002;")
                                LogDatabase.logFailed = false
                            } catch (e1: Exception) {
                                LogDatabase.logFailed = true
                                WelderexLogApi.exception(LogDatabase.TAG, e1)
                            }
                            resultString = null
                        }
                    } catch (e2: Exception) {
                        LogDatabase.logFailed = true
                        WelderexLogApi.error(LogDatabase.TAG, Log.getStackTraceString(e2))
                    }

                    // Rows are deleted only after the callback reports success. When it returns
                    // false, they stay stored for the next run.
                    if (null != resultString && resultString!!.isNotEmpty()) {
                        val tip = ts_ms_list ?: ArrayList()
                        val uploadRet: Boolean = uploadCallback(resultString!!.toString())
                        if (uploadRet) {
                            LogDatabase.deleteAppLogs(tip)
                        }
                        // The logged count is the cursor's row count, which includes rows skipped
                        // because decryption failed.
                        WelderexLogApi.nLog(LogDatabase.TAG + "->uploadAppLogs() log count=" + count + " limit=200 uploadRet=" + uploadRet)
                    } else {
                        WelderexLogApi.nLog(LogDatabase.TAG + "->uploadAppLogs() limit=200 no log data")
                    }
                    resultString?.setLength(0)
                } else {
                    WelderexLogApi.wLog("uploadAppLogs() failed limit=200 cid=$uid")
                }
            }
        }
    }
}
