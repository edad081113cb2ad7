/*
 * Moves a user's local storage entries to and from the sync format, where each key is domain#key,
 * each value is modify_time|status and the "_ver" key carries the sync version. saveSyncData
 * applies a server object: "_ver" is written to table_data_center_version, a value ending in "|"
 * deletes the local entry, and any other value is stored as a JSON object with state 0.
 * assembleSyncData2 goes the other way: it reads table_local_storage rows for modules whose
 * category is "1" and encodes them in the same format. listKcKeysByDomain lists the current user's
 * keys that begin with "kc_".
 */
package welderex.hub

import android.database.Cursor

import cn.telleto.android.digitize.app.BaseApplication
import cn.telleto.android.digitize.pojo.SyncVersion

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.log.api.WelderexLogApi

import org.json.JSONException
import welderex.hub.SyncVersionCache.SyncVersionDao
import org.json.JSONObject
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 同步数据的组装、保存与查询。
 * 同步数据格式：key 为 domain#key，value 为 modify_time|status，"_ver" 保存同步版本。
 */
class SyncDataHub {
    companion object {
        private val logTag by lazy { SyncDataHub::class.java.simpleName }//打印LOG的标签

        /**
         * 把服务端返回的同步数据保存到本地。
         * @param userId
         * @param contentServerTag
         * @param sdata
         */
        fun saveSyncData(userId: String, contentServerTag: String, sdata: JSONObject?) {
            // A null object or an empty server tag returns before any database work.
            if (sdata == null || contentServerTag.isEmpty()) return
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.getInstance().getDatabase3(true)
                // The version write and the loop run inside one transaction on db.
                // setTransactionSuccessful is reached only when the loop finishes without an
                // exception, while commitTransaction runs in finally either way.
                db?.beginTransaction()//开始事务

                var keys = sdata.keys()
                var key = ""
                var value = ""
                while (keys.hasNext()) {
                    key = keys.next()
                    value = sdata.optString(key)
                    if (key == "_ver") {
                        //保存当前用户的同步版本
                        var userStorage = SyncVersion()
                        // Keeps the text after the first "|", so "1700|42" gives "42". A value
                        // with no "|" is kept whole, because indexOf returns -1 and the start
                        // becomes 0.
                        userStorage.version = value.substring(value.indexOf("|") + 1)
                        userStorage.uid = userId
                        userStorage.modify_date = WelderexAppEnvApi.getTs()
                        userStorage.serverTag = contentServerTag
                        db?.execSQL("replace into table_data_center_version (serverTag,version,uid,modify_time) VALUES(?,?,?,?);", arrayOf(
                            userStorage.serverTag, userStorage.version,
                            userStorage.uid, userStorage.modify_date
                        ))//保存到数据库
                        // The version entry is handled completely here and never reaches the
                        // domain#key parsing below.
                        continue
                    }

                    var list = key.split("#")
                    var list_value = value.split("|")
                    // Keys with no "#" or with more than one "#" are skipped; for example, "a#b#c"
                    // splits into three parts.
                    if (list == null || list?.size != 2 || list_value == null || list_value?.size ?: 0 <= 0) continue
                    var domain = list!!.get(0)
                    key = list!!.get(1)

                    // For example, "lesson#kc_1" with "123|" deletes kc_1 in domain lesson instead
                    // of storing it.
                    if (value.endsWith("|")) {//以|结尾的值表示删除本地数据
                        LocalStorage.deleteLocalValue(domain, key)
                        continue
                    }
                    // Other values must hold at least one "|" because element 1 is read. For
                    // example, "123|5" is stored with status "5", state 0 and modify_time "123".
                    val json = JSONObject()
                    json.put("status", list_value!!.get(1) + "")
                    json.put("state", 0)
                    json.put("modify_time", list_value!!.get(0) + "")
                    value = json.toString()
                    LocalStorage.putValue(domain, key, value)
                }

                db?.setTransactionSuccessful()//批量事务保存
            } catch (e_jsonparse: JSONException) {
                WelderexLogApi.exception(logTag, e_jsonparse)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }

        }

        /**
         * 用来组装需要同步到服务端的数据，只取 category 为 "1" 的模块。
         * @param userId
         * @param serverTag
         * @return
         */
        fun assembleSyncData2(userId: String, serverTag: String): JSONObject {
            // Builds the upload object in two passes: first the list of domains whose module
            // category is "1", then every matching row of the user's table_local_storage.
            val gson = GsonHolder.get()
            AppModuleDb.tag

            //第一步，读取本地所有模块的dtype
            val lessonList = ArrayList<String>()
            var moduleCursor: Cursor? = null
            try {
                val moduleDb = BaseApplication.getInstance().getDatabase3(false)
                moduleCursor = moduleDb?.rawQuery("select dtype from table_app_module_info", arrayOf<String>())
                if (WelderexAppDBApi.isCursorNotEmpty(moduleCursor)) {
                    moduleCursor!!.moveToFirst()
                    while (!moduleCursor.isAfterLast()) {
                        lessonList.add(moduleCursor.getString(moduleCursor.getColumnIndex("dtype")))
                        moduleCursor.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(AppModuleDb.tag, e)
                // A failed read yields no domains rather than a partial list.
                lessonList.clear()
            } finally {
                WelderexAppDBApi.closeCursor(moduleCursor)
            }

            val stringBuffer = StringBuilder()
            stringBuffer.append("(")
            // Only modules whose parsed intro has category "1" are added, and a null intro is
            // skipped. For example, modules a and b give "(a,b);".
            for (domain in lessonList) {
                var intro = ModuleInfoHolder.ModuleInfoDao.parseIntroInfo(domain, gson)
                if (intro?.category == "1") {
                    stringBuffer.append(domain)
                    stringBuffer.append(",")
                }
            }
            //去掉末尾的逗号
            if (stringBuffer.length > 1) {
                // Drops the trailing comma, so "(a,b," becomes "(a,b". With no domains the buffer
                // stays "(" and the filter becomes "();".
                stringBuffer.deleteCharAt(stringBuffer.length - 1)
            }
            var domainsIn = stringBuffer.toString() + ");"//外层括号也要加上了
            WelderexLogApi.debug(logTag, "getLessonLocalForSync domainIn = $domainsIn")
            var jsonObj = JSONObject()

            //第二步，根据domain获取各个状态值，组合成符合要求的格式
            if (!domainsIn.isNullOrEmpty()) {
                var cursor: Cursor? = null
                var db: SQLiteDatabase? = null
                WelderexLogApi.debug(LocalStorageDao.tag, "assembleSyncData() domainsIn=$domainsIn")
                try {
                    db = BaseApplication.getInstance().getDatabase3(false)
                    var sql = "select * from " + "table_local_storage" + " where uid=? and domain in " + domainsIn
                    cursor = db?.rawQuery(sql, arrayOf(userId))
                    if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                        cursor!!.moveToFirst()//将光标移动到第一行
                        while (!cursor!!.isAfterLast()) {
                            val key = cursor!!.getString(cursor!!.getColumnIndex("key"))
                            val value = cursor!!.getString(cursor!!.getColumnIndex("value"))
                            var domain = cursor!!.getString(cursor!!.getColumnIndex("domain"))

                            // Only rows whose value text contains "state" are encoded; all others
                            // are skipped.
                            if (!key.isNullOrEmpty() && value.contains("state")) {//这里校验一下
                                var json = JSONObject(value)
                                var status = json.optInt("state")
                                var modify_time = json.optString("status")
                                var update_time = json.optString("modify_time")
                                // The output is the stored modify_time and then the stored status,
                                // joined by "|", so {"status":"5","state":0,"modify_time":"123"}
                                // gives "123|5". State 3 emits only "123|", the form saveSyncData
                                // treats as a delete.
                                jsonObj.put(domain + "#" + key, if (status == 3) "$update_time|" else "$update_time|$modify_time")
                            }
                            cursor!!.moveToNext()
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(LocalStorageDao.tag, e)
                } finally {
                    WelderexAppDBApi.closeCursor(cursor)
                }
            }
            //附加当前用户的同步版本
            var syncVersion = SyncVersionDao.queryVersion(serverTag, userId)
            var version = syncVersion.version
            // A version without "|" gets the current timestamp prepended: "42" becomes "<ts>|42",
            // which saveSyncData strips back to "42".
            if (!version.toString().contains("|")) {
                version = WelderexAppEnvApi.getTs() + "|" + version
            }
            jsonObj.put("_ver", version)
            return jsonObj
        }

        /**
         * 获取当前登录用户在domain内所有kc_xx的key
         * @param domain
         * @return
         */
        fun listKcKeysByDomain(domain: String?): ArrayList<String> {
            // The uid is read on each call, so the result follows whichever user is logged in.
            var currentLoginUserUid = WelderexAppAccountApi.getCurrentLoginUserUid()
            val paramUid = currentLoginUserUid
            val resultList = ArrayList<String>()

            // A null or empty domain returns an empty list without querying.
            if (domain.isNullOrEmpty()) return resultList
            var selectSql = "select key from " + "table_local_storage" + " where uid=? and domain=?;"
            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                db = BaseApplication.getInstance().getDatabase3(false)
                cursor = db?.rawQuery(selectSql, arrayOf(paramUid, domain))
                if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                    cursor!!.moveToFirst()//将光标移动到第一行
                    while (!cursor!!.isAfterLast()) {
                        var key = cursor!!.getString(cursor!!.getColumnIndex("key"))
                        // Only keys starting with "kc_" are kept. If an exception occurs mid-read,
                        // the keys collected so far are still returned.
                        if (!key.isNullOrEmpty() && key!!.startsWith("kc_")) {
                            resultList.add(key)
                        }
                        cursor!!.moveToNext()
                    }
                }
            } catch (e: Exception) {
                WelderexLogApi.exception(LocalStorageDao.tag, e)
            } finally {
                WelderexAppDBApi.closeCursor(cursor)
            }
            return resultList
        }
    }
}
