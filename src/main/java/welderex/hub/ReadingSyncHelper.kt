/*
 * Turns three per-user reading tables (book collection, read records and underlines) into flat
 * JSON objects for sync, writes incoming JSON of the same shape back into those tables, and moves
 * rows stored under uid "0" to a given user. Each to*Json method emits one key per row plus a
 * "_ver" key holding the version passed in. Each apply*Json method hands "_ver" to the saver,
 * writes the rows inside one transaction, then purges rows with state 3 and sets every remaining
 * row of the user to state 0. Values follow "<modify_time>|<payload>", and a value ending in "|"
 * marks a deleted row. The apply and migrate methods are @Synchronized on the shared SyncCodec
 * instance.
 */
package welderex.hub

import android.annotation.SuppressLint
import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.repo.network.ReadRecordSyncVersionSaver
import cn.telleto.android.digitize.repo.network.SyncVersionSaver
import cn.telleto.android.digitize.repo.network.UnderlineSyncVersionSaver
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Reading sync data helper.
 */
@SuppressLint("Range")
object ReadingSyncHelper {

    /**
     * Class simple name, computed once and used as the log tag by every exception handler below.
     */
    private val tag by lazy { ReadingSyncHelper::class.java.simpleName }

    /**
     * The shared codec. The apply and migrate methods lock on this object, so callers going
     * through it run those writes one at a time. The to*Json reads take no lock.
     */
    val instance = SyncCodec()

    /**
     * 阅读同步数据转换编码
     */
    class SyncCodec {
        /*** 同步JSON转换 ***/
        fun toBookCollectionJson(uid: String, ver: String): JSONObject {
            // Reads the user's collection rows whose state is not 0, newest modify_time first.
            // Each row becomes "readbooks_<bookId>" mapped to "<modify_time>|1", or to
            // "<modify_time>|" when state is 3. Example: book b7, time 1700, state 1 gives
            // readbooks_b7 = "1700|1". Rows at state 0, which applyBookCollectionJson leaves
            // behind, are not sent.
            val ret = JSONObject()
            var cursor: Cursor? = null
            try {
                cursor = BaseApplication.instance.getDatabase(false)?.rawQuery(
                    "select * from table_book_collection_info where uid=? and state!=? order by modify_time desc;",
                    arrayOf(uid, "0")
                )
                // Rows are only read when the helper reports a non-empty cursor, and the !! on the
                // next line relies on that check.
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val bookid = cursor.getString(cursor.getColumnIndex("bookId"))
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        val modifytime =
                            cursor.getInt(cursor.getColumnIndex("modify_time")).toLong()
                        ret.put(
                            "readbooks_$bookid",
                            if (state == 3) "$modifytime|" else "$modifytime|1"
                        )
                        cursor.moveToNext()
                    }
                }
                // "_ver" is added after the rows. If a read above throws, the catch skips this
                // line, and the caller gets the entries gathered so far without "_ver".
                ret.put("_ver", ver)
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                // Runs on success and on failure, so the cursor is always handed back to the
                // helper.
                WelderexAppDBApi.closeCursor(cursor)
            }
            return ret
        }

        fun toReadRecordJson(uid: String, ver: String): JSONObject {
            // Emits one "readrecord_<dtype>" key for every row of the user, whatever its state.
            // The value is "<modify_time>|<chapter>_<page>_<pagemax>_<length>", with underscores
            // in chapter turned into '#'. Example: chapter c_1, page 3, pagemax 20, length 5000
            // and time 1700 give "1700|c#1_3_20_5000", which applyReadRecordJson splits back into
            // four fields.
            val ret = JSONObject()
            var cursor: Cursor? = null
            try {
                cursor = BaseApplication.instance.getDatabase(false)?.rawQuery(
                    "select * from table_book_read_record where uid=?;",
                    arrayOf(uid)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val chapter = cursor.getString(cursor.getColumnIndex("chapter"))
                        val len = cursor.getString(cursor.getColumnIndex("length"))
                        val page = cursor.getInt(cursor.getColumnIndex("page"))
                        val max = cursor.getInt(cursor.getColumnIndex("pagemax"))
                        val dtype = cursor.getString(cursor.getColumnIndex("dtype"))
                        val modifytime =
                            cursor.getInt(cursor.getColumnIndex("modify_time")).toLong()
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        // The key holds only dtype, so if two rows share a dtype, put keeps the
                        // value of the row read later.
                        val key = "readrecord_$dtype"
                        ret.put(
                            key,
                            if (state == 3) "$modifytime|" else "$modifytime|" + chapter.replace(
                                "_",
                                "#"
                            ) + "_" + page + "_" + max + "_" + len
                        )
                        cursor.moveToNext()
                    }
                }
                // As in toBookCollectionJson, a failure before this line leaves "_ver" out of the
                // result.
                ret.put("_ver", ver)
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return ret
        }

        fun toUnderlineJson(uid: String, ver: String): JSONObject {
            // Unlike the collection query, this reads every row of the user, including rows at
            // state 0.
            val ret = JSONObject()
            var cursor: Cursor? = null
            try {
                cursor = BaseApplication.instance.getDatabase(false)?.rawQuery(
                    "select * from table_read_user_underline where uid=?;",
                    arrayOf(uid)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val chapter = cursor.getString(cursor.getColumnIndex("chapter"))
                        val start = cursor.getInt(cursor.getColumnIndex("start"))
                        val end = cursor.getInt(cursor.getColumnIndex("end"))
                        val type = cursor.getInt(cursor.getColumnIndex("type"))
                        val dtype = cursor.getString(cursor.getColumnIndex("dtype"))
                        val modifytime =
                            cursor.getInt(cursor.getColumnIndex("modify_time")).toLong()
                        val state = cursor.getInt(cursor.getColumnIndex("state"))
                        // The key is "underline_<dtype>_<chapter>_<start>_<type>". The apply side
                        // reads dtype from it, and chapter, start and type for deleted entries.
                        val key = "underline_" + dtype + "_" + chapter + "_" + start + "_" + type
                        // The value looks like "<modify_time>|<chapter>_<type>_<start>_<end>".
                        // Underscores in chapter become '#' so that applyUnderlineJson splits it
                        // into exactly four parts. Example: "1700|c1_2_15_30".
                        ret.put(
                            key,
                            if (state == 3) "$modifytime|" else "$modifytime|" + chapter.replace(
                                "_",
                                "#"
                            ) + "_" + type + "_" + start + "_" + end
                        )
                        cursor.moveToNext()
                    }
                }
                ret.put("_ver", ver)
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return ret
        }

        /*** 同步JSON应用 ***/
        @Synchronized
        fun applyUnderlineJson(
            data: JSONObject,
            uid: String,
            ver: String,
            saver: UnderlineSyncVersionSaver
        ) {
            // Applies a map shaped like toUnderlineJson's output. Each underline key either
            // deletes the row named by its key or writes a row from the four value fields. Keys
            // without the prefix are ignored. After the loop, rows at state 3 are removed and all
            // remaining rows of the user are set to state 0.
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.instance.getDatabase(true)
                // Every write below, including the two cleanup statements after the loop, runs
                // inside this one transaction.
                db?.beginTransaction()
                data.keys().forEach {
                    val key = it
                    val value = data.getString(key)
                    // Keys or values that are empty are skipped without any write.
                    if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                        val versign = "_ver"
                        if (key == versign) {
                            // The version is handed to the saver as soon as its key is met. The
                            // saver writes through the same database inside this transaction, so a
                            // rollback drops it together with the row changes.
                            saver.invoke(value)
                        } else {
                            val underline_prefix = "underline_"
                            if (key.startsWith(underline_prefix)) {
                                val keysplits = key.split("_")
                                // A key must hold at least the prefix and a dtype part.
                                if (keysplits.size < 2) return@forEach
                                val dtype = keysplits[1]
                                // a value ending with "|" marks a deleted entry
                                if (value.endsWith("|")) {
                                    // A delete needs the prefix, dtype, chapter, start and type
                                    // parts. Chapter is the middle of the key rejoined with '_'.
                                    // Example: key "underline_d1_c_1_15_2" splits into [underline,
                                    // d1, c, 1, 15, 2], which gives chapter "c_1", start 15 and
                                    // type 2. Shorter keys delete nothing.
                                    if (keysplits.size >= 5) {
                                        db?.execSQL(
                                            "delete from table_read_user_underline where uid=? and dtype=? and chapter=? and start=? and type=?;",
                                            arrayOf(
                                                uid,
                                                dtype,
                                                keysplits.subList(2, keysplits.size - 2).joinToString("_"),
                                                keysplits[keysplits.size - 2],
                                                keysplits[keysplits.size - 1]
                                            )
                                        )
                                    }
                                    return@forEach
                                }
                                // The value must contain '|' and start with a number. Otherwise
                                // substring or toLong throws, and the handler below catches that.
                                val modify = value.substring(0, value.indexOf("|")).toLong()
                                val record = value.substring(value.indexOf("|") + 1)
                                val cursor = db?.rawQuery(
                                    "select * from table_read_user_underline where uid=? and dtype=?;",
                                    arrayOf(uid, dtype)
                                )
                                cursor?.moveToFirst()
                                val fields = record.split("_")
                                // Only a payload with exactly four parts is written; any other
                                // payload is skipped without notice. The parts are read as
                                // chapter, type, start and end, the order toUnderlineJson writes
                                // them. Example: "c#1_2_15_30" gives chapter c_1, type 2, start 15
                                // and end 30.
                                if (fields.isNotEmpty() && fields.size == 4) {
                                    val rc = fields[0].replace("#", "_")
                                    // Written rows get state 1, but the update after the loop
                                    // turns them to 0 before the transaction ends.
                                    db?.execSQL(
                                        "replace into table_read_user_underline(uid,dtype,chapter,start,end,type,modify_time,state) values (?,?,?,?,?,?,?,?);",
                                        arrayOf(
                                            uid,
                                            dtype,
                                            rc,
                                            fields[2],
                                            fields[3],
                                            fields[1],
                                            modify,
                                            1
                                        )
                                    )
                                }
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                        }
                    }
                }
                // Runs only after every key has been handled. It removes rows still marked 3, and
                // the update below then sets every other row of the user to state 0.
                db?.execSQL(
                    "delete from table_read_user_underline where uid=? and state=?;",
                    arrayOf(uid, 3)
                )
                db?.execSQL(
                    "update table_read_user_underline set state=? where uid=? and state!=?;",
                    arrayOf(0, uid, 0)
                )
                // Reached only when nothing above threw. A failure on any key skips this line for
                // the whole batch.
                db?.setTransactionSuccessful()
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                // This runs even when the loop throws.
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        @Synchronized
        fun applyBookCollectionJson(
            data: JSONObject,
            uid: String,
            ver: String,
            saver: SyncVersionSaver
        ) {
            // Applies a map shaped like toBookCollectionJson's output. A deletion marker removes
            // the book for this user. Any other value inserts the book with the value's time and
            // state 1, but only when the user has no row for that book yet, so an existing row
            // keeps its own modify_time. The cleanup after the loop matches applyUnderlineJson.
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.instance.getDatabase(true)
                db?.beginTransaction()
                data.keys().forEach {
                    val key = it
                    val value = data.getString(key)
                    if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                        val versign = "_ver"
                        if (key == versign) {
                            saver.invoke(value)
                        } else {
                            val book_prefix = "readbooks_"
                            if (key.startsWith(book_prefix)) {
                                val ks = key.split("_")
                                if (ks.size < 2) return@forEach
                                // The book id is the second '_' part of the key: readbooks_b7
                                // gives b7.
                                val bookid = ks[1]
                                // a value ending with "|" marks a deleted entry
                                if (value.endsWith("|")) {
                                    db?.execSQL(
                                        "delete from table_book_collection_info where uid=? and bookId=?;",
                                        arrayOf(uid, bookid)
                                    )
                                    return@forEach
                                }
                                val cursor = db?.rawQuery(
                                    "select * from table_book_collection_info where uid=? and bookId=?;",
                                    arrayOf(uid, bookid)
                                )
                                // The existence check comes before parsing, so the value's time is
                                // parsed only for new books.
                                val exists = WelderexAppDBApi.isCursorNotEmpty(cursor)
                                WelderexAppDBApi.closeCursor(cursor)
                                if (!exists) {
                                    // Only the part before '|' is used, so "1700|1" gives 1700. A
                                    // value without '|' or with a non-numeric time throws here,
                                    // and the catch below ends the whole loop.
                                    val modifytime = value.substring(0, value.indexOf("|")).toLong()
                                    db?.execSQL(
                                        "replace into table_book_collection_info(uid,bookId,modify_time,state) values (?,?,?,?);",
                                        arrayOf(uid, bookid, modifytime, 1)
                                    )
                                }
                            }
                        }
                    }
                }
                // The same cleanup as in applyUnderlineJson, applied to the collection table.
                db?.execSQL(
                    "delete from table_book_collection_info where uid=? and state=?;",
                    arrayOf(uid, 3)
                )
                db?.execSQL(
                    "update table_book_collection_info set state=? where uid=? and state!=?;",
                    arrayOf(0, uid, 0)
                )
                db?.setTransactionSuccessful()
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        @Synchronized
        fun applyReadRecordJson(
            data: JSONObject,
            uid: String,
            ver: String,
            saver: ReadRecordSyncVersionSaver
        ) {
            // Applies a map shaped like toReadRecordJson's output, keyed by dtype. A deletion
            // marker removes every row of this user with that dtype. A four-part payload is
            // written with state 1, its parts read as chapter, page, pagemax and length.
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.instance.getDatabase(true)
                db?.beginTransaction()
                data.keys().forEach {
                    val key = it
                    val value = data.getString(key)
                    if (key.isNotEmpty() && !value.isNullOrEmpty()) {
                        val versign = "_ver"
                        if (key == versign) {
                            saver.invoke(value)
                        } else {
                            val readrec_prefix = "readrecord_"
                            if (key.startsWith(readrec_prefix)) {
                                val ks = key.split("_")
                                if (ks.size < 2) return@forEach
                                val dtype = ks[1]
                                // a value ending with "|" marks a deleted entry
                                if (value.endsWith("|")) {
                                    db?.execSQL(
                                        "delete from table_book_read_record where uid=? and dtype=?;",
                                        arrayOf(uid, dtype)
                                    )
                                    return@forEach
                                }
                                // The value must contain '|' and start with a number. Otherwise
                                // substring or toLong throws, and the handler below catches that.
                                val modifytime = value.substring(0, value.indexOf("|")).toLong()
                                val record = value.substring(value.indexOf("|") + 1)
                                val cursor = db?.rawQuery(
                                    "select * from table_book_read_record where uid=? and dtype=?;",
                                    arrayOf(uid, dtype)
                                )
                                cursor?.moveToFirst()
                                val fields = record.split("_")
                                if (fields.isNotEmpty() && fields.size == 4) {
                                    // '#' goes back to '_', undoing the replacement in
                                    // toReadRecordJson, so "c#1" becomes "c_1".
                                    val rc = fields[0].replace("#", "_")
                                    val page = fields[1]
                                    val max = fields[2]
                                    val len = fields[3]
                                    // The column list puts length before page, while the payload
                                    // stores page, pagemax and length. The named locals keep each
                                    // value in its right column.
                                    db?.execSQL(
                                        "replace into table_book_read_record(uid,dtype,chapter,length,page,pagemax,modify_time,state) values (?,?,?,?,?,?,?,?);",
                                        arrayOf(
                                            uid,
                                            dtype,
                                            rc,
                                            len,
                                            page,
                                            max,
                                            modifytime,
                                            1
                                        )
                                    )
                                }
                                WelderexAppDBApi.closeCursor(cursor)
                            }
                        }
                    }
                }
                // The same state cleanup as the other apply methods: drop rows at 3, then set the
                // rest to 0.
                db?.execSQL(
                    "delete from table_book_read_record where uid=? and state=?;",
                    arrayOf(uid, 3)
                )
                db?.execSQL(
                    "update table_book_read_record set state=? where uid=? and state!=?;",
                    arrayOf(0, uid, 0)
                )
                db?.setTransactionSuccessful()
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        /*** 将uid为“0”的阅读记录移动到uid指定的用户 */
        @Synchronized
        fun migrateReadRecords(uid: String) {
            // Copies read records stored under uid "0" to uid, oldest modify_time first, and skips
            // any dtype the user already has. It then deletes every uid "0" row, including the
            // skipped ones.
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                db = BaseApplication.instance.getDatabase(true)
                cursor = db?.rawQuery(
                    "select * from table_book_read_record where uid=? order by modify_time;",
                    arrayOf("0")
                )
                // Copied rows get fresh times counting up from this start, one step per inserted
                // row. With ts 1000 and three inserts, the rows get 1000, 1001 and 1002, which
                // keeps the source order.
                var st = WelderexAppEnvApi.ts.toLong()
                // The source query runs before the transaction begins. The inserts and the final
                // delete share the transaction.
                db?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            val chapter = cursor.getString(cursor.getColumnIndex("chapter"))
                            val dtype = cursor.getString(cursor.getColumnIndex("dtype"))
                            val len = cursor.getString(cursor.getColumnIndex("length"))
                            val page = cursor.getInt(cursor.getColumnIndex("page"))
                            val max = cursor.getInt(cursor.getColumnIndex("pagemax"))
                            val cs = db?.rawQuery(
                                "select * from table_book_read_record where uid=? and dtype=?;",
                                arrayOf(uid, dtype.toString())
                            )
                            // Existence is checked per dtype only, so a user row with that dtype
                            // is left exactly as it was.
                            if (!WelderexAppDBApi.isCursorNotEmpty(cs)) {
                                db?.execSQL(
                                    "replace into table_book_read_record(uid,dtype,chapter,length,page,pagemax,modify_time,state) values (?,?,?,?,?,?,?,?);",
                                    arrayOf(uid, dtype, chapter, len, page, max, st, 1)
                                )
                                st += 1
                            }
                            WelderexAppDBApi.closeCursor(cs)
                            cursor.moveToNext()
                        }
                        // Reached only when the source cursor had rows. With no rows, nothing is
                        // deleted.
                        db?.execSQL("delete from table_book_read_record where uid=?;", arrayOf("0"))
                    }
                }
                // Reached only when every copy and the delete finished without throwing.
                db?.setTransactionSuccessful()
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                // The outer cursor is closed before the transaction is finished.
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        /*** 将uid为“0”的书架收藏移动到uid指定的用户（用户已有的书不重复写入），之后删除uid为“0”的收藏 */
        @Synchronized
        fun migrateBookCollections(uid: String) {
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                db = BaseApplication.instance.getDatabase(true)
                cursor = db?.rawQuery(
                    "select * from table_book_collection_info where uid=? order by modify_time;",
                    arrayOf("0")
                )
                // Counts up from this start in the same way as migrateReadRecords, so copied books
                // keep their relative order by modify_time.
                var st = WelderexAppEnvApi.ts.toLong()
                db?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            val bookId = cursor.getString(cursor.getColumnIndex("bookId"))
                            val cs = db?.rawQuery(
                                "select * from table_book_collection_info where uid=? and bookId=?;",
                                arrayOf(uid, bookId.toString())
                            )
                            // The check matches on bookId only, so a book the user already has
                            // keeps its row untouched.
                            if (!WelderexAppDBApi.isCursorNotEmpty(cs)) {
                                db?.execSQL(
                                    "replace into table_book_collection_info(uid,bookId,modify_time,state) values (?,?,?,?);",
                                    arrayOf(uid, bookId, st, 1)
                                )
                                st += 1
                            }
                            WelderexAppDBApi.closeCursor(cs)
                            cursor.moveToNext()
                        }
                        // Removes every uid "0" collection row, copied or skipped, within the same
                        // transaction.
                        db?.execSQL("delete from table_book_collection_info where uid=?;", arrayOf("0"))
                    }
                }
                db?.setTransactionSuccessful()
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.commitTransaction(db)
            }
        }

        /*** 将uid为“0”的下划线划线记录移动到uid指定的用户 */
        @Synchronized
        fun migrateUnderlines(uid: String) {
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                db = BaseApplication.instance.getDatabase(true)
                cursor = db?.rawQuery(
                    "select * from table_read_user_underline where uid=? order by modify_time;",
                    arrayOf("0")
                )
                WelderexAppEnvApi.servertime
                db?.beginTransaction()
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    if (cursor!!.moveToFirst()) {
                        while (!cursor.isAfterLast) {
                            val chapter = cursor.getString(cursor.getColumnIndex("chapter"))
                            val start = cursor.getInt(cursor.getColumnIndex("start"))
                            val end = cursor.getInt(cursor.getColumnIndex("end"))
                            val type = cursor.getInt(cursor.getColumnIndex("type"))
                            val dtype = cursor.getString(cursor.getColumnIndex("dtype"))
                            // A copy is skipped only when the user already has an underline with
                            // the same dtype, chapter, start and type. These are the same fields
                            // that toUnderlineJson puts in the key.
                            val cs = db?.rawQuery(
                                "select * from table_read_user_underline where uid=? and dtype=? and chapter=? and start=? and type=?;",
                                arrayOf(
                                    uid,
                                    dtype.toString(),
                                    chapter.toString(),
                                    start.toString(),
                                    type.toString()
                                )
                            )
                            if (!WelderexAppDBApi.isCursorNotEmpty(cs)) {
                                // Each copied row takes WelderexAppEnvApi.ts as read at that
                                // moment, not a counter as in the other two migrations.
                                db?.execSQL(
                                    "replace into table_read_user_underline(uid,dtype,chapter,start,end,type,modify_time,state) values (?,?,?,?,?,?,?,?);",
                                    arrayOf(uid, dtype, chapter, start, end, type, WelderexAppEnvApi.ts, 1)
                                )
                            }
                            WelderexAppDBApi.closeCursor(cs)
                            cursor.moveToNext()
                        }
                        // As in the other migrations, every uid "0" underline is removed, whether
                        // it was copied or not.
                        db?.execSQL("delete from table_read_user_underline where uid=?;", arrayOf("0"))
                    }
                }
                db?.setTransactionSuccessful()
            } catch (ex: Exception) {
                WelderexLogApi.exception(tag, ex)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
