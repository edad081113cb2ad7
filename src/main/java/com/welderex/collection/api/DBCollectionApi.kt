/*
 * Stores and reads the logged-in user's collections (rows of table_scb_categoery_new), the words
 * saved in them (table_scb_word_new), word familiarity levels (table_familiar) and user labels
 * (table_user_label), always filtering by the uid that WelderexAppAccountApi reports at call time.
 * Word and category rows written locally get state 2 and the current timestamp. A removed word
 * whose row has state 1, or has no row, is deleted. Any other removed word is kept with state 3,
 * and the collection queries written here skip state 3. After a change, most mutators call
 * favoriteDataChange, which broadcasts the type and fid so listeners can reload. Each type's
 * default and selected fids are kept in preferences through PreferenceDelegate6, while
 * getFavoriteSyncData, getMemoSyncData and mergeFamiliarSyncData turn the same tables into
 * "time|value" JSON payloads and back.
 */
package com.welderex.collection.api

import android.content.Intent
import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.pojo.FamiliarInfo
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.pojo.FavoriteWord
import com.welderex.collection.repo.CollectionRepository
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.CjkText
import welderex.hub.DateUtils
import welderex.hub.DialogHelper
import welderex.hub.FamiliarRepository
import welderex.hub.HubDatabase
import welderex.hub.LogTags3
import welderex.hub.PreferenceDelegate6
import welderex.hub.ReceiverActions
import welderex.hub.SyncVersionStore
import org.json.JSONArray
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap

/**
 * DBCollectionApi has no instance state; every entry point sits in the companion object, so
 * callers use it like a static facade and never construct it.
 */
class DBCollectionApi {
    companion object {
        /**
         * Lazily resolved simple class name, used as the tag for the "[scb]-[bdc]" trace line that
         * most methods log on entry.
         */
        private val TAG: String by lazy { DBCollectionApi::class.java.simpleName }

        /**
         * Creates the category for a book with fid 70000 + dtype, so dtype 12 gives fid 70012. The
         * fid never changes across retries; only the name does. When newCategory returns null, the
         * method calls itself with "*" appended to the untrimmed name, e.g. "Verbs", then
         * "Verbs*", then "Verbs**". It recurses until a category comes back.
         */
        fun addBookCollection(type: Int, dtype: Int, collectionName: String): FavoriteCategory {
            WelderexLogApi.error(TAG, "[scb]-[bdc] addBookCollection() type=$type dtype=$dtype collectionName=$collectionName")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // The repository receives the trimmed name, so "  Verbs " is stored as "Verbs".
            val newCategoery =
                CollectionRepository.newCategory(type, uid, 70000 + dtype, collectionName.trim())
            return newCategoery ?: addBookCollection(type, dtype, "$collectionName*")
        }

        /**
         * Adds uwid to a book's collection, always as type 1. bookId must parse as an Int; "305"
         * maps to fid 70305, and a non-numeric id returns with no effect. The callback receives
         * the fid and runs only when the add path is taken.
         */
        fun addBookCollectionWord(uwid: String, bookId: String, callback: (Int) -> Unit) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] addBookCollectionWord() uwid=$uwid bookId=$bookId")
            val curXTypeFrom = bookId.toIntOrNull() ?: return
            val fid = 70000 + curXTypeFrom
            // Skips words already live in that fid (any row whose state is not 3). Also skips the
            // fid 99999, which bookId "29999" would produce and which getDefaultCollectionFid uses
            // as its not-found result.
            if (isWordInCollection(fid, uwid) || fid == 99999) {
                return
            }
            addCollectionWord(1, fid, uwid)
            // addCollectionWord reports nothing back, so the callback fires even if its
            // transaction failed.
            callback(fid)
        }

        /**
         * Creates a user collection whose fid comes from the "get_new_fid" preference counter. The
         * counter starts at -1 and drops by one per call, so successive collections get -1, -2,
         * -3. Returns whatever newCategory returned, which may be null. When the type had no live
         * category before the call and its default fid cannot be resolved, the new fid is also
         * stored as the type's default.
         */
        fun addCollectionFid(type: Int, collectionName: String): FavoriteCategory? {
            WelderexLogApi.error(TAG, "[scb]-[bdc] addCollectionFid() type=$type collectionName=$collectionName")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // Read through PreferenceDelegate6, with -1 as the value while the key is still unset.
            val newFid: Int by PreferenceDelegate6("get_new_fid", -1)
            var cursor: Cursor? = null
            var isExist = false
            try {
                // Only whether at least one live category of this type exists matters; the row
                // itself is never read. Any failure leaves isExist false.
                cursor = HubDatabase.DatabaseOps.getDatabase(false)
                    ?.rawQuery("select * from table_scb_categoery_new where type=? and uid=? and state!=?;",
                        arrayOf(type.toString(), uid, "3")
                    )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    isExist = true
                    cursor!!.moveToFirst()
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            val newCollection =
                CollectionRepository.newCategory(type, uid, newFid, collectionName.trim())
            // isExist was computed before the category was created, so the check below looks at
            // the collections that existed before this call.
            val defaultFid = getDefaultCollectionFid(type)
            // 99999 is what getDefaultCollectionFid returns when the stored default fid has no
            // category (or the key is unset and the built-in default is missing).
            if (!isExist && defaultFid == 99999) {
                // Same key mapping as getDefaultCollectionFid, initDefaultCollectionFid and
                // updateDefaultCollectionFid: type 1 → "default_scb_fid", 7 →
                // "default_phrase_fid", anything else → "default_sentence_fid".
                val defaultKey: String = when (type) {
                    1 -> {
                        "default_scb_fid"
                    }
                    7 -> {
                        "default_phrase_fid"
                    }
                    else -> {
                        "default_sentence_fid"
                    }
                }

                PreferenceDelegate6.putValue(newFid, defaultKey)
            }
            // The counter moves on even when newCategory returned null, so a failed attempt still
            // uses up its fid; if -3 fails, the next call uses -4.
            PreferenceDelegate6.putValue(newFid - 1, "get_new_fid")
            // Listeners are notified only when a category object came back.
            if (newCollection != null) {
                favoriteDataChange(type, newFid)
            }
            return newCollection
        }

        /**
         * Adds one word to fid as state 2 and stamps the owning category with the same time and
         * state. Both statements run in a single transaction, so neither lands without the other.
         * A null or empty uwid returns before any database or preference work.
         */
        fun addCollectionWord(type: Int, fid: Int, uwid: String?) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] addCollectionWord() type=$type fid=$fid uwid=$uwid")
            if (uwid == null || uwid.isEmpty()) {
                return
            }
            // Red-point preference key per fid and type; fid 50001 with type 1 gives
            // "red_point_collection_item_fid_50001_1".
            val xmlKey = "red_point_collection_item_fid_" + fid + "_" + type
            val store = CollectionRepository
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var isSuccess = false
            // CollectionRepository serves as the lock object. addCollectionWord,
            // moveCollectionWordList, removeCollectionWord, removeCollectionWordList and
            // renameCollectionFid all lock on it, so their read-then-write steps on these tables
            // do not interleave.
            synchronized(store) {
                try {
                    // When no database is returned, nothing is written and isSuccess stays false,
                    // so no red point or broadcast follows.
                    val db = HubDatabase.DatabaseOps.getDatabase(true)

                    if (db != null) {
                        try {
                            WelderexLogApi.dLog("[db] transaction()")
                            // endTransaction in the finally block commits only if
                            // setTransactionSuccessful was reached. An exception from either
                            // execSQL rolls back both statements and is then logged by the outer
                            // catch.
                            db.beginTransaction()
                            val now = WelderexAppEnvApi.getTs()
                            val sql = "replace into table_scb_word_new(uid,uwid,type,fid,modify_time,state) VALUES(?,?,?,?,?,?);"
                            val categorySql = "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;"
                            // REPLACE overwrites a row that conflicts on the table's unique
                            // constraints instead of failing. A word re-added after removal
                            // therefore comes back as state 2.
                            db.execSQL(sql, arrayOf(uid, uwid, type, fid, now, 2))
                            // Touching the category gives it a fresh modify_time and state 2
                            // whenever one of its words changes.
                            db.execSQL(categorySql, arrayOf(now, 2, uid, type, fid))
                            db.setTransactionSuccessful()
                            isSuccess = true
                        } finally {
                            db.endTransaction()
                            WelderexLogApi.dLog("[db] endTransaction()")
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
                }
            }
            // The red point and the broadcast follow only a successful transaction.
            if (isSuccess) {
                PreferenceDelegate6.putValue(true, xmlKey)
                favoriteDataChange(type, fid)
            }
        }

        /**
         * Adds a word to a book collection, creating the category first when needed. For fid 70042
         * with no category of this type, addBookCollection builds one from bookId 42 and
         * bookTitle, which again yields fid 70042. A fid of exactly 70000 or below skips creation.
         */
        fun addCollectionWordForBook(type: Int, fid: Int, uwid: String?, bookTitle: String): Boolean {
            WelderexLogApi.error(TAG, "[scb]-[bdc] addCollectionWordForBook() type=$type fid=$fid uwid=$uwid bookTitle=$bookTitle")
            val bookId: Int = fid - 70000
            // getCollectionByFid is checked first, so an existing book category is never renamed
            // or duplicated here.
            if (fid > 70000 && getCollectionByFid(type, fid) == null) {
                addBookCollection(type, bookId, bookTitle)
            }

            addCollectionWord(type, fid, uwid)
            // Always returns true, including when uwid was empty or the insert failed inside
            // addCollectionWord.
            return true
        }

        /**
         * Bulk add that hands all uwids to CollectionRepository.replaceWords. Unlike
         * addCollectionWord, it takes no lock here and opens no transaction of its own. An empty
         * list returns before any flag, write or broadcast.
         */
        fun addCollectionWordsList(type: Int, fid: Int, uwids: List<String>) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] addCollectionWordsList() type=$type fid=$fid uwids=${uwids.size}")
            if (uwids.isEmpty()) {
                return
            }

            val xmlKey = "red_point_collection_item_fid_" + fid + "_" + type
            // The red-point flag is set before the write and does not depend on its outcome.
            PreferenceDelegate6.putValue(true, xmlKey)
            val store = CollectionRepository
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // replaceWords returns nothing, so the broadcast below follows every non-empty call.
            store.replaceWords(uid, type, fid, uwids)
            favoriteDataChange(type, fid)
        }

        /**
         * Adds a word to the fixed reading collection, fid 58207, of the given type. The
         * collection is created first if missing, using the R.string.module_name_reading text. A
         * null or empty uwid returns at once.
         */
        fun addReadingCollectionWord(type: Int, uwid: String?) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] addReadingCollectionWord type=$type uwid=$uwid")
            if (uwid == null || uwid.isEmpty()) {
                return
            }

            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // The lookup is by type, fid and uid, so each type has its own 58207 collection.
            val readingCategory = CollectionRepository.getCategory(type, 58207, uid)
            if (readingCategory == null) {
                val name: String = AppBaseApplication.getInstance().getString(R.string.module_name_reading)
                // The creation result is not checked; addCollectionWord runs whether or not the
                // category now exists.
                CollectionRepository.newCategory(type, uid, 58207, name)
            }
            // On success, addCollectionWord already sets this same red-point key and broadcasts.
            // The lines below then repeat both unconditionally, so listeners can receive two
            // broadcasts for fid 58207.
            addCollectionWord(type, 58207, uwid)

            val xmlKey = "red_point_collection_item_fid_58207_$type"
            // For type 1 this sets "red_point_collection_item_fid_58207_1".
            PreferenceDelegate6.putValue(true, xmlKey)
            favoriteDataChange(type, 58207)
        }

        /**
         * 在当前页面弹出新建收藏夹的输入框，确认后把输入的名字交给 callback
         */
        fun showAddCollectionDialog(callback: (String) -> Unit) {
            DialogHelper.showInputDialog(
                AppBaseApplication.application.currentActivity,
                R.string.category_add_cateName_isNull,
                callback
            )
        }

        /**
         * The broadcast contract every mutator here relies on. The action comes from
         * ReceiverActions.favoriteReceiverAction, and the extras are the int keys
         * "favorite_fid_event" and "favorite_type_event". Receivers must read those exact names.
         */
        fun favoriteDataChange(type: Int, fid: Int) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] favoriteDataChange type=$type fid=$fid")
            val action: String = ReceiverActions.favoriteReceiverAction
            val intent = Intent(action)
            // Carries one fid per broadcast. A move between two collections reports only its
            // target fid.
            intent.putExtra("favorite_fid_event", fid)
            intent.putExtra("favorite_type_event", type)
            // Sent from the application context, so it does not need a live activity.
            AppBaseApplication.getInstance().sendBroadcast(intent)
        }

        /**
         * Thin wrapper over FamiliarRepository.queryLevel for the current uid; all lookup and
         * default logic lives there.
         */
        fun findWordFamiliar(uwid: String): Int {
            WelderexLogApi.error(TAG, "[scb]-[bdc] findWordFamiliar() uwid=$uwid")
            return FamiliarRepository.queryLevel(WelderexAppAccountApi.getCurrentLoginUserUid(), uwid)
        }

        /**
         * Returns the tag of the first table_user_label row matching uid, type and domain. The
         * query has no state filter. Returns null when there is no row, no database, or the query
         * throws. The value is whatever updateWordLabel stored from its uwid argument.
         */
        fun findWordLabel(type: Int, domain: String): String? {
            WelderexLogApi.error(TAG, "[scb]-[bdc] findWordLabel type=$type domain=$domain")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var label: String? = null
            var cursor: Cursor? = null
            try {
                cursor = HubDatabase.DatabaseOps.getDatabase(false)
                    ?.rawQuery("select tag from table_user_label where uid=? and type=? and domain=?;",
                        arrayOf(uid, type.toString(), domain)
                    )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    // Column 0 is the only selected column, tag.
                    label = cursor!!.getString(0)
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LogTags3.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return label
        }

        /**
         * Lists every live uwid of a type across all live categories. A word counts only if its
         * own state is not 3 and its fid belongs to a category of the same uid and type whose
         * state is not 3. A word saved in two collections appears twice, because the query has no
         * DISTINCT.
         */
        fun getAllCollectionWordUwids(type: Int): List<String> {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getAllCollectionWordUwids() type=$type")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val uwids = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                // The subquery keeps words in deleted collections (category state 3) out even when
                // the word rows themselves are still live.
                cursor = HubDatabase.DatabaseOps.getDatabase(false)
                    ?.rawQuery("select uwid from table_scb_word_new where uid=? and type=? and state!=? and fid in ( select fid from table_scb_categoery_new where uid=? and type=? and state!=?)",
                        arrayOf(uid, type.toString(), "3", uid, type.toString(), "3")
                    )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val uwid: String? = cursor!!.getString(cursor!!.getColumnIndex("uwid"))
                        // Rows with a NULL uwid are skipped rather than added as null.
                        if (uwid != null) {
                            WelderexAppEnvApi.getAtypeId()
                            uwids.add(uwid)
                        }

                        cursor!!.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // On an exception, the uwids read before the failure are still returned.
            return uwids
        }

        /**
         * Looks up one category for the current uid; whether deleted categories count is decided
         * inside CollectionRepository.getCategory.
         */
        fun getCollectionByFid(type: Int, fid: Int): FavoriteCategory? {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionByFid() type=$type fid=$fid")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            return CollectionRepository.getCategory(type, fid, uid)
        }

        /**
         * Returns live categories of a type, each with its count of live words. Rows come back
         * ordered by fid ascending and are then rearranged. Non-negative fids keep ascending
         * order, except that 50001, 50006 and 50007 are each inserted at index 0; reading 50001,
         * 50006, 50007 gives [50007, 50006, 50001, …]. Negative fids are collected separately,
         * reversed and appended, so -5, -3, -1 end up as -1, -3, -5. That puts user collections
         * from the -1, -2… counter in creation order.
         */
        fun getCollectionList(type: Int, gtype: String = WelderexAppEnvApi.getGtypeId().toString()): MutableList<FavoriteCategory> {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionList() type=$type gtype=$gtype")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            WelderexLogApi.info(CollectionRepository.getLogTag(), "getCollectionList  type = $type  uid = $uid gtype = $gtype")
            val retList = ArrayList<FavoriteCategory>()
            val specialList = ArrayList<FavoriteCategory>()
            var cursor: Cursor? = null
            try {
                val database = HubDatabase.DatabaseOps.getDatabase(false)
                // The outer query selects every column, so the getColumnIndex lookups below depend
                // on the column names type, fid, state, name and modify_time.
                cursor = database?.rawQuery("select * from table_scb_categoery_new where type=? and uid=? and state!=? order by fid asc;",
                    arrayOf(type.toString(), uid, "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val temp = FavoriteCategory()
                        temp.type = cursor!!.getInt(cursor!!.getColumnIndex("type"))
                        temp.fid = cursor!!.getInt(cursor!!.getColumnIndex("fid"))
                        temp.state = cursor!!.getInt(cursor!!.getColumnIndex("state"))
                        val scbName: String = cursor!!.getString(cursor!!.getColumnIndex("name"))
                        // The literal "#50006" is removed anywhere in the stored name, so
                        // "Default#50006" is shown as "Default".
                        temp.name = scbName.replace("#50006", "")

                        temp.modify_time = cursor!!.getLong(cursor!!.getColumnIndex("modify_time"))
                        TextUtils.isEmpty(temp.name)
                        // A second query on the same database runs for each category while the
                        // outer cursor is still open. It counts that fid's words whose state is
                        // not 3.
                        val cursorList =
                            if (database != null) database.rawQuery("select count(uwid) from table_scb_word_new where uid=? and type=? and fid=? and state!=?;",
                                arrayOf(uid, type.toString(), temp.fid.toString(), "3")
                            ) else null

                        // A category is added to either list only inside this branch, that is,
                        // only when its count cursor is non-empty.
                        if (WelderexAppDBApi.isCursorNotEmpty(cursorList)) {
                            cursorList?.moveToFirst()
                            val num = cursorList?.getInt(0)
                            WelderexAppDBApi.closeCursor(cursorList)
                            // A null count becomes 0.
                            temp.num = num ?: 0
                            // Negative fids go to the end; the default collections go first
                            if (temp.fid < 0) {
                                specialList.add(temp)
                            } else if (temp.fid != 50001 && temp.fid != 50006 && temp.fid != 50007) {
                                retList.add(temp)
                            } else {
                                retList.add(0, temp)
                            }
                        }
                        cursor!!.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
                retList.clear()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            // Reversing turns the ascending read order of negative fids into descending order
            // (closest to zero first) before they are appended after all non-negative fids.
            Collections.reverse(specialList)
            retList.addAll(specialList)
            WelderexLogApi.info(CollectionRepository.getLogTag(), "categories.size = " + retList.size)
            return retList
        }

        /**
         * Maps type codes to the names used in sync version tags: 0 favorite, 1 scb, 2 fx, 3 memo,
         * 4 progress, 5 sentence, 6 wrongset, 7 phrase. Any other code gives "####".
         * getTypeByCollectionName is the reverse mapping, except that it maps unknown names to 1.
         */
        fun getCollectionNameByType(type: Int): String {
            var retResult = "####"
            when (type) {
                0 -> retResult = "favorite"
                1 -> retResult = "scb"
                2 -> retResult = "fx"
                3 -> retResult = "memo"
                4 -> retResult = "progress"
                5 -> retResult = "sentence"
                6 -> retResult = "wrongset"
                7 -> retResult = "phrase"
                else -> {}
            }
            return retResult
        }

        /**
         * Delegates the grouped sentence list to CollectionRepository.loadCollectionSubitems. A
         * null gtype falls back to the environment's current gtype id as text.
         */
        fun getCollectionSentenceListBySortWithTitle(
            gtype: String?, type: Int, fid: Int, sortType: String, viewModel: CollectionViewModel, callback: ((Boolean) -> Unit)?
        ): MutableList<MultiItemEntity>? {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionSentenceListBySortWithTitle() type=$type fid=$fid sortType=$sortType")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // The fallback is read on every call, so it follows later changes to the environment's
            // gtype.
            val gt = gtype ?: WelderexAppEnvApi.getGtypeId().toString()
            return CollectionRepository.loadCollectionSubitems(uid, gt, type, fid, sortType, viewModel, callback)
        }

        /**
         * Loads one collection's words as flat list items in the order set by sortType. "10010"
         * and "10011" sort by uwid ascending and descending. "10012" and "10013" sort by
         * modify_time descending and ascending. "10014" and "10015" sort by familiarity level
         * ascending and descending. "10016" applies no order and shuffles after loading. Each item
         * carries the word data from viewModel.fetchWord.
         */
        fun getCollectionWordListBySort(
            type: Int,
            fid: Int,
            sortType: String,
            viewModel: CollectionViewModel
        ): List<CollectionSubstanceSubitemOne<IInsideWord>> {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionWordListBySort() type=$type fid=$fid sortType=$sortType")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val retList = ArrayList<CollectionSubstanceSubitemOne<IInsideWord>>()
            var cursor: Cursor? = null
            try {
                val database = HubDatabase.DatabaseOps.getDatabase(true)
                // All seven queries select the same six columns in the same order, which the
                // positional getters below rely on. The LEFT JOIN keeps words that have no
                // table_familiar row for this uid. Any other sortType has no query text.
                val sql = when (sortType) {
                    "10010" ->
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.uwid asc;"
                    "10011" ->
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.uwid desc;"
                    "10012" ->
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time desc;"
                    "10013" ->
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time asc;"
                    "10014" ->
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by table_familiar.level asc;"
                    "10015" ->
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by table_familiar.level desc;"
                    "10016" ->
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=?;"
                    else -> null
                }
                cursor = database?.rawQuery(sql, arrayOf(uid, type.toString(), fid.toString()))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val word = FavoriteWord<IInsideWord>()
                        word.uwid = cursor!!.getString(0)
                        word.type = cursor!!.getInt(1)
                        word.fid = cursor!!.getInt(2)
                        word.modify_time = cursor!!.getLong(3)
                        word.state = cursor!!.getInt(4)
                        word.familiar = cursor!!.getInt(5)
                        // Levels of 0 or less become 1, e.g. 0 → 1, while 3 stays 3.
                        if (word.familiar <= 0) {
                            word.familiar = 1
                        }
                        // State-3 rows are filtered here in code rather than in SQL, so they still
                        // take part in the ordering but never reach the list or the fetchWord
                        // call.
                        if (word.state != 3) {
                            word.insideData = viewModel.fetchWord(word.uwid.toString(), ".dict")
                            retList.add(CollectionSubstanceSubitemOne(word))
                        }
                        cursor!!.moveToNext()

                    }
                    // The random order is applied after loading, so each call yields a new
                    // permutation.
                    if (sortType == "10016") {
                        Collections.shuffle(retList)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return retList
        }

        /**
         * Builds a titled, grouped list for one collection, using the same sortType codes as
         * getCollectionWordListBySort. It first clears viewModel.cachedWords and
         * viewModel.pendingUwids, then refills them in display order. Read them only after this
         * returns. Items are numbered 1, 2, 3… in one running sequence across all groups. gtype is
         * resolved here but does not affect the query.
         */
        fun getCollectionWordListBySortByTitle(
            type: Int?,
            fid: Int?,
            sortType: String?,
            gtype: String?,
            viewModel: CollectionViewModel
        ): List<MultiItemEntity> {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionWordListBySortByTitle() type=$type fid=$fid sortType=$sortType")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val gt = gtype ?: WelderexAppEnvApi.getGtypeId().toString()
            val retList = ArrayList<MultiItemEntity>()
            // These are the view model's own lists, cleared and filled in place, so anything
            // already holding them sees the new contents.
            val cachedWords = viewModel.cachedWords
            cachedWords.clear()
            val pendingUwids = viewModel.pendingUwids
            pendingUwids.clear()
            var cursor: Cursor? = null
            try {
                // Incremented before use, so the first word gets position 1.
                var position = 0
                val database = HubDatabase.DatabaseOps.getDatabase(false)
                // The same query set as getCollectionWordListBySort. Any other sortType has no
                // query text, so the list comes back empty.
                val sql = when (sortType) {
                    "10010" -> "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.uwid asc;"
                    "10011" -> "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.uwid desc;"
                    "10012" -> "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time desc;"
                    "10013" -> "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time asc;"
                    "10014" -> "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by table_familiar.level asc;"
                    "10015" -> "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by table_familiar.level desc;"
                    "10016" -> "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=?;"
                    else -> null
                }

                // Collects every live word in query order. Only the random sort ("10016") turns it
                // into a group below.
                val tempList = ArrayList<FavoriteWord<IInsideWord>>()

                cursor = database?.rawQuery(sql, arrayOf(uid, type.toString(), fid.toString()))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()

                    while (!cursor!!.isAfterLast) {
                        val word = FavoriteWord<IInsideWord>()
                        word.uwid = cursor!!.getString(0)
                        word.type = cursor!!.getInt(1)
                        word.fid = cursor!!.getInt(2)
                        word.modify_time = cursor!!.getLong(3)
                        word.state = cursor!!.getInt(4)
                        word.familiar = cursor!!.getInt(5)
                        // This clamp differs from the flat list: any level below 4 becomes 1, so
                        // 0, 2 and 3 all show as 1 and only 4 and above keep their value.
                        if (word.familiar < 4) {
                            word.familiar = 1
                        }

                        // Deleted (state 3) words are left out before their data is fetched or a
                        // title is computed.
                        if (word.state != 3) {
                            word.insideData = viewModel.fetchWord(word.uwid.toString(), ".dict")
                            tempList.add(word)
                            // 按排序方式分组：时间轴按收藏日期，熟悉度按级别，综合排序按首字母
                            val title = when (sortType) {
                                "10012", "10013" -> DateUtils.DateFormatter.formatDate(word.modify_time * 1000)
                                "10014", "10015" -> word.familiar.toString()
                                "10010", "10011" -> word.insideData?.collectHead?.takeIf { it.isNotEmpty() }
                                    ?: word.insideData?.key?.firstOrNull()?.uppercase().orEmpty()
                                else -> null
                            }
                            // "10016" and unknown codes yield a null title, so those rows skip
                            // grouping here. An empty head still produces the non-null title ""
                            // and is grouped under it.
                            if (title != null) {
                                // A new group starts only when the title differs from the last
                                // group's title, so grouping depends on consecutive rows. Heads A,
                                // A, B give groups A (2) and B (1). Because "10010" sorts by uwid
                                // and not by head, a title that reappears later starts a second
                                // group with the same title.
                                if ((retList.lastOrNull() as? CollectionSubstanceSubitemTitle<*>)?.title != title) {
                                    retList.add(CollectionSubstanceSubitemTitle<IInsideWord>(title))
                                }
                                // Only title entities are ever added to retList, so its last
                                // element is always the current group.
                                val subEntity = retList.last() as CollectionSubstanceSubitemTitle<IInsideWord>
                                val oneEntity = CollectionSubstanceSubitemOne<IInsideWord>(word)
                                // Pre-increment keeps the numbering 1-based and continuous across
                                // groups.
                                oneEntity.position = ++position
                                oneEntity.title = title
                                subEntity.addSubItem(oneEntity)
                                // The group's count text is refreshed after every addition, so it
                                // holds the final size once the loop ends.
                                subEntity.num = subEntity.subItems?.size.toString()
                                // cachedWords receives a clone, not the displayed entity, one per
                                // displayed word in the same order.
                                cachedWords.add(oneEntity.clone())
                                // A null uwid throws here. The catch then ends the load, and the
                                // groups built so far are returned.
                                pendingUwids.add(word.uwid!!)
                            }
                        }
                        cursor!!.moveToNext()
                    }

                    // 随机排序放在一个分组
                    if (sortType == "10016" && tempList.isNotEmpty()) {
                        // The random sort collects all words into one group titled with
                        // R.string.title_random.
                        val groupName: String = AppBaseApplication.getInstance().getString(R.string.title_random)
                        // Only the loaded words are shuffled; positions are assigned after the
                        // shuffle, so numbering follows the random order.
                        Collections.shuffle(tempList)
                        val subEntity = CollectionSubstanceSubitemTitle<IInsideWord>(groupName)
                        for (favoriteWord in tempList) {
                            val oneEntity = CollectionSubstanceSubitemOne<IInsideWord>(favoriteWord)
                            oneEntity.position = ++position
                            oneEntity.title = groupName
                            subEntity.addSubItem(oneEntity)
                            cachedWords.add(oneEntity.clone())
                            pendingUwids.add(favoriteWord.uwid!!)
                        }
                        subEntity.num = subEntity.subItems?.size.toString()
                        retList.add(subEntity)
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return retList
        }

        /**
         * Delegates to CollectionRepository.listWordUwids for the current uid; ordering and state
         * filtering are decided there.
         */
        fun getCollectionWordUwids(type: Int, fid: Int): List<String> {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionWordUwids() type=$type fid=$fid")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            return CollectionRepository.listWordUwids(type, fid, uid)
        }

        /**
         * Returns only the uwids for one collection, using the same sortType queries as the list
         * loaders. Rows with state 3 are dropped. Unlike the word-list loaders, "10016" is not
         * shuffled here, so it returns the query's unordered result.
         */
        fun getCollectionWordUwidsBySort(type: Int, fid: Int, sortType: String): List<String> {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getCollectionWordUwidsBySort() type=$type fid=$fid sortType=$sortType")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val retList = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val database = HubDatabase.DatabaseOps.getDatabase(false)
                val sql = when (sortType) {
                    "10010" -> {
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.uwid asc;"
                    }
                    "10011" -> {
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.uwid desc;"
                    }
                    "10012" -> {
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time desc;"
                    }
                    "10013" -> {
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by TABLE_SCB_WORD_NEW.modify_time asc;"
                    }
                    "10014" -> {
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by table_familiar.level asc;"
                    }
                    "10015" -> {
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=? order by table_familiar.level desc;"
                    }
                    "10016" -> {
                        "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.type,TABLE_SCB_WORD_NEW.fid,TABLE_SCB_WORD_NEW.modify_time,TABLE_SCB_WORD_NEW.state,table_familiar.level FROM table_scb_word_new LEFT JOIN table_familiar ON TABLE_SCB_WORD_NEW.uwid=table_familiar.uwid and TABLE_SCB_WORD_NEW.uid=table_familiar.uid WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=?;"
                    }
                    else -> {
                        null
                    }
                }
                cursor = database?.rawQuery(sql, arrayOf(uid, type.toString(), fid.toString()))

                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    val uiType = WelderexAppEnvApi.getAtypeId()
                    val gtype = WelderexAppEnvApi.getGtypeId().toString()

                    // Rows come back in SQL order, so the result keeps the requested sort.
                    while (!cursor!!.isAfterLast) {
                        val uwid = cursor!!.getString(0)
                        val state = cursor!!.getInt(4)

                        // Column 4 is state; deleted words are skipped without affecting the order
                        // of the rest.
                        if (state != 3) {
                            retList.add(uwid)
                        }
                        cursor!!.moveToNext()

                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return retList
        }

        /**
         * Resolves a type's default fid from preferences. Key and fallback are: type 1 →
         * "default_scb_fid"/50001, 7 → "default_phrase_fid"/50007, anything else (null included) →
         * "default_sentence_fid"/50006. The fid is returned when the category exists for that
         * type, or when needExistCheck is false. Otherwise the result is 99999. Example: type 7,
         * key unset, category 50007 missing → 99999.
         */
        fun getDefaultCollectionFid(type: Int?, needExistCheck: Boolean = true): Int {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getDefaultCollectionFid() type=$type needExistCheck=$needExistCheck")
            val defaultKey: String
            // The initial 50006 is overwritten in every branch below.
            var defaultValue = 50006
            when (type) {
                1 -> {
                    defaultKey = "default_scb_fid"
                    defaultValue = 50001
                }
                7 -> {
                    defaultKey = "default_phrase_fid"
                    defaultValue = 50007
                }
                else -> {
                    defaultKey = "default_sentence_fid"
                    defaultValue = 50006
                }
            }

            // The fallback value applies only while the preference key has never been written.
            val fid: Int by PreferenceDelegate6(defaultKey, defaultValue)
            val category = if (type != null) getCollectionByFid(type, fid) else null
            // A null type never looks up a category, so it returns 99999 unless needExistCheck is
            // false.
            return if (category != null || !needExistCheck) fid else 99999
        }

        /**
         * Builds the upload payload for one type: a JSONObject keyed by fid text, where each value
         * is an object holding "_ver" plus per-word entries. A category with state 3 sends "jj" as
         * "<modify_time>|0" and "if_name" as "<modify_time>|<name>", with no words. Any other
         * category lists its words as well. If an exception occurs, the fids added so far are
         * returned.
         */
        fun getFavoriteSyncData(syncType: Int, uid: String): JSONObject {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getFavoriteSyncData syncType=$syncType")
            val retResult = JSONObject()

            try {
                val categories = CollectionRepository.listCategories(syncType, uid)
                if (categories.isNotEmpty()) {
                    val categoryIterator: Iterator<*> = categories.iterator()
                    var categoryJson: JSONObject

                    while (categoryIterator.hasNext()) {
                        val category = categoryIterator.next() as FavoriteCategory
                        categoryJson = JSONObject()
                        val fid = category.fid.toString()
                        val stateCollection = category.state

                        // For type 1 and fid 50001 the tag is "scb_50001", and the version is then
                        // read under "user_tag_scb_50001".
                        val syncTag = getCollectionNameByType(syncType) + "_" + fid

                        val syncTags = if (syncTag.isEmpty()) { "user_tag"} else { "user_tag_$syncTag" }
                        val version = SyncVersionStore.instance.getVersion(uid, syncTags)
                        // A stored version without "|" gets the current timestamp prefixed, e.g.
                        // "7" becomes "<ts>|7". A version that already contains "|" is sent
                        // unchanged.
                        val syncVersion = if (!version.toString().contains("|")) {
                            WelderexAppEnvApi.getTs().toString() + "|" + version
                        } else {
                            version
                        }

                        categoryJson.put("_ver", syncVersion)
                        var syncString: String?
                        if (stateCollection == 3) {
                            // Deleted categories report only the time of the change, with 0 after
                            // the bar; their words are not listed.
                            syncString = String.format("%s|0", category.modify_time)
                            categoryJson.put("jj", syncString)
                            syncString =
                                String.format("%s|%s", category.modify_time, category.name)
                            categoryJson.put("if_name", syncString)
                            retResult.put(fid, categoryJson)
                        } else {
                            // A category still at state 0 sends neither "if_name" nor "jj", only
                            // "_ver" and its words. Any other state sends "jj" as
                            // "<modify_time>|1".
                            if (stateCollection != 0) {
                                syncString =
                                    String.format("%s|%s", category.modify_time, category.name)
                                categoryJson.put("if_name", syncString)
                                syncString =
                                    String.format("%s|1", category.modify_time)
                                categoryJson.put("jj", syncString)
                            }

                            // Words come from CollectionRepository.listWords for this fid, and
                            // each becomes a key equal to its uwid.
                            val wordList = CollectionRepository.listWords(syncType, category.fid, uid)
                            if (wordList.isNotEmpty()) {
                                val wordIterator: Iterator<*> = wordList.iterator()

                                while (wordIterator.hasNext()) {
                                    val word = wordIterator.next() as FavoriteWord<*>
                                    // A deleted word is sent as "<modify_time>|" with nothing
                                    // after the bar.
                                    if (word.state == 3) {
                                        syncString = word.uwid.toString()
                                        val removedValue = String.format("%s|", word.modify_time)
                                        categoryJson.put(syncString, removedValue)
                                    } else {
                                        var syncStr = ""
                                        // Live words are written only for sync types 1, 5 and 7,
                                        // as "<modify_time>|<state>". For any other type only
                                        // deleted words appear.
                                        when (syncType) {
                                            1 -> {
                                                syncStr = String.format("%s|%s", word.modify_time, word.state)
                                                categoryJson.put(word.uwid.toString(), syncStr)
                                            }
                                            5 -> {
                                                syncStr = String.format("%s|%s", word.modify_time, word.state)
                                                categoryJson.put(word.uwid.toString(), syncStr)
                                            }
                                            7 -> {
                                                syncStr = String.format("%s|%s", word.modify_time, word.state)
                                                categoryJson.put(word.uwid.toString(), syncStr)
                                            }
                                        }
                                    }
                                }
                            }

                            retResult.put(fid, categoryJson)
                        }
                    }
                }
            } catch (e: Exception) {
                // Logged and swallowed; the caller cannot tell a partial payload from a complete
                // one.
                WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
            }

            return retResult
        }

        /**
         * Builds the familiarity upload as {"50004": {"_ver": …, "<uwid>":
         * "<modify_time>|<level>"}}. Only table_familiar rows whose state is not 0 are included.
         * mergeFamiliarSyncData resets every row of the uid to 0, and local updates write 2, so
         * this covers changes made since the last merge.
         */
        fun getMemoSyncData(uid: String): JSONObject {
            WelderexLogApi.error(TAG, "[scb]-[bdc] getMemoSyncData()")
            val retResult = JSONObject()

            try {
                val memoJson = JSONObject()
                val collectionName = getCollectionNameByType(3)
                // getCollectionNameByType(3) is "memo", so the version is read under
                // "user_tag_memo".
                val syncTags = if (collectionName.isEmpty()) { "user_tag"} else { "user_tag_$collectionName" }
                val version = SyncVersionStore.instance.getVersion(uid, syncTags)
                // Same rule as in getFavoriteSyncData: a version without "|" is prefixed with the
                // current timestamp and "|".
                val syncVersion = if (!version.toString().contains("|")) {
                    WelderexAppEnvApi.getTs().toString() + "|" + version
                } else {
                    version
                }
                memoJson.put("_ver", syncVersion)
                val db = WelderexAppDBApi.getDatabase(false)
                // This reads through WelderexAppDBApi rather than HubDatabase, as the other
                // familiarity methods here do.
                val cursor = db?.rawQuery("select uwid,level,modify_time from table_familiar where uid=? and state!=?;",
                    arrayOf(uid, "0")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getInt(0)
                        val level = cursor.getInt(1)
                        val timestamp = cursor.getLong(2)
                        // uwid is read with getInt and written back as text, so keys are the
                        // integer form of the stored uwid.
                        memoJson.put(uwid.toString(), String.format("%s|%s", timestamp, level))
                        cursor.moveToNext()
                    }
                }

                WelderexAppDBApi.closeCursor(cursor)
                // Everything sits under the single key "50004", which mergeFamiliarSyncData also
                // uses in its version tag.
                retResult.put("50004", memoJson)
            } catch (e: Exception) {
                WelderexLogApi.exception(FamiliarRepository.tag, e)
            }

            return retResult
        }

        /**
         * Reverse of getCollectionNameByType. Null and unrecognised names give 1, e.g. "memo" → 3,
         * "Memo" → 1.
         */
        fun getTypeByCollectionName(collectionName: String?): Int {
            var retResult = 1
            if (collectionName != null) {
                // Dispatch is on the hash code, but each branch still compares the exact string,
                // so only an exact name changes the result.
                when (collectionName.hashCode()) {
                    -1680157803 -> if (collectionName == "wrongset") {
                        retResult = 6
                    }

                    -1001078227 -> if (collectionName == "progress") {
                        retResult = 4
                    }

                    -988963143 -> if (collectionName == "phrase") {
                        retResult = 7
                    }

                    3282 -> if (collectionName == "fx") {
                        retResult = 2
                    }

                    113682 -> if (collectionName == "scb") {
                        retResult = 1
                    }

                    3347770 -> if (collectionName == "memo") {
                        retResult = 3
                    }

                    1050790300 -> if (collectionName == "favorite") {
                        retResult = 0
                    }

                    1262736995 -> if (collectionName == "sentence") {
                        retResult = 5
                    }
                }
            }

            return retResult
        }

        /**
         * Thin wrapper: applying an incoming favorite payload, and the Boolean it returns, are
         * handled entirely by CollectionRepository.handleFavoriteSyncData.
         */
        fun handlerFavoriteSyncData(syncType: Int, sdata: JSONObject, uid: String): Boolean {
            WelderexLogApi.error(TAG, "[scb]-[bdc] handlerFavoriteSyncData syncType=$syncType")
            return CollectionRepository.handleFavoriteSyncData(syncType, sdata, uid)
        }

        /**
         * Gets or creates the category with a fixed fid, then stores that fid as the type's
         * default in every case, even when no category came back. The name is trimmed and runs of
         * whitespace collapse to one space, so "  My   words " becomes "My words".
         */
        fun initDefaultCollectionFid(type: Int, fid: Int, collectionName: String): FavoriteCategory? {
            WelderexLogApi.error(TAG, "[scb]-[bdc] initDefaultCollectionFid() type=$type fid=$fid collectionName=$collectionName")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // getOrCreateCategory decides whether an existing category with this fid is kept or
            // replaced.
            val def =
                CollectionRepository.getOrCreateCategory(type, fid, uid, collectionName.trim().replace(Regex("\\s+"), " "), "1069862401")
            val defaultKey: String = when (type) {
                1 -> "default_scb_fid"
                7 -> "default_phrase_fid"
                else -> "default_sentence_fid"
            }

            // Overwrites any default previously chosen through updateDefaultCollectionFid or
            // addCollectionFid.
            PreferenceDelegate6.putValue(fid, defaultKey)
            return def
        }

        /**
         * Ensures the three built-in collections exist: type 1 at fid 50001, type 7 at 50007 and
         * type 5 at 50006. Each is then made its type's default, so calling this resets all three
         * defaults.
         */
        fun initUserDefaultCollection() {
            WelderexLogApi.error(TAG, "[scb]-[bdc] initUserDefaultCollection()")
            val defaultScbName: String = AppBaseApplication.getInstance().getString(R.string.collection_name_default_scb_english)
            initDefaultCollectionFid(1, 50001, defaultScbName)

            val defaultPhraseName: String = AppBaseApplication.getInstance().getString(R.string.collection_name_default_scb_english)
            initDefaultCollectionFid(7, 50007, defaultPhraseName)

            val defaultSentenceName: String = AppBaseApplication.getInstance().getString(R.string.collection_name_default_sentence_english)
            initDefaultCollectionFid(5, 50006, defaultSentenceName)
        }

        /**
         * Checks whether uwid is live in one fid. type is not part of the query, so a match in any
         * type counts. Returns false for a null or empty uwid, when no database is available, or
         * when the query throws.
         */
        fun isWordInCollection(fid: Int, uwid: String?): Boolean {
            WelderexLogApi.error(TAG, "[scb]-[bdc] isWordInCollection fid=$fid uwid=$uwid")
            var bInCollection = false
            // Empty input returns before touching the uid or the database.
            if (uwid != null && uwid.isNotEmpty()) {
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                var cursor: Cursor? = null
                try {
                    cursor = HubDatabase.DatabaseOps.getDatabase(false)
                        ?.rawQuery("select * from table_scb_word_new where uid=? and fid=? and uwid=? and state!=?;", arrayOf(uid, fid.toString(), uwid, "3"))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        bInCollection = true
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                return bInCollection
            } else {
                return false
            }
        }

        /**
         * Returns a map with every requested uwid as a key. The value is 1 when the word has a
         * live row of this type in any fid, and 0 otherwise. Duplicate uwids in the input share
         * one key. An empty list gives an empty map without a query.
         */
        fun isWordsInCollection(type: Int, uwids: List<String>): HashMap<String, Int> {
            WelderexLogApi.error(TAG, "[scb]-[bdc] isWordsInCollection uwids=${uwids.size}")
            if (uwids.isEmpty()) {
                return HashMap()
            }
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val isExistMap = HashMap<String, Int>()
            var cursor: Cursor? = null
            try {
                // One placeholder per uwid: "(?,?,...);"
                val encodeUwid = StringBuilder()
                encodeUwid.append("(")
                val uwidIterator = uwids.iterator()

                while (uwidIterator.hasNext()) {
                    val e = uwidIterator.next()
                    encodeUwid.append("?")
                    encodeUwid.append(",")
                    // Pre-filling 0 lets words absent from the result keep an entry, and they stay
                    // 0 if the query fails.
                    isExistMap[e] = 0
                }
                // Drops the trailing comma; for three uwids the clause becomes "(?,?,?);". The
                // empty-list return above guarantees at least one "?".
                encodeUwid.deleteCharAt(encodeUwid.length - 1)

                val uwId = encodeUwid.toString() + ");"
                // Arguments line up with the placeholders: uid, type, "3", then the uwids in input
                // order. SQLite limits how many parameters one statement may bind, so a list
                // beyond that limit makes the query fail and every value stays 0.
                val args = arrayOf(uid, type.toString(), "3") + uwids.toTypedArray()
                cursor = HubDatabase.DatabaseOps.getDatabase(false)
                    ?.rawQuery("select * from table_scb_word_new where uid=? and type=? and state!=? and uwid in $uwId", args)

                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val uwidx: String = cursor!!.getString(cursor!!.getColumnIndex("uwid"))
                        isExistMap[uwidx] = 1
                        cursor!!.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return isExistMap
        }

        /**
         * Applies an incoming familiarity payload under the FamiliarRepository lock. Each entry is
         * "modify_time|level" keyed by uwid, and each one replaces that word's row with state 0.
         * Afterwards every familiar row of the uid is set to state 0. That includes rows not in
         * the payload, so getMemoSyncData stops reporting earlier local changes. The writes run
         * without a transaction, so rows written before a failure stay.
         */
        fun mergeFamiliarSyncData(familiarJson: JSONObject) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(FamiliarRepository) {
                try {
                    val db = WelderexAppDBApi.getDatabase(true)
                    // Builds "memo_50004", so a non-empty "ver" is saved under
                    // "user_tag_memo_50004".
                    val tag = StringBuilder()
                    tag.append(getCollectionNameByType(3))
                    tag.append("_")
                    tag.append(50004)
                    val syncTags: String = if (tag.toString().isEmpty()) { "user_tag"
                    } else { "user_tag_$tag"}
                    // optString returns "" for a missing "ver", and then no version is saved.
                    val version = familiarJson.optString("ver")

                    // The version is saved before any word rows are processed, so it is kept even
                    // if the merge below fails.
                    if (!TextUtils.isEmpty(version)) {
                        SyncVersionStore.instance.saveVersion(uid, syncTags, version)
                    }

                    val elementNames: JSONArray? = familiarJson.names()
                    if (elementNames != null) {
                        val count = elementNames.length()
                        for (nIndex in 0 until count) {
                            val anchorWordUwId = elementNames.getString(nIndex)
                            val data = familiarJson.optString(anchorWordUwId)
                            // Keys must be non-empty and pass CjkText.isNumeric, and their values
                            // must be non-empty. Other keys are skipped.
                            if (!TextUtils.isEmpty(anchorWordUwId) && CjkText.isNumeric(anchorWordUwId) && !TextUtils.isEmpty(data)) {
                                // Value format: "modify_time|level"
                                val separatorIndex = data.indexOf('|')
                                // A separator at index 0, as in "|3", or no separator at all,
                                // skips the entry.
                                if (separatorIndex > 0) {
                                    val levelText = data.substring(separatorIndex + 1)
                                    // A non-integer level such as "12|x" throws, ends the whole
                                    // merge in the catch below, and skips the final state reset.
                                    var level = Integer.parseInt(levelText)
                                    // Levels above 4 are capped, e.g. "123|6" stores level 4 with
                                    // modify_time "123". Values below 1 are stored as given.
                                    if (level > 4) {
                                        level = 4
                                    }

                                    if (db != null) {
                                        val modifyTime = data.substring(0, separatorIndex)
                                        // modify_time is the exact text before the first "|",
                                        // bound without conversion.
                                        db.execSQL(
                                            "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                            arrayOf(uid, anchorWordUwId, level, modifyTime, 0)
                                        )
                                    }
                                }
                            }
                        }
                    }

                    if (db != null) {
                        // Runs only after every entry was processed without an exception.
                        db.execSQL("update table_familiar set state=? where uid=?;", arrayOf(0, uid))
                    }
                } catch (e: Exception) {
                    // Logged and swallowed, so callers cannot tell whether the merge completed.
                    WelderexLogApi.exception(FamiliarRepository.tag, e)
                }
            }
        }

        /**
         * Moves or copies words to toFid inside one transaction under the CollectionRepository
         * lock. Each uwid is written to toFid as state 2. Unless copyMode is set, the source row
         * is then deleted when its state is 1 or it has no row, and otherwise marked state 3. Both
         * categories get a fresh modify_time and state 2. An empty list returns false without any
         * write or broadcast.
         */
        fun moveCollectionWordList(
            type: Int,
            fromFid: Int,
            toFid: Int,
            copyMode: Boolean = false,
            uwidList: List<String>
        ): Boolean {
            WelderexLogApi.error(TAG, "[scb]-[bdc] moveCollectionWordList() type=$type fromFid=$fromFid toFid=$toFid copyMode=$copyMode " + "uwidList=${uwidList.size}")
            val store = CollectionRepository
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var bResult = false
            // The lock is held for the whole loop, so other locked mutators cannot interleave
            // per-word steps.
            synchronized(store) {
                if (!uwidList.isEmpty()) {
                    try {
                        val db = HubDatabase.DatabaseOps.getDatabase(true)
                        if (db != null) {
                            try {
                                WelderexLogApi.dLog("[db] transaction()")
                                db.beginTransaction()
                                val now = WelderexAppEnvApi.getTs()
                                for (uwid in uwidList) {
                                    // The column order here is uid, type, uwid, which differs from
                                    // addCollectionWord; the arguments follow this list.
                                    db.execSQL("replace into table_scb_word_new(uid,type,uwid,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                        arrayOf(uid, type, uwid, toFid, now, 2))

                                    // In copy mode the source rows stay untouched.
                                    if (!copyMode) {
                                        var iWordStateFrom = -1
                                        val cursor: Cursor = db.rawQuery("select state from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                            arrayOf(uid, type.toString(), fromFid.toString(), uwid)
                                        )
                                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                            cursor.moveToFirst()
                                            iWordStateFrom = cursor.getInt(0)
                                        }
                                        WelderexAppDBApi.closeCursor(cursor)
                                        // -1 means the source row was not found. Missing rows and
                                        // state-1 rows are deleted, and any other state is kept as
                                        // 3 so a later sync upload can report the removal.
                                        if (iWordStateFrom < 0 || iWordStateFrom == 1) {
                                            db.execSQL("delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                                arrayOf(uid, type, fromFid, uwid))
                                        } else {
                                            db.execSQL("update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;",
                                                arrayOf(now, 3, uid, type, fromFid, uwid))
                                        }
                                    }
                                }
                                // One statement stamps both the source and the target category.
                                db.execSQL("update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and (fid=? or fid=?);",
                                    arrayOf(now, 2, uid, type, fromFid, toFid))
                                db.setTransactionSuccessful()
                            } finally {
                                db.endTransaction()
                                WelderexLogApi.dLog("[db] endTransaction()")
                            }
                        }
                        bResult = true
                    } catch (e: Exception) {
                        WelderexLogApi.exception(store.getLogTag(), e)
                    }
                }
            }

            // Only a completed transaction reaches the broadcast, and it names toFid only, so
            // listeners of the source collection get no separate event.
            if (bResult) {
                favoriteDataChange(type, toFid)
                if (type == 1) {
                    val uwids = getCollectionWordUwids(1, fromFid)
                    if (uwids.isEmpty()) {
                        val id = 60000 + fromFid
                        id.toString()
                    }
                }
            }

            return bResult
        }

        /**
         * Marks the collection deleted. If the type's selected fid pointed at it, the selection is
         * reset to 50001 for type 1, 50007 for type 7 and 50006 otherwise.
         */
        fun removeCollectionFid(type: Int, fid: Int) {
            // The word rows of the collection are not changed here; only the category is marked
            // deleted by the repository.
            WelderexLogApi.error(TAG, "[scb]-[bdc] removeCollectionFid() type=$type fid=$fid")
            // The mark uses the current uid, so collections of other accounts with the same fid
            // are unaffected.
            CollectionRepository.markCategoryDeleted(type, fid, WelderexAppAccountApi.getCurrentLoginUserUid())
            getDefaultCollectionFid(type)
            // Key and fallback per type: "selected_scb_fid"/50001 for 1,
            // "selected_phrase_fid"/50007 for 7, "selected_sentence_fid"/50006 otherwise. Reading
            // testFid gives the stored selection or that fallback.
            var testFid: Int by PreferenceDelegate6(when (type) {
                1 -> {
                    "selected_scb_fid"
                }
                7 -> {
                    "selected_phrase_fid"
                }
                else -> {
                    "selected_sentence_fid"
                }
            }, when (type) {
                1 -> {
                    50001
                }
                7 -> {
                    50007
                }
                else -> {
                    50006
                }
            })

            // Assigning through the delegate stores the reset only when the deleted fid was the
            // selection; a different selection is left alone.
            if (testFid == fid) {
                testFid = if (type == 1) { 50001} else if (type == 7) { 50007} else { 50006}
            }

            // The broadcast carries the removed fid, so listeners must handle an event for a
            // collection that is now deleted.
            favoriteDataChange(type, fid)
            if (type == 1) {
                val uwids = getCollectionWordUwids(1, fid)
                if (uwids.isEmpty()) {
                    val id = 60000 + fid
                    id.toString()
                }
            }

        }

        /**
         * Removes one word from one collection. The word is deleted or marked state 3 according to
         * the rule noted below, and the category is stamped with state 2. A null or empty uwid
         * does nothing and sends no broadcast. Otherwise the broadcast is sent even if the
         * database was unavailable or the write failed.
         */
        fun removeCollectionWord(type: Int, fid: Int, uwid: String?) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] removeCollectionWord() type=$type fid=$fid uwid=$uwid")
            if (uwid != null && !uwid.isEmpty()) {
                val store = CollectionRepository
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                synchronized(store) {
                    try {
                        val db = HubDatabase.DatabaseOps.getDatabase(true)

                        // -1 stands for no matching row.
                        var wordState = -1

                        // The state is read under the lock but before the transaction begins; the
                        // lock is what keeps another locked mutator from changing it in between.
                        val cursor: Cursor? = db?.rawQuery("select state from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                            arrayOf(uid, type.toString(), fid.toString(), uwid)
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                            cursor!!.moveToFirst()
                            wordState = cursor.getInt(0)
                        }

                        WelderexAppDBApi.closeCursor(cursor)
                        // With no database, the state read above was skipped too, and nothing is
                        // written.
                        if (db != null) {
                            try {
                                WelderexLogApi.dLog("[db] transaction()")
                                db.beginTransaction()
                                val now = WelderexAppEnvApi.getTs()
                                // A missing row or state 1 is deleted outright; otherwise it is marked with state 3
                                if (wordState < 0 || wordState == 1) {
                                    val sql = "delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;"
                                    db.execSQL(sql, arrayOf(uid, type, fid, uwid))
                                } else {
                                    val sql = "update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;"
                                    db.execSQL(sql, arrayOf(now, 3, uid, type, fid, uwid))
                                }

                                // The category is stamped even when the word row was not found.
                                val sql = "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;"
                                db.execSQL(sql, arrayOf(now, 2, uid, type, fid))
                                db.setTransactionSuccessful()
                            } finally {
                                db.endTransaction()
                                WelderexLogApi.dLog("[db] endTransaction()")
                            }

                        }
                    } catch (e: Exception) {
                        WelderexLogApi.exception(store.getLogTag(), e)
                    }
                }

                // This runs after the lock is released and regardless of whether the transaction
                // committed.
                favoriteDataChange(type, fid)
                if (type == 1) {
                    val uwids = getCollectionWordUwids(1, fid)
                    if (uwids.isEmpty()) {
                        val id = 60000 + fid
                        id.toString()
                    }
                }

            }
        }

        /**
         * List version of removeCollectionWord: the same delete-or-mark rule per uwid, in one
         * transaction under the CollectionRepository lock. An empty list still stamps the
         * category, broadcasts and returns true. Returns false only when an exception escaped, and
         * then no broadcast is sent.
         */
        fun removeCollectionWordList(type: Int, fid: Int, uwidList: List<String>): Boolean {
            WelderexLogApi.error(TAG, "[scb]-[bdc] removeCollectionWordList() type=$type fid=$fid uwidList=${uwidList.size}")
            val store = CollectionRepository
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var bResult = false
            synchronized(store) {
                try {
                    var iWordState: Int
                    val db = HubDatabase.DatabaseOps.getDatabase(true)
                    val now = WelderexAppEnvApi.getTs()
                    if (db != null) {
                        try {
                            WelderexLogApi.dLog("[db] transaction()")
                            db.beginTransaction()
                            // Each uwid's state is read inside the transaction just before its own
                            // write, so the decisions follow the writes already made in this loop.
                            for (uwid in uwidList) {
                                iWordState = -1
                                val cursor: Cursor = db.rawQuery("select state from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                    arrayOf(uid, type.toString(), fid.toString(), uwid)
                                )
                                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                                    cursor.moveToFirst()
                                    iWordState = cursor.getInt(0)
                                }

                                WelderexAppDBApi.closeCursor(cursor)
                                if (iWordState < 0 || iWordState == 1) {
                                    db.execSQL("delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                        arrayOf(uid, type, fid, uwid))
                                } else {
                                    db.execSQL("update table_scb_word_new set modify_time=?,state=? where uid=? and type=? and fid=? and uwid=?;",
                                        arrayOf(now, 3, uid, type, fid, uwid))
                                }
                            }

                            // A single stamp for the category after all words, using the same
                            // timestamp as the word updates.
                            val sql = "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;"
                            db.execSQL(sql, arrayOf(now, 2, uid, type, fid))
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                            WelderexLogApi.dLog("[db] endTransaction()")
                        }
                    }
                    // Set after the transaction block, so it is also true when getDatabase
                    // returned null and nothing ran.
                    bResult = true
                } catch (e: Exception) {
                    WelderexLogApi.exception(store.getLogTag(), e)
                    bResult = false
                }
            }

            // The broadcast follows only when the method will return true.
            if (bResult) {
                favoriteDataChange(type, fid)
                if (type == 1) {
                    val uwids = getCollectionWordUwids(1, fid)
                    if (uwids.isEmpty()) {
                        val id = 60000 + fid
                        id.toString()
                    }
                }

            }

            return bResult
        }

        /**
         * Renames a collection unless another live category of the same type already uses exactly
         * that name. That includes this collection itself, so renaming to the current name returns
         * false. The new name is stored as given, without the trimming that creation applies. On
         * success the category gets state 2 and the current timestamp, and a broadcast follows.
         */
        fun renameCollectionFid(type: Int, fid: Int, newCollectionName: String): Boolean {
            WelderexLogApi.error(TAG, "[scb]-[bdc] renameCollectionFid() type=$type fid=$fid newCollectionName=$newCollectionName")
            val store = CollectionRepository
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            var bResult = false
            synchronized(store) {
                var cursor: Cursor? = null
                try {
                    val database = HubDatabase.DatabaseOps.getDatabase(true)
                    // Any existing row with the name, other than a state-3 one, blocks the rename.
                    cursor = if (database != null) {
                        database.rawQuery("select * from table_scb_categoery_new where uid=? and type=? and name=? and state!=?;",
                            arrayOf(uid, type.toString(), newCollectionName, "3")
                        )
                    } else {
                        null
                    }
                    // The name is already used by another collection of this type
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                    } else {
                        if (database != null) {
                            // The update matches on uid, type and fid; an unknown fid changes
                            // nothing but still returns true.
                            database.execSQL("update table_scb_categoery_new set name=?, modify_time=?, state=? where uid=? and type=? and fid=?;",
                                arrayOf(newCollectionName, WelderexAppEnvApi.getTs(), 2, uid, type, fid)
                            )
                        }
                        bResult = true
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            // Listeners are notified only when the rename was attempted.
            if (bResult) {
                favoriteDataChange(type, fid)
            }
            return bResult
        }

        /**
         * Makes fid the type's default when a category with that fid exists for the type;
         * otherwise stores 99999. The broadcast is sent either way and carries the requested fid.
         * Key mapping matches getDefaultCollectionFid.
         */
        fun updateDefaultCollectionFid(type: Int, fid: Int) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] updateDefaultCollectionFid() type=$type fid=$fid")
            val defaultKey: String
            var defaultValue = 50006
            when (type) {
                1 -> {
                    defaultKey = "default_scb_fid"
                    defaultValue = 50001
                }
                7 -> {
                    defaultKey = "default_phrase_fid"
                    defaultValue = 50007
                }
                else -> {
                    defaultKey = "default_sentence_fid"
                    defaultValue = 50006
                }
            }

            // Delegated property over the type's default key; the fallback only matters for reads,
            // and this method only writes.
            var testFid: Int by PreferenceDelegate6(defaultKey, defaultValue)
            var testSelectFid = 99999
            // Existence is checked through getCollectionByFid, so the repository's idea of a live
            // category decides the choice.
            if (getCollectionByFid(type, fid) != null) {
                testSelectFid = fid
            }
            // After 99999 is stored, getDefaultCollectionFid returns 99999 for this type until a
            // real fid is set again.
            testFid = testSelectFid
            // The broadcast carries the requested fid even when 99999 was stored.
            favoriteDataChange(type, fid)
        }

        /**
         * Stores one word's familiarity as state 2 with the current timestamp. getMemoSyncData
         * picks it up until the next merge resets states. The level text is bound as given,
         * without the cap at 4 that mergeFamiliarSyncData applies.
         */
        fun updateWordFamiliar(uwid: String, level: String) {
            WelderexLogApi.error(TAG, "[scb]-[bdc] updateWordFamiliar() uwid=$uwid level=$level")
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(FamiliarRepository) {
                val db = WelderexAppDBApi.getDatabase(true)
                try {
                    // REPLACE overwrites any existing row for the word that conflicts on the
                    // table's unique constraints.
                    db?.execSQL("replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                        arrayOf(uid, uwid, level, WelderexAppEnvApi.getTs(), 2)
                    )
                } catch (e: Exception) {
                    WelderexLogApi.exception(FamiliarRepository.tag, e)
                }
            }

        }

        /**
         * Saves the uwid argument as the tag for the user, type and domain, with state 2 and the
         * current timestamp. Returns false when any argument is null or an exception is caught.
         * findWordLabel reads the same tag back.
         */
        fun updateWordLabel(type: Int?, domain: String?, uwid: String?): Boolean {
            WelderexLogApi.error(TAG, "[scb]-[bdc] updateWordLabel type=$type domain=$domain")
            var bResult = false
            if (type != null && domain != null && uwid != null) {
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                // Writes are serialized on the LogTags3 object, which is also the log tag source
                // for this table.
                synchronized(LogTags3) {
                    try {
                        val db = HubDatabase.DatabaseOps.getDatabase(true)
                        if (db != null) {
                            // Bound in column order uid, type, domain, tag, modify_time, state, so
                            // uwid lands in tag.
                            db.execSQL("replace into table_user_label(uid,type,domain,tag,modify_time,state) VALUES (?,?,?,?,?,?);",
                                arrayOf(uid, type, domain, uwid, WelderexAppEnvApi.getTs(), 2)
                            )
                        }
                        bResult = true
                    } catch (e: Exception) {
                        WelderexLogApi.exception(LogTags3.tag, e)
                    }
                }
            }

            return bResult
        }

        /**
         * Stores many familiarity levels in one transaction under the FamiliarRepository lock.
         * Every row gets state 2 and the same timestamp. An empty list or missing database writes
         * nothing, and WelderexAppDBApi.commitTransaction(db) is called in every case.
         */
        fun updateWordsFamiliar(dataList: List<FamiliarInfo>) {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(FamiliarRepository) {
                var db: SQLiteDatabase? = null

                try {
                    db = WelderexAppDBApi.getDatabase(true)
                    if (db != null && !dataList.isEmpty()) {
                        // Taken once before the loop, so all rows in the batch share one
                        // modify_time.
                        val modifyTime = WelderexAppEnvApi.getTs()
                        // A transaction only starts when there is a database and data;
                        // setTransactionSuccessful is reached only if every row was written.
                        db.beginTransaction()
                        val infoIterator: Iterator<*> = dataList.iterator()
                        while (infoIterator.hasNext()) {
                            val info = infoIterator.next() as FamiliarInfo
                            db.execSQL("replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);", arrayOf(uid, info.uwid, info.level, modifyTime, 2))
                        }
                        db.setTransactionSuccessful()
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(FamiliarRepository.tag, e)
                } finally {
                    // Runs after both success and failure paths, with db possibly null.
                    WelderexAppDBApi.commitTransaction(db)
                }
            }
        }

        /**
         * Checks whether uwid is live anywhere: in any fid and any type for the current user.
         * Returns false for a null or empty uwid or on failure, and logs the fid of the first
         * matching row.
         */
        fun isWordInCollection(uwid: String?): Boolean {
            WelderexLogApi.error(TAG, "[scb]-[bdc] isWordInCollection uwid=$uwid")
            var bInCollection = false
            if (uwid != null && uwid.isNotEmpty()) {
                val store = CollectionRepository
                val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
                var cursor: Cursor? = null
                try {
                    // Only uid, uwid and the state filter are used, unlike the fid-scoped overload
                    // above.
                    cursor = HubDatabase.DatabaseOps.getDatabase(false)
                        ?.rawQuery("select * from table_scb_word_new where uid=? and uwid=? and state!=?;", arrayOf(uid, uwid, "3"))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        // Only the first row's fid is logged; others are not read.
                        val fid = cursor!!.getInt(cursor!!.getColumnIndex("fid"))
                        WelderexLogApi.error(store.getLogTag(), "isWordInCollection：$uwid,FID=$fid")
                        bInCollection = true
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(store.getLogTag(), e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
                return bInCollection
            } else {
                return false
            }
        }

        /**
         * Same as the typed overload but across all types. Every requested uwid maps to 1 if it
         * has a live row in any fid and any type, and to 0 otherwise. An empty list gives an empty
         * map.
         */
        fun isWordsInCollection(uwids: List<String>): HashMap<String, Int> {
            WelderexLogApi.error(TAG, "[scb]-[bdc] isWordsInCollection uwids=${uwids.size}")
            if (uwids.isEmpty()) {
                return HashMap()
            }

            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val isExistMap = HashMap<String, Int>()
            var cursor: Cursor? = null
            try {

                // One placeholder per uwid: "(?,?,...);"
                val encodeUwid = StringBuilder()
                encodeUwid.append("(")

                val uwidIterator = uwids.iterator()
                while (uwidIterator.hasNext()) {
                    val e = uwidIterator.next()
                    encodeUwid.append("?")
                    encodeUwid.append(",")
                    isExistMap[e] = 0
                }

                encodeUwid.deleteCharAt(encodeUwid.length - 1)

                val uwidClause = encodeUwid.toString() + ");"
                // Arguments are uid, "3", then the uwids in order, matching "uid=? and state!=?
                // and uwid in (?,…)".
                val args = arrayOf(uid, "3") + uwids.toTypedArray()

                cursor = HubDatabase.DatabaseOps.getDatabase(false)
                    ?.rawQuery("select * from table_scb_word_new where uid=? and state!=? and uwid in $uwidClause", args)

                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor!!.isAfterLast) {
                        val uwid: String = cursor!!.getString(cursor!!.getColumnIndex("uwid"))
                        // Words saved in several collections hit this line once per row; the value
                        // stays 1.
                        isExistMap[uwid] = 1
                        cursor!!.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(CollectionRepository.getLogTag(), e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return isExistMap
        }

    }
}
