/*
 * Reads and writes the current login user's word collections in the app's SQLite database: words
 * filed under a type and category fid, category lists with word counts, familiarity levels and
 * user labels, with every query scoped to WelderexAppAccountApi.currentLoginUserUid. Rows with
 * state 3 are treated as removed and skipped by the reads, while the write methods store state 2
 * with a timestamp from WelderexAppEnvApi.getTs(). The collection write methods hold the
 * CollectionRepository.CollectionQueries monitor while they run a transaction. Only after that
 * transaction succeeds do they broadcast through notifyFavoriteDataChanged, and
 * removeCollectionWords then re-reads the category through getWordUwidsByFid.
 */
package welderex.hub

import android.content.Intent
import android.database.Cursor
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.FavoriteCategory
import cn.telleto.android.digitize.pojo.WordCacheInfo
import cn.telleto.android.digitize.pojo.WordIndexInfo
import cn.telleto.android.digitize.repo.database.api.DBStudyBookApi
import cn.telleto.android.digitize.repo.database.api.StudyPlanApi
import cn.telleto.android.digitize.repo.database.impl.CollectionRepository
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.util.Collections
import org.sqlite.database.sqlite.SQLiteDatabase

@Deprecated("User WelderexCollectionLib")
class FavoriteRepository {

    companion object {

        /**
         * The lazy value is computed on the first read of .value. Only addCollectionWord and
         * notifyFavoriteDataChanged log with it; the other methods log with
         * CollectionQueries.tagName or another holder's tag.
         */
        private val logTag = lazy { FavoriteRepository::class.java.simpleName }

        @JvmStatic
        fun addCollectionWord(type: Int, fid: Int, uwid: String?) {
            WelderexLogApi.info(logTag.value, "addCollectionWord() type = $type fid = $fid uwid = $uwid")
            if (!uwid.isNullOrEmpty()) {
                // The red-point flag is written only after the database work succeeds.
                val key = "red_point_collection_item_fid_" + fid + "_" + type
                val value = true.toString()
                val userId = WelderexAppAccountApi.currentLoginUserUid
                var isSuccess = false
                // Locks the same monitor as removeCollectionWords, so in this class an add and a
                // remove on the collection tables never run their transactions at the same time.
                synchronized(CollectionRepository.CollectionQueries) {
                    var db: SQLiteDatabase? = null
                    try {
                        BaseApplication.getInstance()
                        // Write methods in this class pass true and read methods pass false. The
                        // result may be null, which is why every call on db below uses ?.
                        db = BaseApplication.getDatabase(true)
                        db?.beginTransaction()
                        // A single ts is shared by both statements, so the word row and its
                        // category row get the same modify_time.
                        val ts = WelderexAppEnvApi.getTs()
                        db?.execSQL(
                            "replace into table_scb_word_new(uid,uwid,type,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                            arrayOf(userId, uwid, type, fid, ts, 2)
                        )
                        // Updating the category in the same transaction means the word row and the
                        // category row change together or not at all.
                        db?.execSQL(
                            "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;",
                            arrayOf(ts, 2, userId, type, fid)
                        )
                        db?.setTransactionSuccessful()
                        // Reached only when none of the statements above threw, so the flag and
                        // the broadcast below depend on it.
                        isSuccess = true
                    } catch (ex: Exception) {
                        WelderexLogApi.exception(CollectionRepository.CollectionQueries.tagName, ex)
                    } finally {
                        // Placed in finally so that it runs on both the success path and the
                        // exception path; db is still null here if getDatabase threw.
                        WelderexAppDBApi.commitTransaction(db)
                    }
                }
                // Runs after the lock is released and only when the transaction succeeded.
                if (isSuccess) {
                    // Uses the same store name as updateFavorite; the key is built per fid and
                    // type, so each category has its own flag.
                    KeyValueStore.putCurrentUserValue("oxford_learnerdict_17204", key, value)
                    notifyFavoriteDataChanged(type, fid)
                }
            }
        }


        @JvmStatic
        fun notifyFavoriteDataChanged(type: Int, fid: Int) {
            WelderexLogApi.info(logTag.value, "favoriteDataChange type = $type fid = $fid")

            val favoriteDataReceiverIntent = Intent("cn.dict.android.digitize.17204.favorite.data.receiver")
            favoriteDataReceiverIntent.putExtra("favorite_fid_event", fid)
            favoriteDataReceiverIntent.putExtra("favorite_type_event", type)

            val lbm = LocalBroadcastManager.getInstance(BaseApplication.getInstance())
            lbm.sendBroadcast(favoriteDataReceiverIntent)
        }


        @JvmStatic
        fun buildWordIndexList(type: Int, key: String, uwidList: List<String>): ArrayList<WordIndexInfo> {
            val uid = WelderexAppAccountApi.currentLoginUserUid

            BaseApplication.getInstance()
            val db = BaseApplication.getDatabase(false)
            val list = ArrayList<WordIndexInfo>()
            val levelMap = HashMap<String, Int>()

            var cursor: Cursor? = null
            try {
                // Builds one placeholder per uwid and then drops the trailing comma; for example,
                // three uwids give "(?,?,?);". With an empty list, deleteCharAt removes the "("
                // instead, rawQuery throws, and the catch returns an empty list.
                var uwidStr = StringBuilder()
                uwidStr.append("(")
                for (uwid in uwidList) {
                    uwidStr.append("?")
                    uwidStr.append(",")
                }
                uwidStr.deleteCharAt(uwidStr.length - 1)
                uwidStr.append(")")
                uwidStr.append(";")
                val queryUwidSql = "select * from table_familiar where uid=? and uwid in " + uwidStr
                // The arguments are uid followed by the uwids, which matches the placeholder
                // order: first uid=?, then the in list.
                cursor = db?.rawQuery(
                    queryUwidSql,
                    arrayOf(uid) + uwidList
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val level = cursor!!.getInt(cursor!!.getColumnIndex("level"))
                        val uwid = cursor!!.getString(cursor!!.getColumnIndex("uwid"))
                        // If table_familiar holds more than one row for a uwid, the last row read
                        // decides its level.
                        levelMap[uwid] = level
                        cursor!!.moveToNext()
                    }
                }
                for (uwid in uwidList) {
                    val info = WordIndexInfo()
                    if (levelMap.containsKey(uwid)) {
                        info.level = levelMap[uwid]!!
                    } else {
                        info.level = 1
                    }
                    info.indexParentKey = key
                    info.uwid = uwid
                    info.cacheInfo = WordCacheInfo()
                    // Maps level to cache status: level 1 gives 2, level 4 gives 1, and any other
                    // level (for example 2 or 3) gives 3.
                    if (info.level == 1) {
                        info.cacheInfo!!.status = 2
                    } else if (info.level == 4) {
                        info.cacheInfo!!.status = 1
                    } else {
                        info.cacheInfo!!.status = 3
                    }
                    // Type 1 keeps words whose level is not 4, type 3 keeps only level 4, and
                    // every other type keeps everything. For example, levels 1, 4 and 2 produce
                    // two entries for type 1, one entry for type 3, and three for type 0.
                    when (type) {
                        1 -> {
                            if (info.level != 4) {
                                list.add(info)
                            }
                        }
                        3 -> {
                            if (info.level == 4) {
                                list.add(info)
                            }
                        }
                        else -> list.add(info)
                    }
                }
            } catch (e: java.lang.Exception) {
                // Any exception throws away the entries built so far, and the caller receives an
                // empty list.
                WelderexLogApi.exception(FamiliarStore.FamiliarSyncer.getTag(), e)
                return ArrayList()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return list
        }


        @JvmStatic
        fun getCollectionWordUwids(): ArrayList<String> {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val uwidList: ArrayList<String> = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                BaseApplication.getInstance()
                val db = BaseApplication.getDatabase(false)
                cursor = db?.rawQuery(
                        "select uwid from table_scb_word_new where " +
                                "uid=? and type=? and state!=? and " +
                                "fid in ( select fid " +
                                "from table_scb_categoery_new where " +
                                "uid=? and type=? and state!=?)",
                        arrayOf(
                                uid, 1.toString(), "3",
                                uid, 1.toString(), "3"
                        )
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val uwid = cursor!!.getString(cursor!!.getColumnIndex("uwid"))
                        // Null uwids are skipped. When getAtypeId() is 8205, a uwid is kept only
                        // if SuggestionCache.isSuggestible(uwid, "") is true; for any other atype,
                        // every non-null uwid is kept.
                        if (uwid != null && (WelderexAppEnvApi.getAtypeId() != 8205 || SuggestionCache.isSuggestible(uwid, ""))
                        ) {
                            uwidList.add(uwid)
                        }
                        cursor!!.moveToNext()
                    }
                }
            } catch (e: Exception) {
                // The exception is only logged, so the uwids already added before the failure are
                // still returned.
                WelderexLogApi.exception(CollectionRepository.CollectionQueries.tagName, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return uwidList

        }


        @JvmStatic
        fun getCategoryList(type: Int, gtype: String): ArrayList<FavoriteCategory> {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            WelderexLogApi.info(CollectionRepository.CollectionQueries.tagName, "getCollectionList  type = $type  uid = $uid gtype = $gtype")
            val categories = ArrayList<FavoriteCategory>()
            val sSets = ArrayList<FavoriteCategory>()
            var cursor: Cursor? = null
            try {
                BaseApplication.getInstance()
                val db = BaseApplication.getDatabase(false)
                cursor = db?.rawQuery(
                    "select * from table_scb_categoery_new where " +
                            "type=? and uid=? and state!=? " +
                            "order by fid asc;",
                    arrayOf(type.toString(), uid, "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val cate = FavoriteCategory()
                        cate.type = cursor!!.getInt(cursor!!.getColumnIndex("type"))
                        cate.fid = cursor!!.getInt(cursor!!.getColumnIndex("fid"))
                        cate.state = cursor!!.getInt(cursor!!.getColumnIndex("state"))
                        val scbName = cursor!!.getString(cursor!!.getColumnIndex("name"))
                        // Removes every "#50006" substring from the stored name. A null name
                        // throws here, and the catch then handles the whole call.
                        cate.name = scbName.replace("#50006", "")
                        cate.modify_time = cursor!!.getLong(cursor!!.getColumnIndex("modify_time"))
                        TextUtils.isEmpty(cate.name)
                        var cate1Cursor: Cursor? = null
                        // Runs a separate count query for each category row, counting only that
                        // fid's words whose state is not 3.
                        cate1Cursor = db?.rawQuery(
                            "select count(uwid) " +
                                    "from table_scb_word_new where " +
                                    "uid=? and type=? and " +
                                    "fid=? and state!=?;",
                            arrayOf(
                                uid, type.toString(),
                                cate.fid.toString(), "3"
                            )
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cate1Cursor)) {
                            cate1Cursor?.moveToFirst()
                            val num: Int? = cate1Cursor?.getInt(0)
                            WelderexAppDBApi.closeCursor(cate1Cursor)
                            // Falls back to 0 when the cursor gives no value.
                            cate.num = num ?: 0
                            if (cate.fid < 0) {
                                sSets.add(cate)
                            } else {
                                if (cate.fid == 50001 || cate.fid == 50006 || cate.fid == 50007) {
                                    categories.add(0, cate)
                                } else {
                                    categories.add(cate)
                                }
                            }
                        }
                        cursor!!.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.CollectionQueries.tagName, e)
                // Only categories is cleared here. Negative-fid entries already collected in sSets
                // are still reversed and returned below.
                categories.clear()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            Collections.reverse(sSets)
            categories.addAll(sSets)
            WelderexLogApi.info(CollectionRepository.CollectionQueries.tagName, "categories.size = " + categories.size)
            return categories
        }


        @JvmStatic
        fun getWordUwidsByFid(fid: Int): ArrayList<String> {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            val uwidList: ArrayList<String> = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                BaseApplication.getInstance()
                val db = BaseApplication.getDatabase(false)
                cursor = db?.rawQuery(
                    "select uwid,state FROM table_scb_word_new " +
                            "WHERE uid=? and type=? and fid=?;",
                    arrayOf(uid, 1.toString(), fid.toString())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    // Both ids are read once before the loop instead of once per row.
                    val atype = WelderexAppEnvApi.getAtypeId()
                    val gtype = WelderexAppEnvApi.getGtypeId().toString()
                    while (!cursor!!.isAfterLast) {
                        // Columns are read by position, 0 for uwid and 1 for state, which matches
                        // the order in the select.
                        val uwid = cursor!!.getString(0)
                        val state = cursor!!.getInt(1)
                        // Every skip branch calls moveToNext before continue; without that call
                        // the while loop would keep seeing the same row forever.
                        if (state == 3) {
                            cursor!!.moveToNext()
                            continue
                        }
                        if (atype == 8205 && !SuggestionCache.isSuggestible(uwid, "8205")
                        ) {
                            cursor!!.moveToNext()
                            continue
                        }
                        if (atype == 8027 && !SuggestionCache.isSuggestible(uwid, gtype)
                        ) {
                            cursor!!.moveToNext()
                            continue
                        }
                        uwidList.add(uwid)
                        cursor!!.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.CollectionQueries.tagName, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return uwidList
        }


        @JvmStatic
        fun getValidDefaultCollectionFid(type: Int?): Int {
            val fid = DBCollectionApi.getDefaultCollectionFid(type)
            var category: FavoriteCategory? = null
            if (type != null) {
                val uid = WelderexAppAccountApi.currentLoginUserUid
                var cursor: Cursor? = null
                try {
                    BaseApplication.getInstance()
                    val db = BaseApplication.getDatabase(false)
                    cursor = db?.rawQuery(
                        "select * from table_scb_categoery_new where uid=? and type=? and fid=? and state!=?;",
                        arrayOf(uid, type.toString(), fid.toString(), "3")
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        val cate = FavoriteCategory()
                        cate.type = cursor!!.getInt(cursor!!.getColumnIndex("type"))
                        cate.fid = cursor!!.getInt(cursor!!.getColumnIndex("fid"))
                        cate.name = cursor!!.getString(cursor!!.getColumnIndex("name"))
                        if (!TextUtils.isEmpty(cate.name)) {
                            // The word count is stored on cate, but the return value depends only
                            // on whether category was set.
                            cate.num = 0
                            val countCursor = db?.rawQuery(
                                "select count(*) from table_scb_word_new where uid=? and type=? and fid=? and state!=?;",
                                arrayOf(uid, type.toString(), cate.fid.toString(), "3")
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(countCursor)) {
                                countCursor!!.moveToFirst()
                                cate.num = countCursor!!.getInt(0)
                            }
                            WelderexAppDBApi.closeCursor(countCursor)
                            category = cate
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(CollectionRepository.CollectionQueries.tagName, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            // 99999 stands for a default category that is missing or has no name
            return if (category == null) 99999 else fid
        }


        /** 记录收藏夹（type、fid）中当前选中的词，uwid 为空表示没有选中 */
        @JvmStatic
        fun updateFavorite(type: Int, fid: String, uwid: String) {
            // Uses the same store as the red-point flag. For example, type 1 and fid "12" write
            // the key "collection_selected_uwid_1_12".
            KeyValueStore.putCurrentUserValue("oxford_learnerdict_17204", "collection_selected_uwid_${type}_$fid", uwid)
        }

        /** 同 isWordInCollection */
        @JvmStatic
        fun isCollected(uwid: String?): Boolean = isWordInCollection(uwid)

        @JvmStatic
        fun isWordInCollection(uwid: String?): Boolean {
            if (uwid.isNullOrEmpty()) {
                return false
            }
            val uid = WelderexAppAccountApi.currentLoginUserUid
            var isWordInCollection = false
            var cursor: Cursor? = null
            try {
                BaseApplication.getInstance()
                val db = BaseApplication.getDatabase(false)
                cursor = db?.rawQuery(
                    "select * from table_scb_word_new where uid=? and uwid=? " +
                            "and state!=?;",
                    arrayOf(uid, uwid, "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    val fid = cursor!!.getInt(cursor!!.getColumnIndex("fid"))
                    WelderexLogApi.error(CollectionRepository.CollectionQueries.tagName, "isWordInCollection：$uwid,FID=$fid")
                    isWordInCollection = true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.CollectionQueries.tagName, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return isWordInCollection
        }


        @JvmStatic
        fun removeCollectionWords(type: Int, fid: Int, uwidList: ArrayList<String>): Boolean {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            var isSuccess = false
            synchronized(CollectionRepository.CollectionQueries) {
                var db: SQLiteDatabase? = null
                try {
                    BaseApplication.getInstance()
                    db = BaseApplication.getDatabase(true)
                    val ts = WelderexAppEnvApi.getTs()
                    db?.beginTransaction()
                    for (uwid in uwidList) {
                        var cursor = db?.rawQuery(
                            "select state from table_scb_word_new where " +
                                    "uid=? and type=? and fid=? and " +
                                    "uwid=?;",
                            arrayOf(uid, type.toString(), fid.toString(), uwid)
                        )
                        // -1 marks the case where no row was found, which then takes the delete
                        // branch below.
                        var state = -1
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            state = cursor!!.getInt(0)
                        }
                        WelderexAppDBApi.closeCursor(cursor)

                        // A row whose state is 0, 2 or any other non-negative value except 1 is
                        // kept and set to state 3 with a new modify_time. A row with state 1, or
                        // no row at all, is deleted outright; for a missing row the delete matches
                        // nothing.
                        if (state >= 0 && state != 1) {
                            db?.execSQL(
                                "update table_scb_word_new set modify_time=?," +
                                        "state=? where uid=? and type=? " +
                                        "and fid=? and uwid=?;",
                                arrayOf(
                                    ts,
                                    3, uid, type, fid, uwid
                                )
                            )
                        } else {
                            db?.execSQL(
                                "delete from table_scb_word_new where " +
                                        "uid=? and " +
                                        "type=? and " +
                                        "fid=? and " +
                                        "uwid=?;",
                                arrayOf(uid, type, fid, uwid)
                            )
                        }
                    }
                    db?.execSQL(
                            "update table_scb_categoery_new set modify_time=?, " +
                                    "state=? where uid=? and " +
                                    "type=? and fid=?;",
                            arrayOf(
                                ts,
                                2, uid, type, fid
                            )
                    )
                    db?.setTransactionSuccessful()
                    isSuccess = true
                } catch (e: Exception) {
                    WelderexLogApi.exception(CollectionRepository.CollectionQueries.tagName, e)
                } finally {
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
            // Runs after the lock is released, so getWordUwidsByFid below opens its own read
            // outside the transaction.
            if (isSuccess) {
                notifyFavoriteDataChanged(type, fid)
                if (type == 1 ){
                    val uwidList = getWordUwidsByFid(fid)
                    if (uwidList.isEmpty()){
                        // the category is empty now, so drop the study plan bound to it
                        val planId = (fid+ 60000).toString()
                        StudyPlanApi.deleteReviewPlan2(planId)
                        DBStudyBookApi.removeUserProduct(planId)
                    }
                }
            }
            return isSuccess
        }


        @JvmStatic
        fun saveFamiliarLevel(uwid: String, level: String) {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            synchronized(FamiliarStore.FamiliarSyncer){
                BaseApplication.getInstance()
                val db = BaseApplication.getDatabase(true)
                try {
                    db?.execSQL(
                            "replace into table_familiar(uid,uwid,level,modify_time,state) " +
                                    "VALUES(?,?,?,?,?);",
                            arrayOf(
                                uid,
                                uwid, level,
                                WelderexAppEnvApi.getTs(), 2
                            )
                    )
                } catch (ex: java.lang.Exception) {
                    WelderexLogApi.exception(FamiliarStore.FamiliarSyncer.getTag(), ex)
                }
            }
        }

        @JvmStatic
        fun saveUserLabel(type: Int?, domain: String?, tag: String?) {
            if (type == null) {
                return
            }
            val uid = WelderexAppAccountApi.currentLoginUserUid
            synchronized(SecondaryTagHolder){
                try{
                    BaseApplication.getInstance()
                    val db = BaseApplication.getDatabase(true)
                    db?.execSQL(
                            "replace into table_user_label(uid,type,domain,tag,modify_time,state) VALUES " +
                                    "(?,?,?,?,?,?);",
                            arrayOf(
                                uid,
                                type,
                                domain,
                                tag,
                                WelderexAppEnvApi.getTs(),
                                2
                            )
                    )
                } catch (e:Exception){
                    WelderexLogApi.exception(SecondaryTagHolder.tag.value, e)
                }
            }
        }
    }
}
