/*
 * Keeps the local favorites data in the SQLite database returned by HubDatabase up to date, and
 * merges server sync payloads into it. Categories live in table_scb_categoery_new, their entries
 * in table_scb_word_new and familiarity levels in table_familiar. Every row carries a state
 * column: getOrCreateCategory writes 1, replaceWords and incoming sync writes use 2,
 * markCategoryDeleted uses 3, and the end of handleFavoriteSyncData purges rows in state 3 and
 * resets the rest to 0. handleFavoriteSyncData runs a sync in this order: familiarity for type 1,
 * then one pass per server category that calls syncWordsFromJson in its own transaction, then the
 * cleanup, then transferOldSentences, which reuses getOrCreateCategory, listWordUwids,
 * replaceWords and markCategoryDeleted. The read side lists categories and entries, and
 * loadCollectionSubitems turns one category into grouped list items while filling lists held by
 * the CollectionViewModel.
 */
package com.welderex.collection.repo

import android.annotation.SuppressLint
import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.welderex.lib.welderex_lib_common_base.pojo.IInsideWord
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.reflect.TypeToken
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.CollectionSubstanceSubitemOne
import com.welderex.collection.pojo.CollectionSubstanceSubitemTitle
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.collection.pojo.FavoriteSentence
import com.welderex.collection.pojo.FavoriteWord
import com.welderex.collection.vm.CollectionViewModel
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.log.api.WelderexLogApi
import welderex.hub.ClipboardTextRules
import welderex.hub.DateUtils
import welderex.hub.FamiliarRepository
import welderex.hub.FidRemap
import welderex.hub.HubDatabase
import welderex.hub.PreferenceDelegate6
import welderex.hub.StringUtils2
import welderex.hub.SyncVersionStore
import welderex.hub.WordDefinitionHelper
import org.json.JSONException
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 收藏夹分类与收藏条目的本地数据库读写，以及服务器同步数据的落库处理。
 */
@SuppressLint("Range")
class CollectionRepository {

    companion object CollectionStore {
        /**
         * Tag for every log call here, computed once from the class's simple name; getLogTag() and
         * tag both return it.
         */
        @get:JvmName("logTagValue")
        private val logTag: String by lazy { CollectionRepository::class.java.simpleName }

        fun getLogTag(): String = logTag

        val tag: String
            get() = logTag

        /**
         * 新建分类；同名分类已存在时返回 null
         */
        fun newCategory(type: Int, uid: String, fid: Int, name: String): FavoriteCategory? =
            getOrCreateCategory(type, fid, uid, name)

        /**
         * Returns name unchanged when no row of this type and uid already has it; otherwise it
         * appends '*' and checks again, so with "Verbs" and "Verbs*" taken the result is
         * "Verbs**". The lookup has no state filter, so a category already marked 3 still counts
         * as taken. If the query throws, exists stays false and the current name is returned.
         */
        private fun uniqueCategoryName(type: Int, name: String, uid: String): String {
            var exists = false
            var cur: Cursor? = null
            try {
                val db = HubDatabase.getDatabase(false)
                cur = db?.rawQuery(
                    "select * from table_scb_categoery_new where type=? and uid=? and name=?;",
                    arrayOf(type.toString(), uid, name)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    if (cur!!.moveToFirst()) exists = true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }
            return if (exists) uniqueCategoryName(type, "$name*", uid) else name
        }

        /**
         * Loads the first category with this uid, type and fid that is not in state 3, and sets
         * num to the count of its entries that are not marked 3. Only type, fid, name and num are
         * filled; state and modify_time keep their defaults. Returns null when no row matches,
         * when the stored name is empty, or when a query throws.
         */
        fun getCategory(type: Int, fid: Int, uid: String): FavoriteCategory? {
            var category: FavoriteCategory? = null
            var cur: Cursor? = null
            try {
                val db = HubDatabase.getDatabase(false)
                cur = db?.rawQuery(
                    "select * from table_scb_categoery_new where uid=? and type=? and fid=? and state!=?;",
                    arrayOf(uid, type.toString(), fid.toString(), "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    cur!!.moveToFirst()
                    val item = FavoriteCategory()
                    item.type = cur.getInt(cur.getColumnIndex("type"))
                    item.fid = cur.getInt(cur.getColumnIndex("fid"))
                    item.name = cur.getString(cur.getColumnIndex("name"))
                    // An empty name makes the row count as missing: the count query is skipped and
                    // null is returned.
                    if (!TextUtils.isEmpty(item.name)) {
                        // 统计该分类下未删除的条目数
                        val countCur = db?.rawQuery(
                            "select count(uwid) from table_scb_word_new where uid=? and type=? and fid=? and state!=?;",
                            arrayOf(uid, type.toString(), item.fid.toString(), "3")
                        )
                        if (WelderexAppDBApi.isCursorNotEmpty(countCur)) {
                            countCur!!.moveToFirst()
                            // count(uwid) yields a single row, so num is 0 for a category with no
                            // live entries.
                            item.num = countCur.getInt(0)
                        }
                        WelderexAppDBApi.closeCursor(countCur)
                        category = item
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }
            return category
        }

        /**
         * Returns every category row of this type and uid with the highest fid first. The query
         * has no state filter, so rows in state 3 are included and callers must check each item's
         * state. Rows with an empty name are dropped. On any exception the partly filled list is
         * cleared, so the caller gets an empty list rather than a partial one.
         */
        fun listCategories(type: Int, uid: String?): ArrayList<FavoriteCategory> {
            val categories = ArrayList<FavoriteCategory>()
            var cur: Cursor? = null
            try {
                val db = HubDatabase.getDatabase(false)
                cur = db?.rawQuery(
                    "select * from table_scb_categoery_new where type=? and uid=? order by fid desc;",
                    arrayOf(type.toString(), uid)
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    cur!!.moveToFirst()
                    while (!cur.isAfterLast) {
                        val category = FavoriteCategory()
                        category.type = cur.getInt(cur.getColumnIndex("type"))
                        category.fid = cur.getInt(cur.getColumnIndex("fid"))
                        category.state = cur.getInt(cur.getColumnIndex("state"))
                        category.name = cur.getString(cur.getColumnIndex("name"))
                        category.modify_time = cur.getLong(cur.getColumnIndex("modify_time"))
                        if (!TextUtils.isEmpty(category.name)) {
                            categories.add(category)
                        }
                        cur.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
                categories.clear()
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }
            return categories
        }

        /**
         * Merges one server payload for a category type. data must hold an object under the
         * collection name for type; each key of that object is a fid, and its value holds jj,
         * _fid, if_name, _ver and the entry map read by syncWordsFromJson. Returns true when a new
         * server category had to be renamed because of a local name clash, or when
         * transferOldSentences moved anything. Returns false for null data, for a missing
         * sub-object, or when an exception reaches the outer catch.
         */
        fun handleFavoriteSyncData(type: Int, data: JSONObject?, uid: String): Boolean {
            WelderexLogApi.info(logTag, "collection handlerFavoriteSyncData() type = $type  sdata = $data  uid = $uid")
            if (data == null) return false
            // One timestamp is taken up front. It is used as modify_time for every category row
            // this loop writes and is stored as last_sync_ts at the end.
            val syncTime = WelderexAppEnvApi.getTs()
            // isSame is not reset per key. Once one clash is found, later new categories also go
            // through uniqueCategoryName, which returns their name unchanged when it is free.
            var isSame = false
            var perfOldSync = false
            try {
                val collectionName = DBCollectionApi.getCollectionNameByType(type)
                val subFavoriteData = data.optJSONObject(collectionName) ?: return false
                // The database is opened with true here, unlike the readers, which pass false.
                // When it is null every db?. write below does nothing, and the cleanup block is
                // skipped as well.
                val db = HubDatabase.getDatabase(true)
                val start = System.currentTimeMillis()
                // Familiarity levels are merged only for type 1, from the object stored under the
                // collection name of type 3. They are committed in a transaction of their own
                // before any category is touched.
                if (type == 1) {
                    val subTag = data.optJSONObject(DBCollectionApi.getCollectionNameByType(3))
                    if (db != null) {
                        try {
                            WelderexLogApi.dLog("[db] transaction()")
                            db.beginTransaction()
                            applyFamiliarSync(db, uid, subTag)
                            db.setTransactionSuccessful()
                        } finally {
                            db.endTransaction()
                            WelderexLogApi.dLog("[db] endTransaction()")
                        }
                    }
                }
                WelderexLogApi.error(logTag, "收藏夹同步：熟悉度耗时${System.currentTimeMillis() - start}")

                val calc = System.currentTimeMillis()

                // 逐个处理同步下来的收藏夹
                for (key in subFavoriteData.keys()) {
                    // Every key must parse as an Int. A non-numeric key throws
                    // NumberFormatException, which ends the whole loop through the outer catch and
                    // skips both the cleanup pass and transferOldSentences.
                    val fid = key.toInt()
                    // Keys whose value is not a JSON object are skipped.
                    val fidDetail = subFavoriteData.optJSONObject(key) ?: continue
                    val jj = fidDetail.optString("jj")
                    var _fid = fidDetail.optString("_fid")
                    val name = fidDetail.optString("if_name")
                    val version = fidDetail.optString("_ver")
                    WelderexLogApi.info(logTag, "collection jj = $jj fid = $_fid name = $name ver = $version")
                    // 本地收藏夹 fid 为负且带有 _fid 时，改用 _fid
                    if (fid < 0 && !_fid.isNullOrEmpty()) {
                        if (_fid.contains("|")) {
                            // Only the part after the last '|' is used as the new fid.
                            _fid = _fid.substring(_fid.lastIndexOf("|") + 1)
                        }
                        var cur: Cursor? = null
                        cur = db?.rawQuery(
                            "select * from table_scb_categoery_new where uid=? and type=? and fid=? and state!=?;",
                            arrayOf(uid, type.toString(), fid.toString(), "3")
                        )
                        // The remap happens only when a row with the negative fid exists and is
                        // not in state 3; otherwise the entry is skipped.
                        if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                            cur!!.moveToFirst()
                            // The cursor is closed before the updates. The category and entry rows
                            // are then rewritten to _fid with state 0, and the entry update leaves
                            // rows already marked 3 alone.
                            WelderexAppDBApi.closeCursor(cur)
                            // 修改分类收藏夹，更新数据库
                            db?.execSQL(
                                "update table_scb_categoery_new set fid=?, modify_time=?, state=? where type=? and uid=? and fid=?;",
                                arrayOf(_fid, syncTime, 0, type, uid, fid)
                            )
                            // 更新此分类下的生词
                            db?.execSQL(
                                "update table_scb_word_new set fid=?, modify_time=?, state=? where uid=? and type=? and fid=? and state!=?;",
                                arrayOf(_fid, syncTime, 0, uid, type, fid, 3)
                            )
                            // The per-type default fid setting follows the rename; a _fid that is
                            // not an Int stores 99999 instead.
                            if (DBCollectionApi.getDefaultCollectionFid(type, false) == fid) {
                                val defaultKey = when (type) {
                                    1 -> "default_scb_fid"
                                    7 -> "default_phrase_fid"
                                    else -> "default_sentence_fid"
                                }
                                PreferenceDelegate6.putValue(_fid.toIntOrNull() ?: 99999, defaultKey)
                            }
                            val cacheName = when (type) {
                                1 -> "selected_scb_fid"
                                7 -> "selected_phrase_fid"
                                else -> "selected_sentence_fid"
                            }
                            val defaultValue = when (type) {
                                1 -> 50001
                                7 -> 50007
                                else -> 50006
                            }

                            // Reading and assigning selectedFid goes through the
                            // PreferenceDelegate6 delegate keyed by cacheName, with the per-type
                            // fallback as its default value.
                            var selectedFid by PreferenceDelegate6(
                                cacheName,
                                defaultValue
                            )
                            if (selectedFid == fid) {
                                selectedFid = _fid.toIntOrNull() ?: 99999
                            }
                            // Drops the version stored under the old key, e.g. "1_-3" for type 1
                            // and fid -3. It then passes the old and new fid to FidRemap.record,
                            // reusing the old fid when _fid is not an Int.
                            SyncVersionStore.instance.deleteVersion(uid, type.toString() + "_" + fid)
                            FidRemap.record(fid, _fid.toIntOrNull() ?: fid)
                        } else {
                            WelderexAppDBApi.closeCursor(cur)
                        }
                        continue
                    }

                    // 收藏夹删除标志
                    if (!jj.isNullOrEmpty() && jj.startsWith("0")) {
                        db?.execSQL(
                            "delete from table_scb_categoery_new where type=? and uid=? and fid=?;",
                            arrayOf(type, uid, fid)
                        )
                        db?.execSQL(
                            "delete from table_scb_word_new where uid=? and type=? and fid=?;",
                            arrayOf(uid, type, fid)
                        )
                        if (DBCollectionApi.getDefaultCollectionFid(type, false) == fid) {
                            val defaultKey = when (type) {
                                1 -> "default_scb_fid"
                                7 -> "default_phrase_fid"
                                else -> "default_sentence_fid"
                            }
                            PreferenceDelegate6.putValue(99999, defaultKey)
                        }
                        // Uses the same per-type keys and fallbacks as the remap branch above.
                        var selectedFid by PreferenceDelegate6(
                            when (type) {
                                1 -> "selected_scb_fid"
                                7 -> "selected_phrase_fid"
                                else -> "selected_sentence_fid"
                            },
                            when (type) {
                                1 -> 50001
                                7 -> 50007
                                else -> 50006
                            }
                        )
                        if (selectedFid == fid) {
                            selectedFid = when (type) {
                                1 -> 50001
                                7 -> 50007
                                else -> 50006
                            }
                        }
                        continue
                    }

                    // 查询本地收藏夹状态
                    var cur: Cursor? = null
                    // This lookup has no state filter, so locally deleted rows are found too and
                    // handled in the else branch below.
                    cur = db?.rawQuery(
                        "select state from table_scb_categoery_new where uid=? and type=? and fid=?;",
                        arrayOf(uid, type.toString(), fid.toString())
                    )
                    if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                        cur!!.moveToFirst()
                        val state = cur.getInt(cur.getColumnIndex("state"))
                        WelderexAppDBApi.closeCursor(cur)
                        // For a live local category, the server name (after the last '|') replaces
                        // the local one for types 1, 5 and 7 and sets state 2. The entries are
                        // merged in every case.
                        if (state != 3) {
                            // 不是本地删除的收藏夹
                            if (!name.isNullOrEmpty() && (type == 1 || type == 5 || type == 7)) {
                                val nname = name.substring(name.lastIndexOf("|") + 1)
                                // 修改名字
                                db?.execSQL(
                                    "update table_scb_categoery_new set name=?, modify_time=?, state=? where type=? and uid=? and fid=?;",
                                    arrayOf(nname, syncTime, 2, type, uid, fid)
                                )
                            }
                            // The entry merge runs in its own transaction. The rename above is not
                            // part of it and is committed on its own.
                            if (db != null) {
                                try {
                                    WelderexLogApi.dLog("[db] transaction()")
                                    db.beginTransaction()
                                    syncWordsFromJson(db, uid, fidDetail, fid, type)
                                    db.setTransactionSuccessful()
                                } finally {
                                    db.endTransaction()
                                    WelderexLogApi.dLog("[db] endTransaction()")
                                }
                            }
                        } else {
                            // 本地已删除的收藏夹，jj 为 1 时恢复
                            if (!jj.isNullOrEmpty() && jj.startsWith("1")) {
                                // A locally deleted category (state 3) is revived with state 2 and
                                // merged only when jj starts with "1". Otherwise it stays in state
                                // 3, and the cleanup pass below deletes it together with entries
                                // still marked 3.
                                db?.execSQL(
                                    "update table_scb_categoery_new set modify_time=?, state=? where type=? and uid=? and fid=?;",
                                    arrayOf(syncTime, 2, type, uid, fid)
                                )
                                if (db != null) {
                                    try {
                                        WelderexLogApi.dLog("[db] transaction()")
                                        db.beginTransaction()
                                        syncWordsFromJson(db, uid, fidDetail, fid, type)
                                        db.setTransactionSuccessful()
                                    } finally {
                                        db.endTransaction()
                                        WelderexLogApi.dLog("[db] endTransaction()")
                                    }
                                }
                            }
                        }
                    } else {
                        // When there is no local row, a server category with an empty if_name is
                        // ignored. Otherwise it is inserted with state 2 and its entries are
                        // merged. A name already used locally, deleted rows included, is made
                        // unique first.
                        WelderexAppDBApi.closeCursor(cur)

                        // 服务器有新的收藏夹分类
                        if (!name.isNullOrEmpty()) {
                            // Shadows the outer name with the part after the last '|', so
                            // "7|Verbs" gives "Verbs"; a name without '|' is kept whole.
                            var name = name.substring(name.lastIndexOf("|") + 1)
                            var cur: Cursor? = null
                            cur = db?.rawQuery(
                                "select * from table_scb_categoery_new where type=? and uid=? and name=?;",
                                arrayOf(type.toString(), uid, name)
                            )
                            if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                                cur!!.moveToFirst()
                                isSame = true
                            }
                            WelderexAppDBApi.closeCursor(cur)
                            if (isSame) {
                                // 名字相同，再取一个新的名字
                                name = uniqueCategoryName(type, name, uid)
                            }
                            // 插入数据
                            db?.execSQL(
                                "replace into table_scb_categoery_new(type,uid,fid,name,modify_time,state) VALUES(?,?,?,?,?,?);",
                                arrayOf(type, uid, fid, name, syncTime, 2)
                            )
                            if (db != null) {
                                try {
                                    WelderexLogApi.dLog("[db] transaction()")
                                    db.beginTransaction()
                                    syncWordsFromJson(db, uid, fidDetail, fid, type)
                                    db.setTransactionSuccessful()
                                } finally {
                                    db.endTransaction()
                                    WelderexLogApi.dLog("[db] endTransaction()")
                                }
                            }
                        }
                    }
                    // Saves the server version (the part after its last '|') under
                    // user_tag_<collection name>_<_fid, or fid when _fid is empty>. For collection
                    // name "c", fid 12 and an empty _fid, the key is "user_tag_c_12".
                    if (!version.isNullOrEmpty()) {
                        val tagName = StringBuilder().append(collectionName).append('_')
                            .append(if (_fid.isNullOrEmpty()) fid.toString() else _fid).toString()
                        val tag = StringBuilder("user_tag")
                        val versionKey = if (tagName.isEmpty()) {
                            tag.toString()
                        } else {
                            tag.append("_").append(tagName).toString()
                        }
                        val nversion = version.substring(version.lastIndexOf("|") + 1)
                        SyncVersionStore.instance.saveVersion(uid, versionKey, nversion)
                    }
                }
                WelderexLogApi.error(logTag, "收藏夹同步：同步结果写入${System.currentTimeMillis() - calc}")
                // Cleanup runs in one transaction. Entries in state 3 are deleted for the uid
                // across every type, while the entry reset to 0 and the category purge and reset
                // apply to this type only. For type 1, familiarity rows get the same purge and
                // reset. last_sync_ts is written inside this block, so it is updated only when db
                // is not null.
                if (db != null) {
                    try {
                        WelderexLogApi.dLog("[db] transaction()")
                        db.beginTransaction()
                        db.execSQL("delete from table_scb_word_new where uid=? and state=?;", arrayOf(uid, 3))
                        db.execSQL(
                            "update table_scb_word_new set state=? where uid=? and type=? and state!=?;",
                            arrayOf(0, uid, type, 0)
                        )
                        db.execSQL(
                            "delete from table_scb_categoery_new where type=? and uid=? and state=?;",
                            arrayOf(type, uid, 3)
                        )
                        db.execSQL(
                            "update table_scb_categoery_new set state=? where type=? and uid=? and state!=?;",
                            arrayOf(0, type, uid, 0)
                        )
                        if (type == 1) {
                            db.execSQL("delete from table_familiar where uid=? and state=?;", arrayOf(uid, 3))
                            db.execSQL(
                                "update table_familiar set state=? where uid=? and state!=?;",
                                arrayOf(0, uid, 0)
                            )
                        }
                        PreferenceDelegate6.putValue(syncTime, "last_sync_ts")
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                        WelderexLogApi.dLog("[db] endTransaction()")
                    }
                }
                val startTime = System.currentTimeMillis()
                // Runs after the cleanup. The old categories it retires are therefore in state 0,
                // and markCategoryDeleted marks them 3 instead of removing them.
                perfOldSync = transferOldSentences(type, data, uid)
                WelderexLogApi.error(logTag, "收藏夹同步：旧版本收藏夹支援${System.currentTimeMillis() - startTime}")
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            return isSame || perfOldSync
        }

        /**
         * Applies the familiarity map stored under "50004" inside subFDetailet, within the
         * caller's transaction. For a key accepted by ClipboardTextRules.isUwid, a value ending in
         * '|' deletes its row, while "1234|2" stores level 2 with modify_time "1234" and state 2.
         * A level of 0 or less is skipped and the existing row is left as is. The "_ver" key
         * stores the version after its last '|'; other keys are ignored.
         */
        private fun applyFamiliarSync(db: SQLiteDatabase, uid: String, subFDetailet: JSONObject?) {
            if (subFDetailet == null) return
            try {
                val subFamiliar = subFDetailet.optJSONObject("50004") ?: return
                val FamiliarKeys = subFamiliar.keys()
                if (FamiliarKeys != null) {
                    while (FamiliarKeys.hasNext()) {
                        val uwid = FamiliarKeys.next() as String
                        val data = subFamiliar.getString(uwid)
                        if (uwid.isEmpty()) continue
                        if (data == null || data.isEmpty()) continue
                        if (ClipboardTextRules.isUwid(uwid)) {
                            if (data.endsWith("|")) {
                                db.execSQL(
                                    "delete from table_familiar where uid=? and uwid=?;",
                                    arrayOf(uid, uwid)
                                )
                            } else {
                                // A value without '|' makes substring throw, and a level that is
                                // not an Int throws NumberFormatException. Neither is a
                                // JSONException, so both escape this catch, roll back the caller's
                                // transaction and end handleFavoriteSyncData through its outer
                                // catch.
                                val modifyTime = data.substring(0, data.indexOf("|"))
                                val level = data.substring(data.lastIndexOf("|") + 1)
                                val levelInt = level.toInt()
                                if (levelInt <= 0) continue
                                db.execSQL(
                                    "replace into table_familiar(uid,uwid,level,modify_time,state) VALUES(?,?,?,?,?);",
                                    arrayOf(uid, uwid, levelInt, modifyTime, 2)
                                )
                            }
                        } else if (uwid == "_ver") {
                            val version = subFamiliar.optString("_ver")
                            data.substringBefore("|")
                            if (version == null || version.isEmpty()) {
                                continue
                            }
                            val collectionName = DBCollectionApi.getCollectionNameByType(3)
                            val tag = StringBuilder("user_tag")
                            // The version key is "user_tag" alone when the type-3 collection name
                            // is empty, otherwise "user_tag_" plus that name.
                            val versionKey = if (collectionName == null || collectionName.isEmpty()) {
                                tag.toString()
                            } else {
                                tag.append("_").append(collectionName).toString()
                            }
                            val newVersion = version.substring(version.lastIndexOf("|") + 1)
                            SyncVersionStore.instance.saveVersion(uid, versionKey, newVersion)
                        }
                    }
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(logTag, e)
            }
        }

        /**
         * Merges one category's entry map into table_scb_word_new within the caller's transaction;
         * only keys accepted by ClipboardTextRules.isUwid are treated as entries. A value ending
         * in '|' or "|3" deletes the entry. Any other value is written with state 2, replacing an
         * existing row: "1234|5" stores modify_time "1234", and "1234|13" is stored too because it
         * does not end in "|3".
         */
        private fun syncWordsFromJson(db: SQLiteDatabase, uid: String, fidDetail: JSONObject, fid: Int, type: Int) {
            try {
                val subFidDetails = fidDetail.keys()
                if (subFidDetails != null) {
                    while (subFidDetails.hasNext()) {
                        val uwid = subFidDetails.next() as String
                        val value = fidDetail.getString(uwid)
                        if (uwid.isEmpty()) continue
                        if (value == null || value.isEmpty()) continue
                        if (ClipboardTextRules.isUwid(uwid)) {
                            if (!value.endsWith("|") && !value.endsWith("|3")) {
                                // As in applyFamiliarSync, a value without '|' throws outside the
                                // JSONException catch and rolls back the caller's transaction.
                                val modifyTime = value.substring(0, value.indexOf("|"))
                                val recordType = value.substring(value.lastIndexOf("|") + 1)
                                val edition = recordType.substring(0, 1)
                                if (edition.isEmpty()) continue
                                db.execSQL(
                                    "replace into table_scb_word_new(uid,type,uwid,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                    arrayOf(uid, type, uwid, fid, modifyTime, 2)
                                )
                            } else {
                                db.execSQL(
                                    "delete from table_scb_word_new where uid=? and type=? and fid=? and uwid=?;",
                                    arrayOf(uid, type, fid, uwid)
                                )
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                WelderexLogApi.exception(logTag, e)
            }
        }

        /**
         * Inserts a category with state 1 and createTime as modify_time. It returns null instead
         * when a category of this uid and type that is not in state 3 already has the name; a
         * same-named row in state 3 does not block the insert. The returned object carries only
         * name, fid and type. Because of the lock, two callers cannot both pass the name check and
         * insert at the same time through this method.
         */
        @Synchronized
        fun getOrCreateCategory(
            type: Int,
            fid: Int,
            uid: String,
            collectionName: String,
            createTime: String = WelderexAppEnvApi.getTs()
        ): FavoriteCategory? {
            var category: FavoriteCategory? = null
            var cur: Cursor? = null
            try {
                val db = HubDatabase.getDatabase(true)
                cur = db?.rawQuery(
                    "select * from table_scb_categoery_new where uid=? and type=? and name=? and state!=?;",
                    arrayOf(uid, type.toString(), collectionName, "3")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    cur!!.moveToFirst()
                } else {
                    db?.execSQL(
                        "replace into table_scb_categoery_new(uid,type,fid,name,modify_time,state) VALUES(?,?,?,?,?,?);",
                        arrayOf(uid, type, fid, collectionName, createTime, 1)
                    )
                    category = FavoriteCategory()
                    category.name = collectionName
                    category.fid = fid
                    category.type = type
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }
            return category
        }

        /**
         * Writes every uwid into the category with one shared timestamp and state 2, then sets the
         * category row to the same time and state 2, all in one transaction, so a throw partway
         * through the list leaves nothing written. A null or empty list does nothing and leaves
         * the category untouched.
         */
        @Synchronized
        fun replaceWords(uid: String, type: Int, fid: Int, words: List<String>?) {
            if (words == null || words.isEmpty()) return
            try {
                val db = HubDatabase.getDatabase(true)
                val syncTime = WelderexAppEnvApi.getTs()
                if (db != null) {
                    try {
                        WelderexLogApi.dLog("[db] transaction()")
                        db.beginTransaction()
                        for (uwid in words) {
                            db.execSQL(
                                "replace into table_scb_word_new(uid,type,uwid,fid,modify_time,state) VALUES(?,?,?,?,?,?);",
                                arrayOf(uid, type, uwid, fid, syncTime, 2)
                            )
                        }
                        db.execSQL(
                            "update table_scb_categoery_new set modify_time=?, state=? where uid=? and type=? and fid=?;",
                            arrayOf(syncTime, 2, uid, type, fid)
                        )
                        db.setTransactionSuccessful()
                    } finally {
                        db.endTransaction()
                        WelderexLogApi.dLog("[db] endTransaction()")
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }

        /**
         * Deletes a category and its entries. A category in state 1, or a fid with no row, is
         * removed outright. Any other state marks the category and all its entries 3 with a fresh
         * modify_time, leaving them for the sync cleanup to purge. The statements run outside a
         * transaction.
         */
        @Synchronized
        fun markCategoryDeleted(type: Int, fid: Int, uid: String) {
            try {
                val db = HubDatabase.getDatabase(true)
                val syncTime = WelderexAppEnvApi.getTs()
                var stateExisting = -1
                val cur: Cursor? = db?.rawQuery(
                    "select state from table_scb_categoery_new where uid=? and type=? and fid=?;",
                    arrayOf(uid, type.toString(), fid.toString())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    cur!!.moveToFirst()
                    stateExisting = cur.getInt(0)
                }
                WelderexAppDBApi.closeCursor(cur)
                // stateExisting stays -1 when the lookup finds no row or the database is null.
                if (stateExisting < 0 || stateExisting == 1) {
                    db?.execSQL(
                        "delete from table_scb_categoery_new where uid=? and type=? and fid=?;",
                        arrayOf(uid, type, fid)
                    )
                    db?.execSQL(
                        "delete from table_scb_word_new where uid=? and type=? and fid=?;",
                        arrayOf(uid, type, fid)
                    )
                } else {
                    db?.execSQL(
                        "update table_scb_categoery_new set state=?, modify_time=? where uid=? and type=? and fid=?;",
                        arrayOf(3, syncTime, uid, type, fid)
                    )
                    db?.execSQL(
                        "update table_scb_word_new set state=?, modify_time=? where uid=? and type=? and fid=?;",
                        arrayOf(3, syncTime, uid, type, fid)
                    )
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
        }

        /**
         * Works only for type 1. Each category whose name after the last '|' ends in "#50006" is
         * copied into a type-5 category named without that suffix, using the fid held in the
         * get_new_fid setting (default -1) and the current timestamp with "5" appended as creation
         * time. The old category is then marked deleted whether or not the copy was made. The
         * method returns true once any category has been handled.
         */
        fun transferOldSentences(type: Int, sdata: JSONObject?, uid: String): Boolean {
            WelderexLogApi.info(
                logTag,
                "collection transiteOldSentenceScbs() type = $type  sdata = $sdata  uid = $uid"
            )
            if (sdata == null) return false
            var transferred = false
            try {
                val typeKey = DBCollectionApi.getCollectionNameByType(type)
                val subFavoriteData = sdata.optJSONObject(typeKey) ?: return false
                // For any other type nothing is read or changed and false is returned.
                if (type != 1) return false
                val newFid by PreferenceDelegate6(
                    "get_new_fid",
                    -1
                )
                for (key in subFavoriteData.keys()) {
                    val fidStr = key
                    // As in handleFavoriteSyncData, a non-numeric key throws and ends the loop
                    // through the catch, and the result reached so far is returned.
                    val fid = fidStr.toInt()
                    val fidDetail = subFavoriteData.optJSONObject(fidStr) ?: continue
                    val jj = fidDetail.optString("jj")
                    val _fid = fidDetail.optString("_fid")
                    val name = fidDetail.optString("if_name")
                    val version = fidDetail.optString("_ver")
                    val oldName = name.substring(name.lastIndexOf("|") + 1)
                    if (!oldName.endsWith("#50006")) {
                        continue
                    }
                    WelderexLogApi.error(logTag, "旧版本例句转换：$_fid,$oldName -> 新的FID:$newFid")
                    val chCName = oldName.replace("#50006", "")
                    val newCollection =
                        getOrCreateCategory(5, newFid, uid, chCName, WelderexAppEnvApi.getTs() + "5")
                    // getOrCreateCategory returns null when a live type-5 category already has
                    // this name. In that case no entries are copied and the fid setting is not
                    // lowered, but the old category is still marked deleted below.
                    if (newCollection != null) {
                        // Entries are read from the old type-1 category (listWordUwids skips those
                        // in state 3) and written to the new fid with state 2. The setting is then
                        // lowered by one, for example from -1 to -2.
                        val words = listWordUwids(type, fid, uid)
                        WelderexLogApi.error(logTag, "生词转移：$_fid,$oldName -> words:" + words.joinToString(","))
                        replaceWords(uid, 5, newCollection.fid, words)
                        PreferenceDelegate6.putValue(newFid - 1, "get_new_fid")
                    }
                    markCategoryDeleted(1, fid, uid)
                    transferred = true
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            }
            return transferred
        }

        /**
         * Returns the uwids of the category's entries that are not in state 3, in cursor order.
         * The list is empty when there are no rows or the query throws.
         */
        fun listWordUwids(type: Int, fid: Int, uid: String): ArrayList<String> {
            val uwids = ArrayList<String>()
            var cur: Cursor? = null
            try {
                val db = HubDatabase.getDatabase(false)
                cur = db?.rawQuery(
                    "select uwid,state FROM table_scb_word_new WHERE uid=? and type=? and fid=?;",
                    arrayOf(uid, type.toString(), fid.toString())
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    cur!!.moveToFirst()
                    val localAtypeId = WelderexAppEnvApi.getAtypeId()
                    val locGtypeId = WelderexAppEnvApi.getGtypeId().toString()
                    while (!cur.isAfterLast) {
                        val uwid = cur.getString(0)
                        val state = cur.getInt(1)
                        if (state != 3) {
                            uwids.add(uwid)
                        }
                        cur.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }
            return uwids
        }


        /**
         * Returns the entries of a category whose state is not 0: rows written with 2 by sync or
         * replaceWords and rows marked 3 by markCategoryDeleted, but not rows the sync cleanup has
         * reset to 0. Each item carries only uwid, modify_time and state.
         */
        fun listWords(type: Int, fid: Int, uid: String?): ArrayList<FavoriteWord<IInsideWord>> {
            val words = ArrayList<FavoriteWord<IInsideWord>>()
            var cur: Cursor? = null
            try {
                val db = HubDatabase.getDatabase(false)
                cur = db?.rawQuery(
                    "select uwid,modify_time,state FROM table_scb_word_new WHERE uid=? and type=? and fid=? and state!=?;",
                    arrayOf(uid, type.toString(), fid.toString(), "0")
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    cur!!.moveToFirst()
                    while (!cur.isAfterLast) {
                        val uwid = cur.getString(0)
                        val modifyTime = cur.getLong(1)
                        val state = cur.getInt(2)
                        val item = FavoriteWord<IInsideWord>()
                        item.uwid = uwid
                        item.modify_time = modifyTime
                        item.state = state
                        words.add(item)
                        cur.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }
            return words
        }

        /**
         * Builds the list shown for one category. cachedWords and pendingUwids receive every
         * displayed item and its uwid in display order, and selectedItems receives the uwids whose
         * content could not be resolved. Content comes from the joined table_sentence.data JSON
         * when present, otherwise from getSentenceByUwid and then fetchWord. xn receives true when
         * selectedItems is not empty; after an exception it is not called and the items built so
         * far are returned.
         */
        fun loadCollectionSubitems(
            uid: String,
            gtype: String,
            type: Int,
            fid: Int,
            sortType: String,
            viewModel: CollectionViewModel,
            xn: ((Boolean) -> Unit)?
        ): ArrayList<MultiItemEntity>? {
            // The three view-model lists are cleared first so a reload never mixes with the
            // previous category's items.
            viewModel.cachedWords.clear()
            viewModel.pendingUwids.clear()
            viewModel.selectedItems.clear()
            val dataList = ArrayList<MultiItemEntity>()
            val sentenceList = ArrayList<FavoriteSentence<IInsideWord>>()
            var existing: ArrayList<String>? = null
            var pinyinSections: LinkedHashMap<String, ArrayList<FavoriteSentence<IInsideWord>>>? = null
            var parentTitle: CollectionSubstanceSubitemTitle<IInsideWord>? = null
            var dateKey: String? = null
            var index = 0
            var sql: StringBuilder? = null
            var cur: Cursor? = null

            try {
                val db = HubDatabase.getDatabase(false)
                // First query: uwids of live entries, used below to decide which joined rows are
                // shown.
                val uwidCur: Cursor? = db?.rawQuery(
                    "select uwid FROM table_scb_word_new WHERE uid=? and type=? and fid=? and state!=?;",
                    arrayOf(uid, type.toString(), fid.toString(), "3")
                )
                // 维护收藏列表
                existing = ArrayList();
                if (WelderexAppDBApi.isCursorNotEmpty(uwidCur)) {
                    uwidCur!!.moveToFirst()
                    while (!uwidCur.isAfterLast) {
                        val uwid = uwidCur.getString(uwidCur.getColumnIndex("uwid"))
                        if (!uwid.isNullOrEmpty()) {
                            existing.add(uwid)
                        }
                        uwidCur.moveToNext()
                    }
                }
                WelderexAppDBApi.closeCursor(uwidCur)

                sql = StringBuilder(
                    "select TABLE_SCB_WORD_NEW.uwid,TABLE_SCB_WORD_NEW.state," +
                            "TABLE_SCB_WORD_NEW.modify_time,TABLE_SENTENCE.collectHead," +
                            "TABLE_SENTENCE.data " +
                            "FROM table_scb_word_new " +
                            "LEFT JOIN table_sentence ON TABLE_SCB_WORD_NEW.uwid=TABLE_SENTENCE.uwid " +
                            "WHERE TABLE_SCB_WORD_NEW.uid=? and TABLE_SCB_WORD_NEW.type=? and TABLE_SCB_WORD_NEW.fid=?"
                )
                    // sortType picks the SQL order: "10013" is modify_time ascending, "10012"
                    // descending, "10016" unordered, "10011" collectHead descending, and anything
                    // else collectHead ascending. The LEFT JOIN leaves collectHead and data null
                    // for entries with no table_sentence row.
                    when (sortType) {
                        "10013" -> sql.append(" order by TABLE_SCB_WORD_NEW.modify_time asc;")
                        "10012" -> sql.append(" order by TABLE_SCB_WORD_NEW.modify_time desc;")
                        "10016" -> sql.append(";")
                        "10011" -> sql.append(" order by TABLE_SENTENCE.collectHead desc;")
                        else -> sql.append(" order by TABLE_SENTENCE.collectHead asc;")
                    }

                // 取出所有例句
                cur = db?.rawQuery(
                    sql.toString(), arrayOf(uid, type.toString(), fid.toString()))
                // With no joined rows, every uwid from the first query is reported as unresolved.
                if (!WelderexAppDBApi.isCursorNotEmpty(cur)) {
                    if (existing.isNotEmpty()) {
                        viewModel.selectedItems.addAll(existing);
                    }
                } else {
                    cur!!.moveToFirst()
                    while (!cur.isAfterLast) {
                        val state = cur.getInt(1)
                        if (state != 3) {
                            val modifyTime = cur.getLong(2)
                            val pkey = cur.getString(0)
                            val isRElated: Boolean = "8205" == gtype || (WelderexAppEnvApi.getAtypeId().toString()) == gtype;
                            WelderexAppEnvApi.getAtypeId()
                            // Rows whose uwid was not collected by the first query go into
                            // selectedItems instead of being shown.
                            if (existing.contains(pkey)) {
                                val item = FavoriteSentence<IInsideWord>()
                                val head = cur.getString(3)
                                val data = cur.getString(4)
                                item.uwid = cur.getString(0)
                                item.fid = fid
                                // An empty data column falls back to the view-model lookups, and
                                // fetchWord gets "" if pkey is null.
                                if (data.isNullOrEmpty()) {
                                    val sentence = viewModel.getSentenceByUwid(pkey, gtype)
                                        ?: viewModel.fetchWord(pkey ?: "", ".dict")
                                    if (sentence != null) item.sentence = sentence
                                } else {
                                    // The data column is parsed with the view model's Gson as an
                                    // IInsideWord.
                                    item.sentence = (
                                        viewModel.gsonHolder.value.fromJson<IInsideWord>(data, object : TypeToken<IInsideWord>() {}.type)
                                    )
                                }
                                item.familiar = FamiliarRepository.queryLevel(uid, pkey)
                                // An entry with no content is only reported in selectedItems,
                                // never shown.
                                if (item.sentence == null) {
                                    viewModel.selectedItems.add(item.uwid!!)
                                } else {
                                    // 设置collectHead
                                    if (!head.isNullOrEmpty()) {
                                        item.collecthead = head
                                    }
                                    sentenceList.add(item)

                                    // 按排序方式分组
                                    when (sortType) {
                                        "10010", "10011" -> {
                                            // 综合排序：创建或获取对应首字母分组
                                            if (pinyinSections == null) pinyinSections = LinkedHashMap()
                                            // For "10010" and "10011", items are only collected
                                            // under their mapKey here; the sections are built
                                            // after the loop, once all keys are known.
                                            val pinyinKey = mapKey(item)
                                            if (pinyinSections[pinyinKey] == null) {
                                                pinyinSections[pinyinKey] = ArrayList()
                                            }
                                            pinyinSections[pinyinKey]?.add(item)
                                        }

                                        "10012", "10013" -> {
                                            // 时间轴排序：按收藏日期分组（秒转毫秒）
                                            val currentDate = DateUtils.DateFormatter.formatDate(modifyTime * 1000)
                                            // For the time orders, rows arrive sorted by
                                            // modify_time (seconds, hence * 1000), so a new date
                                            // title starts whenever the formatted date changes.
                                            // Dates D1, D1, D2 give two titles with num "2" and
                                            // "1".
                                            if (dateKey.isNullOrEmpty() || dateKey != currentDate) {
                                                parentTitle = CollectionSubstanceSubitemTitle(currentDate)
                                                dataList.add(parentTitle)
                                                dateKey = currentDate
                                            }

                                            val subItem = CollectionSubstanceSubitemOne(item)
                                            subItem.title = dateKey
                                            // index is shared by all sections, so positions run 1,
                                            // 2, 3 across the whole list.
                                            subItem.position = ++index
                                            if (parentTitle != null) parentTitle.addSubItem(subItem)
                                            if (parentTitle != null) {
                                                parentTitle.num = parentTitle.getSubItems()?.size.toString()
                                            }

                                            // 添加到缓存列表
                                            viewModel.cachedWords.add(subItem)
                                            viewModel.pendingUwids.add(item.uwid!!)
                                        }
                                    }
                                }
                            } else {
                                viewModel.selectedItems.add(pkey)
                            }
                        }
                        cur.moveToNext()
                    }

                    // 综合排序收尾更新：
                    if ("10010" == sortType || "10011" == sortType) {
                        val sectionKeys = if (pinyinSections != null) {
                            if ("10010" == sortType) {
                                pinyinSections.keys.sorted()
                            } else {
                                pinyinSections.keys.sortedDescending()
                            }
                        } else {
                            null
                        }

                        sectionKeys?.forEach { sectionKey ->
                            val section =
                                CollectionSubstanceSubitemTitle<IInsideWord>(sectionKey)
                            dataList.add(section)
                            pinyinSections?.get(sectionKey)?.let { items ->
                                items.forEach { sentence ->
                                    val subItem = CollectionSubstanceSubitemOne(sentence)
                                    subItem.title = sectionKey
                                    subItem.position = ++index
                                    section.addSubItem(subItem)
                                    section.num = section.getSubItems()?.size.toString()

                                    // 添加到缓存列表
                                    viewModel.cachedWords.add(subItem)
                                    viewModel.pendingUwids.add(sentence.uwid!!)
                                }
                            }
                        }
                    }

                    // 随机模式
                    if ("10016" == sortType && !sentenceList.isEmpty()) {
                        val sectionTitle = AppBaseApplication.getInstance().getString(R.string.title_random)
                        sentenceList.shuffle()
                        val section =
                            CollectionSubstanceSubitemTitle<IInsideWord>(sectionTitle)
                        var position = 0
                        for (sentence in sentenceList) {
                            val item = CollectionSubstanceSubitemOne(sentence)
                            item.title = sectionTitle
                            item.position = ++position
                            section.addSubItem(item)

                            // 添加到缓存列表
                            viewModel.cachedWords.add(item)
                            viewModel.pendingUwids.add(sentence.uwid!!)
                        }
                        section.num = section.getSubItems()?.size.toString()
                        dataList.add(section)
                    }
                }

                // 回调：是否存在未取到内容的条目
                if (viewModel.selectedItems.isEmpty()) xn?.invoke(false) else xn?.invoke(true);
            } catch (e: Exception) {
                WelderexLogApi.exception(logTag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cur)
            }

            return dataList
        }

        /**
         * Picks the section key. When the joined collecthead is empty and the sentence's key is
         * not, the key's first character uppercased is used, so "apple" gives "A". Otherwise it
         * uses the sentence's own collectHead, then the uppercased first character of its word,
         * then "". A non-empty joined collecthead only rules out the key branch; its value is
         * never returned here. item.sentence must be non-null, which the caller ensures by calling
         * this only for items with content.
         */
        private fun mapKey(item: FavoriteSentence<IInsideWord>): String {
            // 确定分组键
            val key: String? = if (item.collecthead.isNullOrEmpty() && !item.sentence!!.key.isNullOrEmpty()) {
                item.sentence!!.key?.firstOrNull()?.uppercaseChar().toString()
            } else if (!item.sentence!!.collectHead.isNullOrEmpty()) {
                item.sentence!!.collectHead
            } else if (!item.sentence!!.word.isNullOrEmpty()) {
                item.sentence!!.word?.firstOrNull()?.uppercaseChar().toString()
            } else {
                item.sentence!!.collectHead
            }
            return if (key.isNullOrEmpty()) "" else key
        }
    }
}
