/*
 * Keeps per-user learning records in table_learning_info and offers separate geometry and
 * JSON-path helpers. Every query is filtered by the current login uid; the write takes the
 * LearningInfoSync lock while the reads do not. Database errors are logged under
 * LearningInfoSync.tag rather than thrown, so readers get an empty list or false instead of an
 * exception.
 */
package welderex.hub

import android.database.Cursor
import android.graphics.Point
import android.graphics.Rect
import cn.telleto.android.digitize.app.BaseApplication
import com.google.android.gms.internal.mlkit_vision_text_common.zzf
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.util.Calendar
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

object LearningRecordDb {

    /**
     * Records one learning event per uid, source, uwid and calendar day. The first call of a day
     * inserts a row with state 1, and later calls on the same day update that row to state 2. Both
     * paths set status 1 and set modify_time to the env timestamp.
     */
    @JvmStatic
    fun saveLearningInfo(source: String, uwid: String) {
        val loginUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        synchronized(LearningInfoSync) {
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getInstance().getDatabase(true)
                val ts = WelderexAppEnvApi.getTs()
                // zero_time is the start of the current local day in epoch seconds, so every call
                // made on the same day matches the same row.
                var eventTime = System.currentTimeMillis()
                val cd = Calendar.getInstance()
                cd.timeInMillis = eventTime
                cd[Calendar.HOUR_OF_DAY] = 0
                cd[Calendar.SECOND] = 0
                cd[Calendar.MINUTE] = 0
                cd[Calendar.MILLISECOND] = 0
                eventTime = cd.timeInMillis / 1000
                cursor = db?.rawQuery(
                    "select * from table_learning_info where uid=? and source=? and zero_time=? and uwid=?;",
                    arrayOf(loginUid, source, eventTime.toString(), uwid),
                )
//                如果没有查询到记录则表示今天第一次保存数据，则需要replace into表table_learning_info
//                否则表示今天不是第一次保存数据，则需要update表table_learning_info
                if (!WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    WelderexAppDBApi.closeCursor(cursor)
                    db?.execSQL(
                        "replace into table_learning_info(uid,source,uwid,status,zero_time,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                        arrayOf<Any?>(loginUid, source, uwid, 1, eventTime, 1, ts),
                    )
                } else {
                    cursor!!.moveToFirst()
                    val status = 1
                    db?.execSQL(
                        "update table_learning_info SET status=?, modify_time=?, state=? where uid=? and source=? and zero_time=? and uwid=?;",
                        arrayOf<Any?>(status, ts, 2, loginUid, source, eventTime, uwid),
                    )
                    WelderexAppDBApi.closeCursor(cursor)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LearningInfoSync.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }
    }

    /**
     * Builds a path from the first steps entries of the parallel arrays: types 1 and 2 append
     * [index], types 3 to 5 append .key (just a dot when the key is null), and other types add
     * nothing. For example, types [3,1], keys ["a",null] and indices [0,2] give $.a[2].
     */
    @JvmStatic
    fun buildJsonPath(steps: Int, keys: Array<String?>, types: IntArray, indices: IntArray): String {
        val sb = StringBuilder("$")
        for (i in 0 until steps) {
            when (types[i]) {
                1, 2 -> sb.append('[').append(
                    indices[i],
                )
                    .append(']')

                3, 4, 5 -> {
                    sb.append('.')
                    val key = keys[i]
                    if (key != null) {
                        sb.append(key)
                    }
                }

                else -> {}
            }
        }
        return sb.toString()
    }

    /**
     * Returns each distinct uwid recorded for the user and bookId, in the order the query returns
     * them, which is sorted on modify_time. It returns null only when bookId is null, and an empty
     * or partial list if the query fails.
     */
    @JvmStatic
    fun getUwidList(bookId: String?): ArrayList<String>? {
        var cursor: Cursor? = null
        if (bookId == null) return null
        val loginUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        val ret = ArrayList<String>()
        try {
            val db = BaseApplication.getInstance().getDatabase(false)
            cursor = db?.rawQuery(
                "select distinct uwid from table_learning_info where uid=? and source=? order by modify_time asc;",
                arrayOf(loginUid, bookId),
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                while (!cursor.isAfterLast) {
                    val uwid = cursor.getString(0)
                    ret.add(uwid)
                    cursor.moveToNext()
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(LearningInfoSync.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return ret
    }

    /**
     * True when a row exists for the user, bid and uwid on any day; null arguments or a query
     * error give false.
     */
    @JvmStatic
    fun hasLearningInfo(bid: String?, uwid: String?): Boolean {
        if (bid == null) {
            return false
        }
        if (uwid == null) {
            return false
        }
        val loginUid = WelderexAppAccountApi.getCurrentLoginUserUid()
        var cursor: Cursor? = null
        try {
            val db = BaseApplication.getInstance().getDatabase(false)
            cursor = db?.rawQuery(
                "select * from table_learning_info where uid=? and source=? and uwid=?;",
                arrayOf(loginUid, bid, uwid),
            )
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                return true
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(LearningInfoSync.tag, e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        return false
    }

    /**
     * Takes the min and max of x and y over all points, so right and bottom are the largest
     * coordinates themselves. An empty list leaves left and top at Int.MAX_VALUE and right and
     * bottom at Int.MIN_VALUE.
     */
    @JvmStatic
    fun boundingRect(points: List<Point>): Rect {
        var left = Int.MAX_VALUE
        var right = Int.MIN_VALUE
        var top = Int.MAX_VALUE
        var bottom = Int.MIN_VALUE
        for (point in points) {
            left = min(left, point.x)
            right = max(right, point.x)
            top = min(top, point.y)
            bottom = max(bottom, point.y)
        }
        return Rect(left, top, right, bottom)
    }

    /**
     * Builds a parallelogram from box. Corner 0 is (b, c), corner 1 moves d along angle f
     * (converted from degrees), corner 2 moves e perpendicular to that, and corner 3 is 0 + 2 - 1.
     * With (b,c)=(0,0), d=10, e=5 and f=90, the corners are (0,0), (0,10), (-5,10) and (-5,0),
     * after toInt truncation.
     */
    @JvmStatic
    fun getRotatedCorners(box: zzf): List<Point> {
        val corners = Array(4) { Point() }
        val sinA = sin(Math.toRadians(box.f.toDouble()))
        val cosA = cos(Math.toRadians(box.f.toDouble()))
        corners[0] = Point(box.b, box.c)
        corners[1] = Point(
            (corners[0].x + box.d * cosA).toInt(),
            (corners[0].y + box.d * sinA).toInt(),
        )
        corners[2] = Point(
            (corners[1].x - box.e * sinA).toInt(),
            (corners[1].y + box.e * cosA).toInt(),
        )
        corners[3] = Point(
            corners[0].x + corners[2].x - corners[1].x,
            corners[0].y + corners[2].y - corners[1].y,
        )
        return corners.asList()
    }
}
