/*
 * Reads and reshapes a user's saved words and sentences held in the SQLite tables
 * table_scb_categoery_new and table_scb_word_new. Two migration methods copy every row owned by
 * uid "0" to a given uid inside one transaction, skip rows the target uid already has, and then
 * delete the uid "0" rows. Two loaders query one folder's entries with an ORDER BY chosen by a
 * numeric sort code and resolve each uwid to a DictWord through the CategoryViewModel. They build
 * a list of ExpandableTitleItem headers, each holding FavoriteItem children. Both loaders also
 * clear and refill the view model's cache and word list, so the returned list and those
 * collections describe the same load; every method logs exceptions instead of throwing them.
 */
package cn.telleto.android.digitize.repo.database.impl

import android.annotation.SuppressLint
import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.DictWord
import cn.telleto.android.digitize.pojo.FavoriteSentence
import cn.telleto.android.digitize.pojo.FavoriteWord
import com.google.gson.reflect.TypeToken
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ClipboardTextRules
import welderex.hub.CategoryViewModel
import welderex.hub.ExpandableTitleItem
import welderex.hub.FavoriteItem
import welderex.hub.SuggestionCache
import org.sqlite.database.sqlite.SQLiteDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

/**
 * Has no instance state: all behaviour lives in the companion object, so callers use
 * CollectionRepository.migrateWords(...) and the other members without creating an instance.
 */
@Deprecated("Use WelderexCollectionModule")
@SuppressLint("Range")
class CollectionRepository {

    /**
     * Each method here opens its own database handle from BaseApplication and closes its own
     * cursors, so the methods share no state beyond the database and the CategoryViewModel passed
     * in.
     */
    companion object CollectionQueries {

        /**
         * Log tag used by every catch block below, taken from the class's simple name on first
         * use.
         */
        val tagName: String by lazy { CollectionRepository::class.java.simpleName }

        /**
         * Moves folder rows from uid "0" to uid, keeping each fid unchanged; migrateWords also
         * copies fid unchanged, so migrated words keep pointing at the same folder numbers.
         */
        @SuppressLint("Range")
        fun migrateCategories(uid: String) {

            var collectionCursor: Cursor? = null
            var sdb: SQLiteDatabase? = null
            try {
                // Runs before the source query; the same call is repeated after the copy loop,
                // once the uid "0" rows have been read.
                DBCollectionApi.initUserDefaultCollection()
                // true is passed here and in migrateWords, which write; the two loaders pass false
                // and only read.
                sdb = BaseApplication.instance.getDatabase(true)
                // The source cursor is opened before beginTransaction, so it reads the uid "0"
                // rows as they were before any insert in this method.
                collectionCursor = sdb?.rawQuery("select * from table_scb_categoery_new where uid=?;", arrayOf("0"))
                // Every insert and the final delete run inside this transaction, so a failure
                // partway through does not reach setTransactionSuccessful.
                sdb?.beginTransaction()

                // When uid "0" owns no folders, nothing is copied or deleted and the transaction
                // is still marked successful.
                if (WelderexAppDBApi.isCursorNotEmpty(collectionCursor)) {
                    var type: Int
                    var fid: Int
                    var name: String?
                    var modifyTime: Long
                    var state: Int
                    // Values are read by column name, so this select * does not depend on column
                    // order.
                    if (collectionCursor!!.moveToFirst()) {
                        while (!collectionCursor.isAfterLast) {
                            type = collectionCursor.getInt(collectionCursor.getColumnIndex("type"))
                            fid = collectionCursor.getInt(collectionCursor.getColumnIndex("fid"))
                            name = collectionCursor.getString(collectionCursor.getColumnIndex("name"))
                            modifyTime = collectionCursor.getLong(collectionCursor.getColumnIndex("modify_time"))
                            state = collectionCursor.getInt(collectionCursor.getColumnIndex("state"))

                            // Checks whether the target uid already has a folder with this fid;
                            // for example, if uid "0" and uid both hold fid 5, the row for uid is
                            // kept and the uid "0" copy is dropped rather than duplicated.
                            val cursor = sdb?.rawQuery(
                                "select * from table_scb_categoery_new where uid=? and fid=?;", arrayOf(uid, fid.toString()))
                            // The insert happens only when the lookup found no row and the
                            // database handle exists.
                            if (!WelderexAppDBApi.isCursorNotEmpty(cursor) && sdb != null) {
                                sdb.execSQL(
                                    "insert into table_scb_categoery_new(uid,name,type,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                    arrayOf<Any?>(uid, name, type, fid, modifyTime, state)
                                )
                            }
                            // Closed on every pass, so each loop iteration holds only one extra
                            // cursor open.
                            WelderexAppDBApi.closeCursor(cursor)
                            collectionCursor.moveToNext()
                        }

                        // Runs only after at least one source row was visited, because it sits
                        // inside the moveToFirst block.
                        DBCollectionApi.initUserDefaultCollection()
                        // Removes the source rows once they are copied or found to be duplicates,
                        // so running the migration again finds nothing left to move.
                        sdb?.execSQL("delete from table_scb_categoery_new where uid=?;", arrayOf("0"))
                    }
                }
                // Reached only when no exception was thrown above; on an exception the catch logs
                // it and the transaction is left without this mark.
                sdb?.setTransactionSuccessful()
            } catch (e: Exception) {
                // The error is logged and swallowed, so the caller gets no signal that the
                // migration failed.
                WelderexLogApi.exception(tagName, e)
            } finally {
                // The source cursor is closed on both the success path and the exception path.
                WelderexAppDBApi.closeCursor(collectionCursor)
                // Receives the handle on every path, including when getDatabase returned null.
                WelderexAppDBApi.commitTransaction(sdb)
            }
        }

        /**
         * Same flow as migrateCategories, applied to saved entries; a row counts as present only
         * when uid, fid and uwid all match.
         */
        fun migrateWords(uid: String) {

            var collectionCursor: Cursor? = null
            var sdb: SQLiteDatabase? = null
            try {
                sdb = BaseApplication.instance.getDatabase(true)
                // Read before beginTransaction, like the category migration, so it sees only the
                // rows that existed before the copy.
                collectionCursor = sdb?.rawQuery(
                    "select * from table_scb_word_new where uid=?;", arrayOf("0")
                )
                sdb?.beginTransaction()

                if (WelderexAppDBApi.isCursorNotEmpty(collectionCursor)) {
                    var uwid: String?
                    var type: Int
                    var fid: Int
                    var modifyTime: Long
                    var state: Int
                    if (collectionCursor!!.moveToFirst()) {
                        while (!collectionCursor.isAfterLast) {
                            uwid = collectionCursor.getString(collectionCursor.getColumnIndex("uwid"))
                            type = collectionCursor.getInt(collectionCursor.getColumnIndex("type"))
                            fid = collectionCursor.getInt(collectionCursor.getColumnIndex("fid"))
                            modifyTime = collectionCursor.getLong(collectionCursor.getColumnIndex("modify_time"))
                            state = collectionCursor.getInt(collectionCursor.getColumnIndex("state"))

                            // Matches on fid and uwid together, so the same uwid saved in two
                            // folders is copied once per folder.
                            val cursor = sdb?.rawQuery(
                                "select * from table_scb_word_new where uid=? and fid=? and uwid=?;",
                                arrayOf(uid, fid.toString(), uwid)
                            )
                            // Row values are passed as bind arguments, so names or uwids
                            // containing quotes need no escaping.
                            if (!WelderexAppDBApi.isCursorNotEmpty(cursor) && sdb != null) {
                                sdb.execSQL(
                                    "insert into table_scb_word_new(uid,uwid,type,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                    arrayOf<Any?>(uid, uwid, type, fid, modifyTime, state)
                                )
                            }
                            WelderexAppDBApi.closeCursor(cursor)
                            collectionCursor.moveToNext()
                        }

                        // Deletes all uid "0" entries, including those skipped as duplicates, once
                        // the loop has finished.
                        sdb?.execSQL("delete from table_scb_word_new where uid=?;", arrayOf<Any>("0"))
                    }
                }
                // Marks success only after the delete above; an exception in the delete leaves the
                // transaction unmarked.
                sdb?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(tagName, e)
            } finally {
                WelderexAppDBApi.closeCursor(collectionCursor)
                WelderexAppDBApi.commitTransaction(sdb)
            }
        }

        /**
         * 载入单个收藏夹的单词数据
         */
        fun loadWordCollection(
            uid: String?,
            collect_type: Int?,
            fid: Int?,
            sort: Int?,
            atypeId: String,
            vg: CategoryViewModel
        ): java.util.ArrayList<ExpandableTitleItem> {
            //临时数据集合
            val titleItemList = java.util.ArrayList<ExpandableTitleItem>()
            // Both view-model collections are emptied before loading, so after this call they hold
            // only this folder's entries; on an exception they stay partly filled.
            vg.cache.clear()
            vg.getWordList().clear()
            var cur: Cursor? = null
            try {
                // Read-only handle; this method never writes.
                val database = BaseApplication.instance.getDatabase(false)
                var sql: String? = null
                // The sort code picks both the SQL ordering and, further down, how rows are
                // grouped: 10010/10011 by uwid, 10012/10013 by modify_time, 10014/10015 by
                // familiarity level, and 10016 with no ORDER BY.
                when (sort) {
                    10010 -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.uwid desc;"
                    }

                    10011 -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.uwid asc;"
                    }

                    10013 -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time asc;"
                    }

                    10012 -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time desc;"
                    }

                    10014 -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by table_familiar.level asc;"
                    }

                    10015 -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by table_familiar.level desc;"
                    }

                    10016 -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=?;"
                    }
                }
                // Collects every resolved word in cursor order; only the 10016 branch reads it
                // back, to shuffle it.
                val list_sentence = java.util.ArrayList<FavoriteWord>()
                // The null collect_type or fid would be bound as the text "null", since toString
                // is called on the nullable value.
                cur = database?.rawQuery(sql, arrayOf(uid, collect_type.toString(), fid.toString()))

                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    var wItem: FavoriteWord
                    var type: Int
                    var key_fid: Int
                    var word: String
                    var key: String?
                    var s: String? = null

                    var title: String?

                    var modify_time: Long
                    // modify_time is multiplied by this to get the milliseconds Date expects; for
                    // example 86400 becomes 86400000.
                    val times = 1000

                    // The header currently being filled; consecutive rows with the same group key
                    // append to it.
                    var sgTitle: ExpandableTitleItem? = null
                    // Running position shared across all headers, so children are numbered 1, 2, 3
                    // ... across the whole list rather than per header.
                    var count = 0
                    cur!!.moveToFirst()
                    while (!cur.isAfterLast) {
                        wItem = FavoriteWord()
                        // Columns are read by position, so this order has to match the SELECT
                        // list: uwid, type, fid, modify_time, state, level.
                        wItem.uwid = cur.getString(0)
                        type = cur.getInt(1)
                        wItem.type = type
                        key_fid = cur.getInt(2)
                        wItem.fid = key_fid
                        modify_time = cur.getLong(3)
                        wItem.modify_time = modify_time
                        wItem.state = cur.getInt(4)
                        // level comes from a LEFT JOIN, so a word with no table_familiar row has
                        // no level value.
                        wItem.familiar = cur.getInt(5)
                        // Levels below 4 are all shown as 1; for example levels 0, 2 and 3 all
                        // give the header "1", while 4 and 5 keep their own headers.
                        if (wItem.familiar < 4) {
                            wItem.familiar = 1
                        }
                        // Rows with state 3 are skipped before any dictionary lookup, so they
                        // appear in neither the returned list nor the view-model collections.
                        if (wItem.state == 3) {
                            cur.moveToNext()
                            continue
                        }
                        // Called for its effect on the view model; its return value is ignored
                        // here, unlike in loadSentenceCollection.
                        vg.checkUwidWithGtype(wItem.uwid.toString())
                        // atypeId must be numeric text, since toInt throws otherwise, and the
                        // whole load then ends in the catch block.
                        val dictWord = vg.getDictWordByUwid(wItem.uwid, atypeId.toInt())
                        // A word missing from the dictionary is only logged and skipped; it is not
                        // reported back to the caller.
                        if (dictWord == null) {
                            WelderexLogApi.error(tagName, "collection not found in Dict:" + wItem.uwid)
                        } else {
                            wItem.insideData = dictWord
                            list_sentence.add(wItem)
                            // Grouping starts a new header only when the key differs from the
                            // previous row's key, so it relies on the SQL ordering to put equal
                            // keys next to each other.
                            when (sort) {

                                10012, 10013 -> {
                                    // A new formatter is built for every row; dates use the
                                    // default locale and time zone.
                                    val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                    // Long times Int stays Long here, so the product does not
                                    // overflow for second counts in normal ranges.
                                    val time: Long = modify_time * times
                                    word = sdf.format(Date(time))

                                    // A new date header starts when the formatted day changes; two
                                    // saves on the same day in a row share one header.
                                    if (s == null || s.isEmpty() || s != word) {
                                        s = word
                                        // 一个节点（父）
                                        sgTitle = ExpandableTitleItem(word)
                                        titleItemList.add(sgTitle)
                                    }

                                    // The child wraps the FavoriteWord; the header's num is
                                    // rewritten after every add, so it ends equal to its final
                                    // child count.
                                    val subItem = FavoriteItem(wItem)
                                    // 节点的子项（一个子项）
                                    subItem.position = ++count
                                    sgTitle?.addSubItem(subItem)
                                    sgTitle?.num = "" + sgTitle?.subItems?.size

                                    // The word list works as a seen-set: a uwid already present is
                                    // not added to the cache again, so the cache holds one clone
                                    // per distinct uwid.
                                    if (!vg.getWordList().contains(wItem.uwid)) {
                                        vg.cache.add(subItem.clone())
                                        vg.getWordList().add(wItem.uwid!!)
                                    }
                                }

                                10014, 10015 -> {
                                    // The group key is the adjusted familiar value, so all levels
                                    // below 4 fall into the same header.
                                    title = wItem.familiar.toString()
                                    // Rows ordered by level keep each adjusted value in one run,
                                    // so every distinct value gets one header.
                                    if (s == null || s.isEmpty() || s != title) {
                                        s = title
                                        // 一个节点（父）
                                        sgTitle = ExpandableTitleItem(title)
                                        titleItemList.add(sgTitle)
                                    }

                                    val subItem = FavoriteItem(wItem)
                                    // 节点的子项（一个子项）
                                    subItem.position = ++count
                                    sgTitle?.addSubItem(subItem)
                                    sgTitle?.num = "" + sgTitle?.subItems?.size

                                    if (!vg.getWordList().contains(wItem.uwid)) {
                                        vg.cache.add(subItem.clone())
                                        vg.getWordList().add(wItem.uwid!!)
                                    }
                                }

                                10010, 10011 -> {
                                    // Reading key: the word's own pinyin if set, otherwise the
                                    // pinyin of its first pron entry.
                                    key = if (wItem.insideData?.pinyin == null) {
                                        wItem.insideData?.pron?.get(0)?.pinyin

                                    } else {
                                        wItem.insideData?.pinyin
                                    }
                                    // Header choice: collectHead when present, otherwise the
                                    // upper-cased first character of key; when both are empty the
                                    // empty collectHead is used.
                                    title = if (wItem.insideData?.collectHead.isNullOrEmpty()) {
                                        if (!wItem.insideData?.key.isNullOrEmpty()) {
                                            wItem.insideData?.key?.firstOrNull()?.uppercaseChar()
                                                .toString()
                                        } else {
                                            wItem.insideData?.collectHead.orEmpty()
                                        }
                                    } else {
                                        wItem.insideData?.collectHead.orEmpty()
                                    }
                                    // 标题不是索引字母时，按拼音首字母分组
                                    if (!ClipboardTextRules.isIndexLetter(title)) {
                                        // When the title is not an index letter, the first
                                        // character of the pinyin is mapped to an index letter,
                                        // falling back to a fixed default head when there is no
                                        // pinyin.
                                        val head: Any = key?.firstOrNull() ?: "其他"
                                        title = ClipboardTextRules.toIndexLetter(head.toString())
                                            ?.uppercase(Locale.getDefault())
                                    }
                                    // Because && binds tighter than ||, a new header starts when
                                    // there is no current key, or when the title changed and is
                                    // not empty; an empty title joins the current header.
                                    if (s == null || s.isEmpty() || s != title && !title.isNullOrEmpty()) {
                                        s = title
                                        // 一个节点（父）
                                        sgTitle = ExpandableTitleItem(title!!)
                                        titleItemList.add(sgTitle)
                                    }
                                    val subItem = FavoriteItem(wItem)
                                    // 节点的子项（一个子项）
                                    subItem.position = ++count
                                    sgTitle?.addSubItem(subItem)
                                    sgTitle?.num = "" + sgTitle?.subItems?.size

                                    if (!vg.getWordList().contains(wItem.uwid)) {
                                        vg.cache.add(subItem.clone())
                                        vg.getWordList().add(wItem.uwid!!)
                                    }
                                }

                            }
                        }
                        cur.moveToNext()
                    }

                    // 随机排序时，会有大量的数据，放在一个节点（父）
                    if (sort == 10016 && list_sentence.isNotEmpty()) {
                        // Random order puts every resolved word under one header whose text comes
                        // from the title_random string resource.
                        title =
                            BaseApplication.instance.getString(R.string.title_random)
                        // Shuffles the collected words in place, so each call gives a different
                        // order.
                        java.util.Collections.shuffle(list_sentence)
                        sgTitle = ExpandableTitleItem(title)
                        // This loop is the only place 10016 fills the view model, because the
                        // per-row switch above has no 10016 branch.
                        for (wItem in list_sentence) {
                            val subItem = FavoriteItem(wItem)
                            // 节点的子项（一个子项）
                            subItem.position = ++count
                            sgTitle.addSubItem(subItem)

                            if (!vg.getWordList().contains(wItem.uwid)) {
                                vg.cache.add(subItem.clone())
                                vg.getWordList().add(wItem.uwid!!)
                            }
                        }
                        // num is set once, after all children are added.
                        sgTitle.num = "" + sgTitle.subItems?.size
                        titleItemList.add(sgTitle)
                    }
                }

            } catch (e: Exception) {
                // On an exception the headers built so far are still returned, rather than an
                // empty list.
                WelderexLogApi.exception(tagName, e)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }
            // Never null; the list is empty when the folder has no rows, when the sort code
            // matched no query, or when an exception was thrown before any header was added.
            return titleItemList
        }

        /**
         * 载入单个收藏夹的例句数据
         */
        fun loadSentenceCollection(
            uid: String,
            atypeId: String,
            collect_type: Int,
            fid: Int,
            sort: Int,
            vg: CategoryViewModel,
            callback: ((Boolean) -> Unit)?
        ): java.util.ArrayList<ExpandableTitleItem>? {
            //临时数据集合
            val titleItemList = java.util.ArrayList<ExpandableTitleItem>()
            // All three view-model collections are reset; the uwid list then gathers entries whose
            // sentence data could not be used.
            vg.cache.clear()
            vg.getWordList().clear()
            // This list drives the callback at the end: it is empty when every collected entry was
            // resolved.
            vg.getUwidList().clear()
            // Holds the resolved sentences in cursor order; only the 10016 branch reads it back,
            // to shuffle it.
            val sentences: java.util.ArrayList<FavoriteSentence> = ArrayList()
            var cur: Cursor? = null
            try {
                val database = BaseApplication.instance.getDatabase(false)
                // The first query collects the uwids in the folder whose state is not 3; the join
                // query below is checked against this list.
                cur =
                    database?.rawQuery(
                        "select uwid FROM table_scb_word_new WHERE uid=? and type=? and fid=? and state!=?;",
                        arrayOf(uid, collect_type.toString(), fid.toString(), "3"))
                // Empty or null uwids are left out, so a join row whose uwid is not listed here is
                // not treated as collected.
                val collectedUwidList = ArrayList<String>()
                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    cur!!.moveToFirst()
                    while (!cur.isAfterLast) {
                        val uwid = cur.getString(cur.getColumnIndex("uwid"))
                        if (!uwid.isNullOrEmpty()) {
                            collectedUwidList.add(uwid)
                        }
                        cur.moveToNext()
                    }
                }
                // Closed before cur is reused for the second query, so only one cursor is open at
                // a time.
                WelderexAppDBApi.closeCursor(cur)

                var sql: String
                // Any sort code not matched here, including 10010, orders by collectHead
                // ascending; 10011 orders it descending.
                when (sort) {
                    10016 -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=?;"
                    }

                    10011 -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SENTENCE.collectHead desc;"
                    }

                    10012 -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time desc;"
                    }

                    10013 -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time asc;"
                    }

                    else -> {
                        sql = "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state,TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead,TABLE_SENTENCE.data FROM table_scb_word_new LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SENTENCE.collectHead asc;"
                    }
                }
                // Cleared first so that, if rawQuery throws, the finally block does not close the
                // first cursor a second time.
                cur = null
                cur = database?.rawQuery(
                    sql,
                    arrayOf(uid, collect_type.toString(), fid.toString())
                )

                // When the join returns nothing, every collected uwid is reported through the uwid
                // list, so the callback gets true whenever the first query found any.
                if (!WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    if (collectedUwidList.isNotEmpty()) {
                        // No headers are built on this path, so the returned list is empty.
                        vg.getUwidList().addAll(collectedUwidList)
                    }
                } else {
                    var sdf: SimpleDateFormat
                    var date: Date
                    var wItem: FavoriteSentence
                    var s: String? = null
                    var title: String
                    var date_ex: String
                    var modify_time: Long
                    var time: Long

                    val times = 1000
                    var key_state: Int
                    var sgTitle: ExpandableTitleItem? = null
                    var count = 0
                    // Letter groups are gathered here first and ordered later, so sentences with
                    // the same letter end up together whatever the cursor order.
                    val letter_title_map: MutableMap<String, MutableList<FavoriteSentence>> = LinkedHashMap()
                    cur!!.moveToFirst()

                    while (!cur.isAfterLast) {
                        // Columns by position follow the SELECT list: uwid, state, modify_time,
                        // collectHead, data.
                        key_state = cur.getInt(1)
                        if (key_state == 3) {
                            cur.moveToNext()
                            continue
                        }

                        modify_time = cur.getLong(2)
                        // The LEFT JOIN keeps a row even when table_sentence has no match; columns
                        // 3 and 4 are then empty.
                        val uwid = cur.getString(0)
                        // 各产品无特殊处理
                        when (atypeId) {
                            "8205" -> {}
                            "17204" -> {}
                        }
                        // The environment's atype id is checked here, not the atypeId argument;
                        // only when it equals 8205 are rows that fail checkUwidWithGtype skipped
                        // silently.
                        if (WelderexAppEnvApi.getAtypeId() == 8205) {
                            if (!vg.checkUwidWithGtype(uwid, atypeId)) {
                                cur.moveToNext()
                                continue
                            }
                        }
                        // A uwid the first query did not return is sent to the uwid list and gets
                        // no header entry.
                        if (!collectedUwidList.contains(uwid)) {
                            vg.getUwidList().add(uwid)
                            cur.moveToNext()
                            continue
                        }
                        wItem = FavoriteSentence()
                        // data holds the sentence as JSON; when it is empty, the cached lookups
                        // below are used instead.
                        val dative = cur.getString(4)
                        wItem.uwid = cur.getString(0)
                        val collectHead = cur.getString(3)
                        wItem.fid = fid
                        // Lookup order: the view model's sentence cache first, then the dictionary
                        // by numeric atypeId, which throws on non-numeric text.
                        if (dative.isNullOrEmpty()) {
                            var cache2DictWord: DictWord? = vg.getSentenceByUwid(uwid, atypeId)
                            if (cache2DictWord == null) {
                                cache2DictWord = vg.getDictWordByUwid(uwid, atypeId.toInt())
                            }
                            if (cache2DictWord != null) {
                                wItem.sentence = cache2DictWord
                            }
                        } else {
                            // Parses the stored JSON into a DictWord; malformed JSON throws and
                            // ends the whole load in the catch block.
                            wItem.sentence =
                                vg.gson.fromJson<DictWord>(
                                    dative,
                                    object : TypeToken<DictWord>() {}.type
                                )
                        }
                        // A collected entry with no usable sentence is added to the uwid list,
                        // which makes the callback report true.
                        if (wItem.sentence == null) {
                            vg.getUwidList().add(wItem.uwid!!)
                            cur.moveToNext()
                            continue
                        } else {
                            // The joined collectHead overrides the one inside the parsed or cached
                            // sentence only when it is non-empty.
                            if (!collectHead.isNullOrEmpty()) {
                                wItem.sentence?.collectHead = collectHead
                            }
                        }
                        // Only resolved sentences reach this point, so the shuffle for 10016 never
                        // sees an unresolved entry.
                        sentences.add(wItem)

                        // Sort codes without a branch here still reach the random-header step
                        // below only when they equal 10016; for other codes no headers are built.
                        when (sort) {
                            10010, 10011 -> {
                                //按字母分组
                                title = if (wItem.sentence?.collectHead.isNullOrEmpty()) {
                                    if (!wItem.sentence?.key.isNullOrEmpty()) {
                                        wItem.sentence?.key?.firstOrNull()?.uppercaseChar()
                                            .toString()
                                    } else {
                                        if (!wItem.sentence?.word.isNullOrEmpty()) {
                                            wItem.sentence?.word?.firstOrNull()?.uppercaseChar()
                                                .toString()
                                        } else {
                                            wItem.sentence?.collectHead.orEmpty()
                                        }
                                    }
                                } else {
                                    wItem.sentence?.collectHead.orEmpty()
                                }
                                // Makes sure the map key is never null; sentences with no usable
                                // head share the "" group.
                                if (title.isNullOrEmpty()) title = ""
                                // The map preserves insertion order, but the groups are re-sorted
                                // below, so that order is not what the user sees.
                                if (letter_title_map[title] == null) {
                                    letter_title_map[title] = ArrayList()
                                }
                                letter_title_map[title]?.add(wItem)
                            }

                            10012, 10013 -> {
                                // Same day grouping as in loadWordCollection, using the default
                                // locale and time zone.
                                sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                                time = modify_time * times
                                date = Date(time)
                                date_ex = sdf.format(date)

                                // isNullOrEmpty covers the first row, when s is still null, so the
                                // first sentence always opens a header.
                                if (s.isNullOrEmpty() || s != date_ex) {
                                    s = date_ex
                                    // 一个节点（父）
                                    sgTitle = ExpandableTitleItem(date_ex)
                                    titleItemList.add(sgTitle)
                                }

                                val subItem = FavoriteItem(wItem)
                                // 节点的子项（一个子项）
                                subItem.position = ++count
                                sgTitle?.addSubItem(subItem)
                                sgTitle?.num = "" + sgTitle?.subItems?.size

                                // Unlike the word loader there is no seen-check here, so a uwid
                                // appearing twice is cached twice.
                                vg.cache.add(subItem)
                                vg.getWordList().add(wItem.uwid!!)
                            }

                            else -> {
                            }
                        }

                        cur.moveToNext()
                    }

                    /** 如果按英文字母排序  */
                    if (sort == 10010 || sort == 10011) {
                        // Header letters are sorted as plain strings, so "" comes first in
                        // ascending order and last in descending; within a letter, sentences keep
                        // the cursor's collectHead order.
                        val titles: List<String> = if (sort == 10010) {
                            letter_title_map.keys.sorted()
                        } else {
                            letter_title_map.keys.sortedDescending()
                        }
                        // Headers and the running count are produced only here for letter sorts,
                        // after the cursor has been fully read.
                        titles.forEach { title ->
                            val letterTitle = ExpandableTitleItem(title)
                            titleItemList.add(letterTitle)
                            // num is rewritten after each add, so it ends equal to the group's
                            // size.
                            letter_title_map[title]?.forEach { item ->
                                val subItem = FavoriteItem(item)
                                // 节点的子项（一个子项）
                                subItem.position = ++count
                                letterTitle.addSubItem(subItem)
                                letterTitle.num = "" + letterTitle.subItems?.size

                                vg.cache.add(subItem)
                                vg.getWordList().add(item.uwid!!)
                            }
                        }
                    }

                    // 随机排序时，会有大量的数据，放在一个节点（父）
                    if (sort == 10016 && sentences.isNotEmpty()) {
                        // One header from the title_random resource holds every resolved sentence
                        // in shuffled order.
                        title =
                            BaseApplication.instance.getString(R.string.title_random)
                        // Shuffles in place; sentences was filled in cursor order, and the 10016
                        // query has no ORDER BY.
                        java.util.Collections.shuffle(sentences)
                        sgTitle = ExpandableTitleItem(title)

                        for (wItem in sentences) {
                            val subItem = FavoriteItem(wItem)
                            // 节点的子项（一个子项）
                            subItem.position = ++count
                            sgTitle.addSubItem(subItem)
                            // The cache and word list follow the shuffled order, matching the
                            // header's children.
                            vg.cache.add(subItem)
                            vg.getWordList().add(wItem.uwid!!)
                        }
                        sgTitle.num = "" + sgTitle.subItems?.size
                        titleItemList.add(sgTitle)
                    }
                }

                // false means every collected entry resolved to a sentence; true means at least
                // one uwid is still waiting for data. The callback is skipped when an exception is
                // thrown before this point.
                if (vg.getUwidList().isEmpty()) {
                    callback?.invoke(false)
                } else {
                    callback?.invoke(true)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(tagName, e)
            } finally {
                // Closes whichever cursor cur holds last; the first cursor was already closed
                // before reuse.
                WelderexAppDBApi.closeCursor(cur)
            }
            // Declared nullable but always returns the list built above, which may be empty.
            return titleItemList
        }
    }

}
