/*
 * Moves dictation data between local SQLite tables and sync payloads, and adds a few Android
 * helpers. Each handle*SyncData method reads a JSONObject whose keys and values pack ids and
 * fields, with "_" between parts and "#" standing for an underscore inside a part. It writes one
 * row per entry in a single transaction, under the shared LogTags.lock. Each matching get*ForSync2
 * method returns the rows whose state is not 0, plus a "_ver" entry, so uploads and downloads use
 * the same key format. The rest covers drawable-to-bitmap conversion, a tablet check, throttled
 * navigation, styleable attribute arrays and a windowed alarm.
 */
package welderex.hub

import kotlin.math.roundToInt
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Base64
import androidx.annotation.WorkerThread
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

object DictationSync {
    /**
     * Stores a downloaded batch of lesson records for uid. Each key looks like "parent_lessonId"
     * and each value like "modifiedAt|lessonIds_...". Rows go into table_dictation_record, and
     * then every row of this uid is set to state 0.
     */
    fun handleLessonRecordSyncData(uid: String, type: String, su: JSONObject) {
        // The four handle methods share this lock, so two batches never write these tables at the
        // same time; the get methods do not take it.
        synchronized(LogTags.lock) {
            WelderexLogApi.error(
                LogTags.tagProvider.getTag(),
                "handlerDictationLessonRecordSetSyncData()-> $su"
            )
            // db stays null if openDatabase throws, and every later db?. call is skipped if it
            // returns null; the "_ver" branch still calls saveVersion in that case.
            var db: SQLiteDatabase? = null
            try {
                db = HubDatabase.DatabaseOps.openDatabase(true)

                // The inserts and the final state reset are grouped into one transaction, and only
                // the success mark at the end decides whether they are kept as a whole.
                db?.beginTransaction()
                val keyIt = su.keys()
                while (keyIt.hasNext()) {
                    val key = keyIt.next()
                    val value = su.getString(key)
                    // Entries with an empty key or an empty value are skipped without any error.
                    if (key.isNotEmpty() && value.isNotEmpty()) {
                        // keys() yields "_ver" in no set order, so the version may be saved before
                        // or after a row that later throws. It is not written through db.
                        if (key == "_ver") {
                            // Keep only the part after the timestamp prefix
                            SyncVersionStore.instance.saveVersion(
                                uid,
                                type,
                                value.substring(value.indexOf("|") + 1)
                            )
                        } else {
                            // Splitting on "_" and then turning "#" back into "_" rebuilds ids
                            // that contain underscores. For example, key "p#1_1650000000000" gives
                            // parentLessonId "p_1" and lesson_id "1650000000000".
                            val keyStrArr = key.split("_")
                            val valueStrArr = value.split("|")
                            // The part before the first "|" is the modify time. If the value has
                            // no "|", the whole value is used both here and as the last part
                            // below.
                            val modifiedAt = valueStrArr.first()
                            val valueStrArr2 = valueStrArr.lastOrNull()?.split("_")
                            // getOrNull leaves a missing key part as null, and that null is bound
                            // into the statement as-is.
                            val parentLessonId = keyStrArr.getOrNull(0)?.replace("#", "_")
                            val lesson_id = keyStrArr.getOrNull(1)?.replace("#", "_")
                            // The lesson id doubles as the creation time in milliseconds, with
                            // modifiedAt used only when the key has no second part. A part that is
                            // not a number throws NumberFormatException, which skips the rest of
                            // the batch and the success mark.
                            val create_time = lesson_id?.toLong() ?: modifiedAt.toLong()
                            // Date takes epoch milliseconds, so for 1650000000000 this yields that
                            // day as "yyyy-MM-dd" in the device's default time zone.
                            val create_day = SimpleDateFormat(
                                "yyyy-MM-dd",
                                Locale.getDefault()
                            ).format(Date(create_time))
                            // Only the first "_" part of the text after the last "|" is kept. For
                            // "1700|a#b_x" this gives "a_b".
                            val lesson_ids = valueStrArr2?.getOrNull(0)?.replace("#", "_")

                            // "replace into" overwrites any existing row that clashes on the
                            // table's unique key. Each row is stored with state 0.
                            db?.execSQL(
                                "replace into table_dictation_record (uid,create_time,create_day,parent_lesson_id,lesson_ids,state,modify_time) VALUES(?,?,?,?,?,?,?);",
                                arrayOf<Any?>(uid, create_time, create_day, parentLessonId, lesson_ids, 0, modifiedAt)
                            )
                        }
                    }
                }
                // After the batch, every row of this uid with a nonzero state is set to 0. The get
                // methods select state!=0, so they find no pending rows for this uid until
                // something else changes a state.
                db?.execSQL(
                    "update table_dictation_record set state=? where uid=? and state!=?;",
                    arrayOf<Any?>(0, uid, 0)
                )
                // This is reached only if no entry threw, so a single bad entry leaves the whole
                // batch unmarked.
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                // Errors are logged, not rethrown, so callers cannot tell whether the batch was
                // stored.
                WelderexLogApi.exception(LogTags.tagProvider.getTag(), e)
            } finally {
                // This runs on both the success and the failure path, and also when db is null.
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }

    /**
     * Stores lesson titles in table_dictation_lesson_record. Keys are "parent_lessonId" and values
     * are "modifiedAt|base64Title_..._status". Unlike the record handler, it does not reset state
     * afterwards.
     */
    fun handleLessonSetSyncData(uid: String, type: String, su: JSONObject) {
        synchronized(LogTags.lock) {
            WelderexLogApi.error(
                LogTags.tagProvider.getTag(),
                "handlerDictationLessonSetForSyncData()-> $su"
            )
            var db: SQLiteDatabase? = null
            try {
                db = HubDatabase.DatabaseOps.openDatabase(true)

                db?.beginTransaction()
                val keyIt = su.keys()
                while (keyIt.hasNext()) {
                    val key = keyIt.next()
                    val value = su.getString(key)
                    if (key.isNotEmpty() && value.isNotEmpty()) {
                        if (key == "_ver") {
                            SyncVersionStore.instance.saveVersion(
                                uid,
                                type,
                                value.substring(value.indexOf("|") + 1)
                            )
                        } else {
                            val keyStrArr = key.split("_")
                            val valueStrArr = value.split("|")
                            val modifiedAt = valueStrArr.first()
                            val valueStrArr2 = valueStrArr.lastOrNull()?.split("_")
                            val parentLessonId = keyStrArr.getOrNull(0)?.replace("#", "_")
                            val lessonId = keyStrArr.getOrNull(1)?.replace("#", "_")
                            // The title is Base64 without line wraps, decoded into a String with
                            // the platform charset. A missing part decodes from empty bytes to "",
                            // while bad Base64 throws and ends the batch.
                            val lessonTitle =
                                String(Base64.decode(valueStrArr2?.getOrNull(0)?.toByteArray() ?: byteArrayOf(), Base64.NO_WRAP))
                            // The status is 3 only when the last "_" part is exactly "3", and 1
                            // otherwise. With a single part, the title text itself is what gets
                            // compared.
                            val s = valueStrArr2?.lastOrNull() == "3"
                            val status = if (s) 3 else 1

                            // lesson_id comes from the second key part with "#" turned back into
                            // "_"; a missing part binds null.
                            db?.execSQL(
                                "replace into table_dictation_lesson_record " +
                                        "(uid,parent_lesson_id,lesson_id,lesson_title,status,state,modify_time) " +
                                        "VALUES(?,?,?,?,?,?,?);",
                                arrayOf<Any?>(
                                    uid,
                                    parentLessonId,
                                    lessonId,
                                    lessonTitle,
                                    status,
                                    0,
                                    modifiedAt
                                )
                            )
                        }
                    }
                }
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTags.tagProvider.getTag(), e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }

    /**
     * Stores word records in table_dictation_word_record from keys "parent_uwid" and values
     * "modifiedAt|...". Only the modify time is read from the value. Like the lesson-record
     * handler, it then resets state to 0 for all of this uid's rows.
     */
    fun handleWordRecordSyncData(uid: String, type: String, su: JSONObject) {
        synchronized(LogTags.lock) {
            WelderexLogApi.error(
                LogTags.tagProvider.getTag(),
                "handlerDictationWordRecordSetForSyncData()-> $su"
            )
            var db: SQLiteDatabase? = null
            try {
                db = HubDatabase.DatabaseOps.openDatabase(true)

                db?.beginTransaction()
                val keyIt = su.keys()
                while (keyIt.hasNext()) {
                    val key = keyIt.next()
                    val value = su.getString(key)
                    if (key.isNotEmpty() && value.isNotEmpty()) {
                        if (key == "_ver") {
                            SyncVersionStore.instance.saveVersion(
                                uid,
                                type,
                                value.substring(value.indexOf("|") + 1)
                            )
                        } else {
                            val keyStrArr = key.split("_")
                            val valueStrArr = value.split("|")
                            val modifiedAt = valueStrArr.first()
                            val parentLessonId = keyStrArr.getOrNull(0)?.replace("#", "_")
                            // The second key part is the word id, restored the same way. For
                            // "p#1_w#9" it gives parent "p_1" and uwid "w_9".
                            val uwid = keyStrArr.getOrNull(1)?.replace("#", "_")

                            db?.execSQL(
                                "replace into table_dictation_word_record " +
                                        "(uid,uwid,parent_lesson_id,state,modify_time) " +
                                        "VALUES(?,?,?,?,?);",
                                arrayOf<Any?>(uid, uwid, parentLessonId, 0, modifiedAt)
                            )
                        }
                    }
                }
                // This runs after the loop, in the same transaction, so a failed entry also leaves
                // the reset unmarked.
                db?.execSQL(
                    "update table_dictation_word_record set state=? where uid=? and state!=?;",
                    arrayOf<Any?>(0, uid, 0)
                )
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTags.tagProvider.getTag(), e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }

    /**
     * Builds the upload payload for lesson titles: the rows of this uid whose state is not 0,
     * filled into jobj by CursorLessonMapper, plus "_ver".
     */
    fun getDictationLessonSetForSync2(uid: String, type: String): JSONObject {
        val jobj = JSONObject()
        var cursor: Cursor? = null

        try {
            // If getDatabase returns null, cursor stays null and safeQuery is handed null.
            val db = BaseApplication.getInstance().getDatabase(false)
            db?.let {
                // The state is bound as the string "0". Together with uid, this picks the rows
                // that are still pending.
                cursor = it.rawQuery(
                    "select * from table_dictation_lesson_record where uid=? and state!=?;",
                    arrayOf(uid, "0")
                )
            }
            // The mapper writes into jobj, which is the same object this method returns.
            WelderexAppDBApi.safeQuery(cursor, CursorLessonMapper(jobj))
            var ver = SyncVersionStore.instance.getVersion(uid, type)
            val now = WelderexAppEnvApi.getTs()
            // Prefix the stored version with the current timestamp
            if (!ver.isNullOrEmpty() && !ver.contains("|")) {
                // This is the reverse of the handle methods, which keep only what follows the "|".
                // A stored version "42" is sent as "now|42", and one that already holds "|" is
                // sent unchanged.
                ver = "$now|$ver"
            }
            // If getVersion throws, this line is not reached and jobj is returned without "_ver".
            jobj.put("_ver", ver)
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTags.tagProvider.getTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        // Logging happens after finally, so both full and partly filled results are logged.
        WelderexLogApi.error(
            LogTags.tagProvider.getTag(),
            "getDictationLessonSetForSync()-> $jobj"
        )
        return jobj
    }

    /**
     * Builds the upload payload for table_dictation_record, with LessonStateCollector filling
     * jobj. After a successful handleLessonRecordSyncData, this uid has no rows with nonzero state
     * here.
     */
    fun getDictationLessonRecordSetForSync2(uid: String, type: String): JSONObject {
        val jobj = JSONObject()
        var cursor: Cursor? = null

        try {
            val db = BaseApplication.getInstance().getDatabase(false)
            db?.let {
                cursor = it.rawQuery(
                    "select * from table_dictation_record where uid=? and state!=?;",
                    arrayOf(uid, "0")
                )
            }
            // The same collector type also serves the word-record payload below.
            WelderexAppDBApi.safeQuery(cursor, LessonStateCollector(jobj))
            var ver = SyncVersionStore.instance.getVersion(uid, type)
            val now = WelderexAppEnvApi.getTs()
            // The same prefix rule applies as for lesson titles: only a non-empty version without
            // "|" gets the current timestamp.
            if (!ver.isNullOrEmpty() && !ver.contains("|")) {
                ver = "$now|$ver"
            }
            jobj.put("_ver", ver)
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTags.tagProvider.getTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        WelderexLogApi.error(
            LogTags.tagProvider.getTag(),
            "getDictationLessonRecordSetForSync()-> $jobj"
        )
        return jobj
    }

    /**
     * Builds the upload payload for table_dictation_word_record, using the same query pattern and
     * the same _ver handling as the other get methods.
     */
    fun getDictationWordRecordSetForSync2(uid: String, type: String): JSONObject {
        val jobj = JSONObject()
        var cursor: Cursor? = null

        try {
            val db = BaseApplication.getInstance().getDatabase(false)
            db?.let {
                cursor = it.rawQuery(
                    "select * from table_dictation_word_record where uid=? and state!=?;",
                    arrayOf(uid, "0")
                )
            }
            // Pending rows are those whose state is not 0, and handleWordRecordSyncData clears
            // them all for this uid.
            WelderexAppDBApi.safeQuery(cursor, LessonStateCollector(jobj))
            var ver = SyncVersionStore.instance.getVersion(uid, type)
            val now = WelderexAppEnvApi.getTs()
            if (!ver.isNullOrEmpty() && !ver.contains("|")) {
                ver = "$now|$ver"
            }
            jobj.put("_ver", ver)
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTags.tagProvider.getTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        WelderexLogApi.error(
            LogTags.tagProvider.getTag(),
            "getDictationWordRecordSetForSync()-> $jobj"
        )
        return jobj
    }

    /**
     * Stores added words in table_add_dictation_word_record. Keys have three parts,
     * "parent_lessonId_uwid", and values look like "modifiedAt|word_def_audioUrl_..._status", with
     * the first three fields Base64.
     */
    fun handleWordSyncData(uid: String, type: String, su: JSONObject) {
        synchronized(LogTags.lock) {
            WelderexLogApi.error(LogTags.tagProvider.getTag(), "handlerDictationWordSetForSyncData()-> $su")
            var db: SQLiteDatabase? = null
            try {
                db = HubDatabase.DatabaseOps.openDatabase(true)

                db?.beginTransaction()
                val keyIt = su.keys()
                while (keyIt.hasNext()) {
                    val key = keyIt.next()
                    val value = su.getString(key)
                    if (key.isNotEmpty() && value.isNotEmpty()) {
                        if (key == "_ver") {
                            SyncVersionStore.instance.saveVersion(
                                uid,
                                type,
                                value.substring(value.indexOf("|") + 1)
                            )
                        } else {
                            // With key "p_l#2_w", parent is "p", lessonId is "l_2" and uwid is
                            // "w".
                            val keyStrArr = key.split("_")
                            val valueStrArr = value.split("|")
                            val modifiedAt = valueStrArr.first()
                            val valueStrArr2 = valueStrArr.lastOrNull()?.split("_")
                            val parentLessonId = keyStrArr.getOrNull(0)?.replace("#", "_")
                            val lessonId = keyStrArr.getOrNull(1)?.replace("#", "_")
                            // A key with only two parts leaves uwid null.
                            val uwid = keyStrArr.getOrNull(2)?.replace("#", "_")
                            // Each field is decoded separately, so a missing field becomes ""
                            // while the others are still stored.
                            val word =
                                String(Base64.decode(valueStrArr2?.getOrNull(0)?.toByteArray() ?: byteArrayOf(), Base64.NO_WRAP))
                            val def =
                                String(Base64.decode(valueStrArr2?.getOrNull(1)?.toByteArray() ?: byteArrayOf(), Base64.NO_WRAP))
                            val audioUrl =
                                String(Base64.decode(valueStrArr2?.getOrNull(2)?.toByteArray() ?: byteArrayOf(), Base64.NO_WRAP))
                            // Status is 3 when the last part is "3", and 0 otherwise; the lesson
                            // handler uses 1 in the same case.
                            val s = valueStrArr2?.lastOrNull() == "3"
                            val status = if (s) 3 else 0

                            // The ten values are bound in the same order as the column list.
                            db?.execSQL(
                                "replace into table_add_dictation_word_record " +
                                        "(uid,uwid,parent_lesson_id,lesson_id,word,def,audio_url,status,state,modify_time) " +
                                        "VALUES(?,?,?,?,?,?,?,?,?,?);",
                                arrayOf<Any?>(
                                    uid,
                                    uwid,
                                    parentLessonId,
                                    lessonId,
                                    word,
                                    def,
                                    audioUrl,
                                    status,
                                    0,
                                    modifiedAt
                                )
                            )
                        }
                    }
                }
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTags.tagProvider.getTag(), e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }

    /**
     * Builds the upload payload for added words, with CursorToJsonMapper filling jobj and "_ver"
     * added as in the other get methods.
     */
    fun getDictationWordSetForSync2(uid: String, type: String): JSONObject {
        val jobj = JSONObject()
        var cursor: Cursor? = null

        try {
            val db = BaseApplication.getInstance().getDatabase(false)
            db?.let {
                cursor = it.rawQuery(
                    "select * from table_add_dictation_word_record where uid=? and state!=?;",
                    arrayOf(uid, "0")
                )
            }
            // Exceptions from the query or the mapper skip the _ver step but still close the
            // cursor.
            WelderexAppDBApi.safeQuery(cursor, CursorToJsonMapper(jobj))
            var ver = SyncVersionStore.instance.getVersion(uid, type)
            val now = WelderexAppEnvApi.getTs()
            if (!ver.isNullOrEmpty() && !ver.contains("|")) {
                ver = "$now|$ver"
            }
            jobj.put("_ver", ver)
        } catch (e: Exception) {
            WelderexLogApi.exception(LogTags.tagProvider.getTag(), e)
        } finally {
            WelderexAppDBApi.closeCursor(cursor)
        }
        WelderexLogApi.error(
            LogTags.tagProvider.getTag(),
            "getDictationWordSetForSync()-> $jobj"
        )
        return jobj
    }

}

/**
 * Renders a drawable into a bitmap of the requested config and scaled size. It returns the
 * drawable's own bitmap when that bitmap already fits. Otherwise it draws a mutated copy onto a
 * new bitmap and restores the copy's bounds afterwards.
 */
@WorkerThread
fun DrawableToBitmap(
    drawable: Drawable,
    config: Bitmap.Config,
    size: Size2,
    scale: Int,
    checkSize: Boolean
): Bitmap {
    // Reuse the existing bitmap when its config and size already fit
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        // On Android O and later, a HARDWARE config is swapped for ARGB_8888, because a Canvas
        // cannot draw into a hardware bitmap.
        val finalConfig =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE) {
                Bitmap.Config.ARGB_8888
            } else {
                config
            }
        // The shortcut applies only when the bitmap's config matches the config after that swap.
        if (bitmap.config == finalConfig) {
            // Because of the "||", a true checkSize returns the existing bitmap without computing
            // scaleFactor at all. Otherwise the bitmap is reused only when the factor is exactly
            // 1.0. An unset size uses the bitmap's own dimensions as the target.
            val scale1x = checkSize || ScaleUtils.scaleFactor(
                bitmap.width,
                bitmap.height,
                if (SizeUtils.isUnset(size)) bitmap.width else ImageUtils.resolveDimension(size.width, scale),
                if (SizeUtils.isUnset(size)) bitmap.height else ImageUtils.resolveDimension(size.height, scale),
                scale
            ) == 1.0
            if (scale1x) {
                return bitmap
            }
        }
    }

    // mutate keeps the bounds changes below away from other drawables that share this drawable's
    // state.
    val mutableDrawable = drawable.mutate()
    // Drawables with no intrinsic size, such as those reporting -1, fall back to 512 px on that
    // side.
    val width =
        ((mutableDrawable as? BitmapDrawable)?.bitmap?.width ?: mutableDrawable.intrinsicWidth).takeIf { it > 0 } ?: 512
    val height =
        ((mutableDrawable as? BitmapDrawable)?.bitmap?.height ?: mutableDrawable.intrinsicHeight).takeIf { it > 0 } ?: 512

    // A single factor is applied to both sides, so the aspect ratio is kept up to rounding.
    val multiplier = ScaleUtils.scaleFactor(
        width,
        height,
        if (SizeUtils.isUnset(size)) width else ImageUtils.resolveDimension(size.width, scale),
        if (SizeUtils.isUnset(size)) height else ImageUtils.resolveDimension(size.height, scale),
        scale
    )
    // For example, 200x100 with a multiplier of 0.5 gives 100x50; a product that rounds to 0 makes
    // createBitmap throw.
    val newWidth = (width * multiplier).roundToInt()
    val newHeight = (multiplier * height).roundToInt()

    // The same HARDWARE-to-ARGB_8888 swap is repeated here, because this path is also reached when
    // the shortcut above was skipped.
    val bitmap = Bitmap.createBitmap(
        newWidth,
        newHeight,
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && config == Bitmap.Config.HARDWARE) {
            Bitmap.Config.ARGB_8888
        } else {
            config
        }
    )

    // The four edges are copied out before setBounds changes them.
    val oldBounds = mutableDrawable.bounds
    val oldLeft = oldBounds.left
    val oldTop = oldBounds.top
    val oldRight = oldBounds.right
    val oldBottom = oldBounds.bottom

    // The drawable is stretched over the whole new bitmap before it is drawn.
    mutableDrawable.setBounds(0, 0, newWidth, newHeight)
    mutableDrawable.draw(Canvas(bitmap))

    // The caller's drawable gets its previous bounds back, so later layout is not affected.
    mutableDrawable.setBounds(oldLeft, oldTop, oldRight, oldBottom)
    return bitmap
}

/**
 * Treats a screen that is at least 600 dp wide as a tablet. Because this reads LocalConfiguration,
 * callers recompose when the width changes, for example on rotation.
 */
@Composable
fun isTablet(): Boolean {
    return LocalConfiguration.current.screenWidthDp >= 600
}

/**
 * Drops navigate calls that come within throttleMs of the last accepted call on any NavController,
 * since all of them share lastNavigateTime. Navigation errors are logged, not thrown.
 */
fun NavController.navigateThrottled(
    destinationId: Int,
    args: Bundle? = null,
    navOptions: NavOptions? = null,
    throttleMs: Long = 500L
) {
    // Ignore navigation requests that arrive within the throttle window
    val now = System.currentTimeMillis()
    // With the 500 ms default, after a call at 1000 a call at 1300 is ignored, while one at 1500
    // goes ahead because the check is strict.
    if (now < lastNavigateTime + throttleMs) return
    // The time is recorded before navigating, so a call that throws still blocks the window.
    lastNavigateTime = now
    // Any exception from navigate, such as an unknown destination, is caught here and only its
    // message is logged.
    try {
        navigate(destinationId, args, navOptions)
    } catch (e: Exception) {
        WelderexLogApi.error("NavigationExt", e.message)
    }
}

/**
 * Starts at 0, so the first call always passes; it uses wall-clock time and is shared across the
 * whole process.
 */
var lastNavigateTime = 0L

/**
 * Each array lists attribute ids for obtainStyledAttributes, and the position of an id is its
 * index in the resulting TypedArray, so reordering entries shifts every index that readers use.
 */
val cpbStyleable = intArrayOf(
    R.attr.cpb_background_progressbar_color,
    R.attr.cpb_background_progressbar_width,
    R.attr.cpb_progress,
    R.attr.cpb_progressbar_color,
    R.attr.cpb_progressbar_width
)

val donutStyleable = intArrayOf(
    R.attr.donut_background_color,
    R.attr.donut_finished_color,
    R.attr.donut_finished_stroke_width,
    R.attr.donut_inner_bottom_text,
    R.attr.donut_inner_bottom_text_color,
    R.attr.donut_inner_bottom_text_size,
    R.attr.donut_max,
    R.attr.donut_prefix_text,
    R.attr.donut_progress,
    R.attr.donut_suffix_text,
    R.attr.donut_text,
    R.attr.donut_text_color,
    R.attr.donut_text_size,
    R.attr.donut_unfinished_color,
    R.attr.donut_unfinished_stroke_width
)

/**
 * This array holds a single framework attribute, so orientation is read at index 0.
 */
val orientationStyleable = intArrayOf(
    android.R.attr.orientation
)

val fontStyleable = intArrayOf(
    R.attr.font_animate_duration,
    R.attr.font_assets_path,
    R.attr.font_color_array,
    R.attr.font_color_default,
    R.attr.font_size,
    R.attr.font_text_array,
    R.attr.font_text_default
)
val helperStyleable = intArrayOf(
    R.attr.helper,
)

val previewStyleable = intArrayOf(
    R.attr.previewText,
    R.attr.textColor,
    R.attr.textSize
)

val mvStyleable = intArrayOf(
    R.attr.mv_backgroundColor,
    R.attr.mv_cornerRadius,
    R.attr.mv_isRadiusHalfHeight,
    R.attr.mv_isWidthHeightEqual,
    R.attr.mv_strokeColor,
    R.attr.mv_strokeWidth
)

val progressStateStyleable = intArrayOf(
    R.attr.progressEmptyStateBackgroundColor,
    R.attr.progressErrorStateBackgroundColor,
    R.attr.progressLoadingStateBackgroundColor
)

val scanViewStyleable = intArrayOf(
    R.attr.cornerColor,
    R.attr.cornerLength,
    R.attr.cornerOutside,
    R.attr.cornerWidth,
    R.attr.laserColor,
    R.attr.laserVisible,
    R.attr.outsideBackgroundColor,
    R.attr.scanRectHeight,
    R.attr.scanRectWidth
)

val watermarkStyleable = intArrayOf(
    R.attr.eraseSize,
    R.attr.maskColor,
    R.attr.maxPercent,
    R.attr.watermark
)

val tabLayoutBarStyleable = intArrayOf(
    R.attr.tl_bar_color,
    R.attr.tl_bar_stroke_color,
    R.attr.tl_bar_stroke_width,
    R.attr.tl_divider_color,
    R.attr.tl_divider_padding,
    R.attr.tl_divider_width,
    R.attr.tl_indicator_anim_duration,
    R.attr.tl_indicator_anim_enable,
    R.attr.tl_indicator_bounce_enable,
    R.attr.tl_indicator_color,
    R.attr.tl_indicator_corner_radius,
    R.attr.tl_indicator_height,
    R.attr.tl_indicator_margin_bottom,
    R.attr.tl_indicator_margin_left,
    R.attr.tl_indicator_margin_right,
    R.attr.tl_indicator_margin_top,
    R.attr.tl_tab_padding,
    R.attr.tl_tab_space_equal,
    R.attr.tl_tab_width,
    R.attr.tl_textAllCaps,
    R.attr.tl_textBold,
    R.attr.tl_textFontPath,
    R.attr.tl_textSelectColor,
    R.attr.tl_textUnselectColor,
    R.attr.tl_textsize
)

/**
 * It mixes app attributes with the Material library's duration attribute, which is resolved from
 * that library's R class.
 */
val shimmerStyleable = intArrayOf(
    R.attr.angle,
    R.attr.auto_start,
    R.attr.base_alpha,
    R.attr.dropoff,
    com.google.android.material.R.attr.duration,
    R.attr.fixed_height,
    R.attr.fixed_width,
    R.attr.intensity,
    R.attr.relative_height,
    R.attr.relative_width,
    R.attr.repeat_count,
    R.attr.repeat_delay,
    R.attr.repeat_mode,
    R.attr.shape,
    R.attr.tilt
)

val signaturePadStyleable = intArrayOf(
    R.attr.clearOnDoubleClick,
    R.attr.penColor,
    R.attr.penMaxWidth,
    R.attr.penMinWidth,
    R.attr.velocityFilterWeight
)

/**
 * Framework, Material and app attributes are combined here, with layout_width at index 0 and
 * layout_height at index 1.
 */
val valueStyleable = intArrayOf(
    android.R.attr.layout_width,
    android.R.attr.layout_height,
    com.google.android.material.R.attr.backgroundColor,
    R.attr.tintColor,
    R.attr.value
)

/**
 * This overlaps with tabLayoutBarStyleable, but the positions differ, so the same attribute has a
 * different index in each array.
 */
val tabLayoutIndicatorStyleable = intArrayOf(
    R.attr.tl_divider_color,
    R.attr.tl_divider_padding,
    R.attr.tl_divider_width,
    R.attr.tl_indicator_color,
    R.attr.tl_indicator_corner_radius,
    R.attr.tl_indicator_gravity,
    R.attr.tl_indicator_height,
    R.attr.tl_indicator_margin_bottom,
    R.attr.tl_indicator_margin_left,
    R.attr.tl_indicator_margin_right,
    R.attr.tl_indicator_margin_top,
    R.attr.tl_indicator_style,
    R.attr.tl_indicator_width,
    R.attr.tl_indicator_width_equal_title,
    R.attr.tl_tab_padding,
    R.attr.tl_tab_space_equal,
    R.attr.tl_tab_width,
    R.attr.tl_textAllCaps,
    R.attr.tl_textBold,
    R.attr.tl_textFontPath,
    R.attr.tl_textSelectColor,
    R.attr.tl_textUnselectColor,
    R.attr.tl_textsize,
    R.attr.tl_underline_color,
    R.attr.tl_underline_gravity,
    R.attr.tl_underline_height
)

val backgroundStyleable = intArrayOf(
    android.R.attr.background
)

val stickyStyleable = intArrayOf(
    R.attr.isSticky
)

val swipeStyleable = intArrayOf(
    R.attr.ios,
    R.attr.leftSwipe,
    R.attr.swipeEnable
)

val refreshLayoutStyleable = intArrayOf(
    R.attr.default_to_loading_more_scrolling_duration,
    R.attr.default_to_refreshing_scrolling_duration,
    R.attr.drag_ratio,
    R.attr.load_more_complete_delay_duration,
    R.attr.load_more_complete_to_default_scrolling_duration,
    R.attr.load_more_enabled,
    R.attr.load_more_final_drag_offset,
    R.attr.load_more_trigger_offset,
    R.attr.refresh_complete_delay_duration,
    R.attr.refresh_complete_to_default_scrolling_duration,
    R.attr.refresh_enabled,
    R.attr.refresh_final_drag_offset,
    R.attr.refresh_trigger_offset,
    R.attr.release_to_loading_more_scrolling_duration,
    R.attr.release_to_refreshing_scrolling_duration,
    R.attr.swipe_style,
    R.attr.swiping_to_load_more_to_default_scrolling_duration,
    R.attr.swiping_to_refresh_to_default_scrolling_duration
)

val verticalTextStyleable = intArrayOf(
    R.attr.v_cutChars,
    R.attr.v_line,
    R.attr.v_line2TextMargin,
    R.attr.v_lineColor,
    R.attr.v_lineWidth,
    R.attr.v_start,
    R.attr.v_text,
    R.attr.v_textColor,
    R.attr.v_textHorizontalMargin,
    R.attr.v_textSize,
    R.attr.v_textVerticalMargin
)

val underlineTextStyleable = intArrayOf(
    R.attr.charSpacingExtra,
    R.attr.lineSpacingExtra,
    R.attr.showActionMenu,
    R.attr.textHeightLightColor,
    R.attr.textLeftToRight,
    R.attr.underLineColor,
    R.attr.underLineText,
    R.attr.underLineWidth,
    R.attr.underlineOffset
)

/**
 * Schedules a one-shot alarm that wakes the device and fires pendingIntent sometime within a day
 * after windowStartMillis.
 */
fun scheduleAlarm(context: BaseApplication, windowStartMillis: Long, pendingIntent: PendingIntent) {
    val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // RTC_WAKEUP measures windowStartMillis in wall-clock time. INTERVAL_DAY is the window length,
    // so a start time T allows delivery anywhere from T to T + 86,400,000 ms.
    alarmManager.setWindow(AlarmManager.RTC_WAKEUP, windowStartMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
}
