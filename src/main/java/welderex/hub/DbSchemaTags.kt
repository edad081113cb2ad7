/*
 * Adds a column to a table only when the table exists and the column does not yet exist, and logs
 * any failure under a tag named after DbSchemaTags.
 */
package welderex.hub

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

object DbSchemaTags {

    private val tag by lazy(ClassNameSupplier)

    object SchemaUpdater {

        fun alterIfFieldMissing(db: SQLiteDatabase?, table: String?, field: String?, sql: String?) {
            if (db != null) {
                try {
                    // A null table, field or sql throws here, and the catch below logs it; an
                    // empty value skips the change without error.
                    if (table!!.isNotEmpty() && field!!.isNotEmpty() && sql!!.isNotEmpty()) {
                        if (WelderexAppDBApi.isTableExist(db, table) && !WelderexAppDBApi.isFieldExist(db, table, field)) {
                            db.execSQL(sql)
                        }
                    }
                } catch (e: Exception) {
                    WelderexLogApi.exception(tag, e)
                }
            }
        }
    }
}
