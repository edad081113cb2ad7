/*
 * Serves study-book data from two sources: book descriptions and structures parsed with Gson from
 * JSON assets, and per-user rows in table_user_product_info and table_familiar. findBookById turns
 * an id into either a collection-backed entity (numeric ids above 60000) or an entry from a lazily
 * cached description map. fillReviewPlan starts from that entity and fills its daily counts and
 * status text from StudyPlanApi task lists. Product rows move through states: saveUserProduct
 * writes 1 for a new row and 2 for an existing one, removeUserProduct deletes state-1 rows and
 * marks the others 3, and the readers skip state 3. The two writers run under a lock on
 * UserProductSync.
 */
package cn.telleto.android.digitize.repo.database.api

import android.database.Cursor
import android.text.TextUtils
import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.BookStructureEntity
import cn.telleto.android.digitize.pojo.StudyBookEntity
import com.google.gson.reflect.TypeToken
import com.welderex.collection.api.DBCollectionApi
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import com.google.gson.Gson
import welderex.hub.DeviceConfig
import welderex.hub.DictDataHelper
import welderex.hub.FamiliarStore
import welderex.hub.FileHelpers
import welderex.hub.UserProductSync

/**
 * 书籍相关的数据库api
 */
class DBStudyBookApi {

    companion object {
        private const val TAG = "DBStudyBookApi"

        /** 读取 assets 下的文本文件，读不到时返回 null */
        private fun readAssetText(path: String): String? = try {
            // Any failure to open or read the asset is logged and turns into null, which the
            // loaders treat the same as an empty file.
            BaseApplication.getInstance().assets.open(path).bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            WelderexLogApi.exception(TAG, e)
            null
        }

        /** 给定单词中已熟悉（熟悉度 4）的个数，同 getFamiliarCount */
        fun countFamiliarWords(uwids: List<String>): Int = getFamiliarCount(uwids)
 /**
  * Default description cache keyed by book id. getBookMap fills it on first use and again whenever
  * it is still empty, so a missing asset is read again on each call.
  */
 private var bookMap = hashMapOf<String, StudyBookEntity>()

        /**
         * Cache of the v7 descriptions, loaded by findBookById only when the gtype id is 17204;
         * while it stays empty, lookups use bookMap instead.
         */
        private var oxfordBookMap = hashMapOf<String, StudyBookEntity>()

       fun getBookMap(): HashMap<String, StudyBookEntity> {
           if (bookMap.isEmpty()) {
               bookMap = loadBookDescriptions(false)
           }
            return bookMap
        }


        suspend fun fillReviewPlan(context: BaseApplication, bookId: String): StudyBookEntity? {
         // Word ids gathered from every course index list of the book; they are used only when the
         // book has no review plan.
         val  allWords = arrayListOf<String>()
            val book = findBookById(bookId)
            val wordTitles = if (book == null) {
               ArrayList(allWords)
            } else {
                val courses = book.yh
                if (!courses.isNullOrEmpty()) {
                    courses.forEach {
                        // Each course's list is read under the key bookId-index, e.g. book 12 with
                        // course index 3 reads 12-3; a null list adds nothing.
                        DictDataHelper.readIndexList("$bookId-${it.index}", "17204", 8)?.let { list ->
                                allWords.addAll(list)
                            }
                        }
                    }
                ArrayList(allWords)
            }
            val reviewPlan = StudyPlanApi.getCurrentReviewPlan2(bookId)
            // A second lookup supplies the entity that gets filled and returned; an unknown id
            // returns null before any counting.
            val todayModel = findBookById(bookId)
            if (todayModel == null) {
                return todayModel
            }
            if (reviewPlan == null) {
                // Without a review plan the book gets the empty-review text and todayPlan -1, with
                // mastered and learning counts taken from slots 1 and 0 of a task list built over
                // all course words.
                todayModel.todayNeedLearn = context.getString(R.string.review_empty_title)
                todayModel.todayPlan = -1
                val taskList = StudyPlanApi.getDailyLearningTask(wordTitles.size, wordTitles, bookId)
                todayModel.masterdCount = taskList[1].size
                todayModel.learningCount = taskList[0].size
                todayModel.todayReviewCount = 0
                return todayModel
            }
            val indexKey = reviewPlan.indexkey.toString()
            // Order 501 starts word collection at unitData minus one, e.g. unitData 3 gives
            // position 2, and a missing or non-numeric unitData gives 0; other orders start at 0.
            val startPos = if (reviewPlan.order.toInt() == 501) {
                ((reviewPlan.unitData?.toIntOrNull() ?: 1) - 1)
            } else {
                0
            }
            val collectedWords = StudyPlanApi.collectPlanWords(indexKey, false, startPos)
            // If no words can be collected, the entity is returned with only the fields
            // findBookById set.
            if (collectedWords == null) {
                return todayModel
            }
            val limit = reviewPlan.limit
            val todayTaskList = StudyPlanApi.getDailyLearningTask(limit, collectedWords, bookId)
            val todayLearningList = todayTaskList[0]
            val todayMasteredList = todayTaskList[1]
            // Slots 4 and 5 of the task list are summed as today's learning plan, and slots 7 and
            // 8 as today's review count.
            val todayLearningPlan = todayTaskList[4].size + todayTaskList[5].size
            val todayReviewCount = todayTaskList[7].size + todayTaskList[8].size
            todayModel.todayReviewCount = todayReviewCount
            todayModel.masterdCount = todayMasteredList.size
            // A word in both the learning and mastered lists counts once, e.g. learning {a,b} and
            // mastered {b,c} give 3.
            todayModel.learningCount = HashSet<String>(todayLearningList).apply { addAll(todayMasteredList) }.size
            todayModel.todayPlan = todayLearningPlan
            // The text is chosen in order: all mastered when the mastered count equals the book's
            // word count or the plan's count, both setting todayPlan to 0; with no review words,
            // the no-task text when the plan is 0, otherwise the finish text with todayPlan reset
            // to 0; else the formatted text showing the learning plan.
            todayModel.todayNeedLearn = if (todayMasteredList.size == todayModel.wordCount) {
                todayModel.todayPlan = 0
                context.getString(R.string.home_book_all_master)
            } else if (todayMasteredList.size == reviewPlan.count) {
                todayModel.todayPlan = 0
                context.getString(R.string.home_book_all_master)
            } else if (todayReviewCount == 0) {
                (if (todayLearningPlan == 0) {
                    context.getString(R.string.review_plan_no_task)
                } else {
                    todayModel.todayPlan = 0
                    context.getString(R.string.review_plan_finish)
                })
            } else {
                context.getString(R.string.review_today_format, todayLearningPlan)
            }

            return todayModel
            

        }

        private fun loadBookDescriptions(isV7: Boolean): HashMap<String, StudyBookEntity> {
            var map = hashMapOf<String, StudyBookEntity>()
         // A missing or empty v7 file falls back to the default file by recursion; a missing
         // default file yields an empty map.
         val json = readAssetText(if (isV7) "json/index_v7_describe.json" else "json/index_description.json")
            if (!json.isNullOrEmpty()) {
                // The anonymous TypeToken subclass keeps the generic map type at runtime, so Gson
                // builds StudyBookEntity values instead of plain maps.
                val type = object : TypeToken<HashMap<String, StudyBookEntity>>() {

                }.type
                map = Gson().fromJson(json, type)
            } else {
                if (isV7) {
                    return loadBookDescriptions(false)
                }
            }
            return map
        }

        fun findBookById(bookId: String): StudyBookEntity? {
            if (bookId.isEmpty()) {
                return null
            }

            // Numeric ids above 60000 name a user collection: ids above 120000 subtract 120000 to
            // get the collection type and the others subtract 60000, e.g. 120005 gives 5 and 60007
            // gives 7.
            if (TextUtils.isDigitsOnly(bookId) && bookId.toInt() > 60000) {
                val type = if (bookId.toInt() > 120000) bookId.toInt() - 120000 else bookId.toInt() - 60000
                val bean = StudyPlanApi.getReviewPlan2(bookId)
                // Without an indexParentkey on the review plan, the parent key defaults to 5 for
                // ids above 120000 and to 1 otherwise; when one is stored, DBCollectionApi maps it
                // to its type.
                var indexParentKey = if (bean?.indexParentkey.isNullOrEmpty()) {
                    if (bookId.toInt() > 120000) {
                        5
                    } else {
                        1
                    }
                } else {
                    DBCollectionApi.getTypeByCollectionName(bean?.indexParentkey ?: "")
                }
                val collectionInfo = DBCollectionApi.getCollectionByFid(indexParentKey, type)
                if (collectionInfo != null) {
                    return StudyBookEntity().apply {
                        this.bookId = bookId
                        this.dtype = bookId
                        title = collectionInfo.name
                        wordCount = collectionInfo.num
                        coverSrc = "ic_study_book_scj"
                        colorValue = "#F76C76"
                        this.collectionType = bean?.indexParentkey ?: DBCollectionApi.getCollectionNameByType(indexParentKey)
                        // This return leaves findBookById itself, so a collection with no words
                        // yields null instead of an entity.
                        if (wordCount <= 0) {
                            return null
                        }
                    }
                }
                return null
            }
            if (WelderexAppEnvApi.getGtypeId() == 17204) {
                if (oxfordBookMap.isEmpty()) {
                    oxfordBookMap = loadBookDescriptions(true)
                }
                // If the v7 map is still empty after loading, the default map is searched instead.
                val readMap = if (oxfordBookMap.isEmpty()) getBookMap() else oxfordBookMap
                if (readMap.containsKey(bookId)) {
                    // apply writes the key into the cached entry itself, and the caller receives
                    // the result of clone().
                    return readMap[bookId]?.apply {
                        this.bookId = bookId
                    }?.clone() as StudyBookEntity?
                }
            } else {
                val map = getBookMap()
                if (map.containsKey(bookId)) {
                    return map[bookId]?.apply {
                        this.bookId = bookId
                    }?.clone() as StudyBookEntity?
                }
            }
            return null
        }

        fun loadBookStructures(isV7: Boolean): List<BookStructureEntity> {
            var list = arrayListOf<BookStructureEntity>()
           // Same fallback as loadBookDescriptions: a missing v7 structure file reads the default
           // one, and a missing default file gives an empty list.
           val json = readAssetText(if (isV7) "json/index_v7_structure.json" else "json/index_structure.json")
            if (!json.isNullOrEmpty()) {
                val type = object : TypeToken<ArrayList<BookStructureEntity>>() {

                }.type
                list = Gson().fromJson(json, type)
            } else {
                if (isV7) {
                    return loadBookStructures(false)
                }
            }

            return list
        }

        /**
         * 统计给定单词中熟悉度等级为4的数量
         */
        fun getFamiliarCount(uwids: List<String>): Int {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // An empty list returns 0 without touching the database.
            if (uwids.isEmpty()) {
                return 0
            }
            val db = BaseApplication.getDatabase3(true)
            var count = 0
            var cursor: Cursor? = null
            try {
                // Builds the IN list by writing an opening parenthesis and each id followed by a
                // comma, then dropping the last comma; the SQL string adds the closing
                // parenthesis, e.g. ids 7 and 9 give uwid in (7,9);.
                val stringBuffer = StringBuilder()
                stringBuffer.append("(")
                for (uwid in uwids) {
                    stringBuffer.append(uwid)
                    stringBuffer.append(",")
                }
                stringBuffer.deleteCharAt(stringBuffer.length - 1)
                val sql = "select count(*) from table_familiar where uid=? and level=4 and uwid in " + stringBuffer.toString() + ");"
                cursor = db?.rawQuery(sql, arrayOf(uid))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    count = cursor.getInt(0)
                }
            } catch (e: Exception) {
                // Errors are logged and the count stays 0.
                WelderexLogApi.exception(TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return count
        }

        fun getUnfinishedDtypes(): ArrayList<String>? {
            DeviceConfig.CameraUtils.initGtypeId()
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()

            val result = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val db = BaseApplication.getDatabase3(false)
                // Rows come back oldest modify_time first, and rows with an empty dtype are
                // skipped.
                cursor = db?.rawQuery("select * from table_user_product_info where uid=? and state!=? order by modify_time asc;",
                    arrayOf(uid, "3") // 排除待删除的记录
                )
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val dtype = cursor.getString(cursor.getColumnIndex("dtype"))
                        if (!dtype.isNullOrEmpty()) {
                            result.add(dtype)
                        }
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(UserProductSync.TAG, e)
                // On any error the partial result is cleared, so callers get an empty list, never
                // null or a partial list.
                result.clear()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return result
        }

        /**
         * 删除增值包
         */
        fun removeUserProduct(dtype: String): Boolean {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            // saveUserProduct takes the same lock, so the read-then-write of one method does not
            // interleave with a write from the other.
            synchronized(UserProductSync) {
                try {
                    val db = BaseApplication.getDatabase3(true)

                    // state stays -1 when no row exists; that case takes the update branch, which
                    // then matches no row.
                    var state = -1
                    val cursor = db?.rawQuery("select state from table_user_product_info where uid=? and dtype=?", arrayOf(uid, dtype))
                    state = if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()
                        cursor.getInt(cursor.getColumnIndex("state"))
                    } else -1
                    WelderexAppDBApi.closeCursor(cursor)
                    if (state == 1) { // 删除数据库记录
                        db?.execSQL("delete from table_user_product_info where uid=? and dtype=?;", arrayOf(uid, dtype))
                    } else { // 更改为“待删除”
                        db?.execSQL("update table_user_product_info set state=?,modify_time=? where uid=? and dtype=?;", arrayOf(3, WelderexAppEnvApi.getTs(), uid, dtype))
                    }
                } catch (e: java.lang.Exception) {
                    WelderexLogApi.exception(UserProductSync.TAG, e)
                    // A database error returns false; success returns true even when no row
                    // changed.
                    return false
                }
                return true
            }
        }


        /** 首页添加学习书籍（同 saveUserProduct） */
        fun insertStudyBook(bookId: String, timeMills: Long): Boolean = saveUserProduct(bookId, timeMills)

        /** 订阅课程加入学习（同 saveUserProduct） */
        fun addStudyBook(dtype: String, timeMills: Long): Boolean = saveUserProduct(dtype, timeMills)

        /** 是否已加入/解锁（同 hasActiveProduct） */
        fun hasStudyBook(uid: String, dtype: String?): Boolean = hasActiveProduct(uid, dtype)

        /**
         * 添加完成的增值包dtype到数据库
         */
        fun saveUserProduct(dtype: String, timeMills: Long): Boolean {
            val uid = WelderexAppAccountApi.getCurrentLoginUserUid()
            synchronized(UserProductSync) {
                try {
                    val db = BaseApplication.getDatabase3(true)
                    var cursor: Cursor? = null
                    // Only whether a row exists decides the state written, 2 or 1. In both
                    // branches modify_time is timeMills in seconds, e.g. 5500 ms is stored as 5.
                    cursor = db?.rawQuery("select * from table_user_product_info where uid=? and dtype=?", arrayOf(uid, dtype))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        WelderexAppDBApi.closeCursor(cursor)
                        // 已有记录时state为2，否则为1
                        db?.execSQL("replace into table_user_product_info(uid,dtype,modify_time,state) values (?,?,?,?);", arrayOf(uid, dtype, timeMills / 1000, 2))
                    } else {
                        WelderexAppDBApi.closeCursor(cursor)
                        db?.execSQL("replace into table_user_product_info(uid,dtype,modify_time,state) values (?,?,?,?);", arrayOf(uid, dtype, timeMills / 1000, 1))
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(UserProductSync.TAG, e)
                    return false
                }
                return true
            }
        }

        /**
         * 是否已经解锁
         */
        fun hasActiveProduct(uid: String, dtype: String?): Boolean {
                WelderexLogApi.info("DBStudyBookApi", "uid = $uid" + "  dtype = $dtype")
            // A null or empty dtype is never active; otherwise any row for uid and dtype whose
            // state is not 3 counts as active.
            if (dtype.isNullOrEmpty()) return false
            var cursor: Cursor? = null
            try {
                // 用户的dtype记录
                val db = BaseApplication.getDatabase3(false)
                cursor = db?.rawQuery("select * from table_user_product_info where uid=? and dtype=? and state!=?", arrayOf(uid, dtype, "3"))
                if (!WelderexAppDBApi.isCursorNotEmpty(cursor))
                    return false
                cursor!!.moveToFirst()
                return true
            } catch (e: Exception) {
                // Query errors are logged and read as not active.
                WelderexLogApi.exception(UserProductSync.TAG, e)
                return false
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
        }

    }

}
