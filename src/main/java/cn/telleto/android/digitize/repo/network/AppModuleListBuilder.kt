/*
 * Collects a version string for each app module from the local module table and attaches them to
 * an outgoing request body under "slist". Rows are read in cursor order into a dtype-to-version
 * map, and the map is attached only when the whole read succeeds with at least one entry, so a
 * failure or an empty table leaves the body without "slist".
 */
package cn.telleto.android.digitize.repo.network

import android.database.Cursor
import cn.telleto.android.digitize.app.BaseApplication
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import welderex.hub.AppModuleDb
import org.json.JSONObject

object AppModuleListBuilder :
    (JSONObject) -> Unit {
    override fun invoke(cdata: JSONObject) {
        var moduleList: JSONObject? = null
        var cursor: Cursor? = null
        try {
            BaseApplication.getInstance()
            val db = BaseApplication.openDatabase(false)
            cursor =
                db?.rawQuery("select dtype,intro_data from table_app_module_info", arrayOf<String>())
            // The loop below runs only when this check passes, so a null cursor from a missing
            // database skips straight to cleanup.
            if (WelderexAppDBApi.isCursorNotEmpty(cursor)) {
                cursor!!.moveToFirst()
                // module dtype -> version ("v" of its intro data)
                val versions = JSONObject()
                while (!cursor.isAfterLast) {
                    val dtype = cursor.getString(cursor.getColumnIndex("dtype"))
                    val introData = cursor.getString(cursor.getColumnIndex("intro_data"))
                    // Rows with null or empty intro data add no entry rather than an empty
                    // version.
                    if (!introData.isNullOrEmpty()) {
                        // A malformed intro string throws and drops the whole list; a repeated
                        // dtype keeps the later row's value, and a missing "v" stores an empty
                        // string.
                        versions.put(dtype, JSONObject(introData).optString("v"))
                    }
                    cursor.moveToNext()
                }
                // moduleList is assigned only here, at the end, so a partly read table is never
                // attached.
                if (versions.length() > 0) {
                    moduleList = versions
                }
            }
        } catch (e: Exception) {
            WelderexLogApi.exception(AppModuleDb.tag, e)
        } finally {
            // The cursor is closed on both the success and failure paths.
            cursor?.let { WelderexAppDBApi.closeCursor(it) }
        }
        moduleList?.let {
            cdata.put("slist", it)
        }
    }
}
