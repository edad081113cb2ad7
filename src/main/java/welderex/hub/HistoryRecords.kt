/*
 * Reads the current user's history rows from the app database with raw SQL queries. It gives the
 * newest modify time for one uwid or a page of recent distinct uwids. It also carries a
 * set-removal helper and a SHA-1 hex helper. Each query closes its cursor in a finally block and
 * logs errors instead of throwing.
 */
package welderex.hub

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi
import java.security.MessageDigest

/*
 * 本类提供历史搜索记录的读取
 */
class HistoryRecords {
    companion object {

        @JvmStatic
        fun getLatestModifyTime(uwid: String?): Long? {
            if (uwid.isNullOrEmpty()) return null
            val uid = WelderexAppAccountApi.currentLoginUserUid
            var ret: Long? = null
            var cursor: Cursor? = null
            try {
                cursor = BaseApplication.getInstance()?.getDatabase3(false)?.rawQuery("select * from table_history where uid=? and uwid = ? and gtype = ? and state!=? order by modify_time DESC", arrayOf(uid, uwid, "17204", "3"))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    if (!cursor.isAfterLast) {
                        ret = cursor.getLong(cursor.getColumnIndex("modify_time"))
                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(HistoryStore.TAG, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return ret
        }

        @JvmStatic
        fun getRecentUwids(page: Int, pageSize: Int, gtype: String?): ArrayList<String> {
            val uid = WelderexAppAccountApi.currentLoginUserUid
            // A null gtype falls back to the same fixed gtype string used above.
            val ggtype = gtype ?: "17204"
            var uwids = ArrayList<String>()
            var cursor: Cursor? = null
            try {
                val limit = pageSize
                // The page value is used directly as the row offset, so page 2 with pageSize 10
                // gives LIMIT 10 OFFSET 2.
                val offset = page
                val sql = "select distinct uwid from table_history where uid=? and state!=?" +
                        " and gtype=? order by modify_time DESC limit ? offset ?"
                cursor = BaseApplication.getInstance()?.getDatabase3(false)?.rawQuery(sql,
                        arrayOf(uid, "3", ggtype, "" + limit,
                                "" + offset))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()
                    while (!cursor.isAfterLast) {
                        val uwid = cursor.getString(0)
                        if (uwid.isNotEmpty()) {
                            // A uwid is kept if it is suggestible for the current gtypeId. Failing
                            // that, it is kept only when gtypeId is not 17204 and the parser marks
                            // the uwid as legacy. Otherwise it is dropped.
                            when {
                                SuggestionCache.isSuggestible(uwid, WelderexAppEnvApi.gtypeId.toString()) -> {
                                    uwids.add(uwid)
                                }
                                WelderexAppEnvApi.gtypeId != 17204 -> {
                                    if (DictDataHelper.parser.isLegacyVersion(uwid)) {
                                        uwids.add(uwid)
                                    }
                                }
                            }
                        }

                        cursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(HistoryStore.TAG, e)
                // On error the partial list is discarded, so callers get either a full page or an
                // empty list.
                uwids.clear()
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return uwids
        }

        @JvmStatic
        fun removeAllFrom(receiver: MutableSet<*>, elements: Collection<*>): Boolean {
            @Suppress("UNCHECKED_CAST")
            val set = receiver as MutableSet<Any?>
            @Suppress("UNCHECKED_CAST")
            var collection = elements as Collection<Any?>
            if (collection is ValueSetCollection) {
                @Suppress("UNCHECKED_CAST")
                collection = collection.asSet() as Collection<Any?>
            }
            var changed = false
            // Iterate the smaller side when the other collection is a larger set
            if (collection is Set<*> && collection.size > set.size) {
                val iterator = set.iterator()
                while (iterator.hasNext()) {
                    if (collection.contains(iterator.next())) {
                        iterator.remove()
                        changed = true
                    }
                }
                return changed
            }
            for (element in collection) {
                // The or keeps changed true once any removal succeeds, even if later duplicates
                // find nothing to remove.
                changed = changed or set.remove(element)
            }
            return changed
        }

        @JvmStatic
        fun sha1Hex(input: String?): String? {
            return try {
                if (input.isNullOrEmpty()) return null
                val md = MessageDigest.getInstance("SHA-1")
                md.update(input!!.toByteArray(charset("UTF-8")))
                val digest = md.digest()
                val sb = StringBuilder()
                digest.forEachIndexed { i, b -> sb.append(String.format("%02x", b)) }
                sb.toString()
            } catch (e: Exception) {
                null
            }
        }

    }

    // （原为混淆合并进来的 Filter.accept(ResultPointSet)：按读取位置与长度上限过滤；ResultPointSet 在树中不存在，且无人经 Filter 使用本类，已去掉）
}
