package welderex.hub

import com.welderex.framework.api.WelderexAppUiApi
import com.welderex.framework.base.AppBaseApplication
import com.welderex.framework.repo.config.AppNativeApi
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase
import org.sqlite.database.sqlite.SQLiteOpenHelper

/**
 * Opens through the org.sqlite.database bindings with no cursor factory and HubDbErrorHandler as
 * the error handler.
 */
class HubDbHelper(context: AppBaseApplication, name: String, version: Int) : SQLiteOpenHelper(
    context,
    name,
    null,
    version,
    HubDbErrorHandler()
) {

    private val logTag: String by lazy { HubDbHelper::class.java.simpleName }

    /**
     * 加载本地共享库：dictcndb 或 haidiidb
     */
    init {
        // Config "0030" (default 0) picks the native library: 1, 2, 3 and 5 load dictcndb, while 4
        // and every other value load haidiidb. A load failure is only logged, so construction
        // still succeeds.
        try {
            val existedDbKeyType by ConfigDelegate("0030", 0)
            when (existedDbKeyType) {
                1, 2, 3, 5 -> {
                    System.loadLibrary("dictcndb")
                    WelderexLogApi.nLog("[db][loadLibrary][dictcndb]")
                }

                4 -> {
                    System.loadLibrary("haidiidb")
                    WelderexLogApi.nLog("[db][loadLibrary][haidiidb=dictsqlite]")
                }

                else -> {
                    System.loadLibrary("haidiidb")
                    WelderexLogApi.nLog("[db][loadLibrary][haidiidb]")
                }
            }
        } catch (e: Throwable) { // 缺库时是 UnsatisfiedLinkError（Error），照注释只记日志
            WelderexLogApi.exception(logTag, e)
        }
    }

    /**
     * Only logs the path. super.close() is not called, so this method does not release the
     * connection held by the helper.
     */
    override fun close() {
        WelderexLogApi.nLog("[db][close][path=${openedDatabase?.path}]")
    }

    override fun onBeforeDelete(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onBeforeDelete][path=${db?.path}]")
    }

    override fun onConfigure(database: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onConfigure][path=${database?.path}]")

        try {
            // Config "00301" equal to 1 skips keying and warns with a toast. Any other value,
            // including the default -1, applies a key.
            val dbKeyType by ConfigDelegate("00301", -1)
            if (1 == dbKeyType) {
                /* 硬编码 */
                WelderexAppUiApi.showToast("Attention No Mask Key!!!")
                WelderexLogApi.nLog("[SQLITE][NO][MASK][KEY]")
            } else {
                // 数据库密钥存于数据库之外（打开数据库前就要用到）
                val keyValueOps = AppBaseApplication.getInstance()
                    .getSharedPreferences("welderex_db_key_10000", android.content.Context.MODE_PRIVATE)
                // 读取数据库密钥
                val key = keyValueOps.getString("10001", null) ?: ""
                val tokenKey = if (key.isEmpty()) {
                    val token = SignatureHelper.getAppToken(AppBaseApplication.getInstance()) ?: ""
                    keyValueOps.edit().putString("10001", token).apply()

                    token
                } else key
                if (null != database) {
                    // 通过 PRAGMA key 设置数据库密钥
                    database.execSQL("PRAGMA key = '${WelderexLogApi.encrypt(AppNativeApi.getDataToken(), tokenKey)}'")
                }
                WelderexLogApi.nLog("[SQLITE][STATIC][TOKEN]")
            }
        } catch (e: Throwable) { // 缺 hdhublib 时 getDataToken 抛 UnsatisfiedLinkError：不设密钥，照常打开
            WelderexLogApi.exception(logTag, e)
        }
    }

    override fun onCreate(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onCreate][path=${db?.path}]")
        val application = AppBaseApplication.getInstance()
        application.onCreateTables(db)
    }

    /**
     * Overridden to only log, so a lower version than the file's does not abort the open.
     */
    override fun onDowngrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[db][onDowngrade][path=${db?.path}][oldVersion=$oldVersion newVersion=$newVersion]")
    }

    override fun onOpen(db: SQLiteDatabase?) {
        WelderexLogApi.nLog("[db][onOpen][path=${db?.path}]")
        // Kept so that close() can log this database's path.
        openedDatabase = db

        AppBaseApplication.getInstance()

        // 补建缺失的数据表
        if (db != null) {
            // Runs on every open, whatever the version, so files that missed an upgrade still get
            // these tables. CREATE IF NOT EXISTS keeps a repeat harmless.
            if (!DbTableHelper.tableExists(db, "table_operation_ad_info")) {
                WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table table_operation_ad_info")
                DbTableHelper.execSql(
                    db,
                    "CREATE TABLE IF NOT EXISTS table_operation_ad_info(nid long PRIMARY KEY NOT NULL,type integer,weight integer,show_count integer DEFAULT 0,click_count integer DEFAULT 0,last_time long DEFAULT 0,data TEXT NOT NULL);",
                    null
                )
            }
            if (!DbTableHelper.tableExists(db, "table_app_resource_info")) {
                WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table table_app_resource_info")
                DbTableHelper.execSql(
                    db,
                    "CREATE TABLE IF NOT EXISTS table_app_resource_info(res_group TEXT NOT NULL,res_key_md5 TEXT NOT NULL,res_key TEXT,res_value_md5 TEXT,res_value BLOB,PRIMARY KEY (res_group,res_key_md5) );",
                    null
                )
            }
            if (!DbTableHelper.tableExists(
                    db,
                    "table_home_module_info"
                )
            ) {
                WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table table_home_module_info")
                DbTableHelper.execSql(
                    db,
                    "CREATE TABLE IF NOT EXISTS table_home_module_info(uid TEXT,dtype INTEGER,state INTEGER,modify_time long,PRIMARY KEY (uid,dtype) );",
                    null
                )
            }
            if (!DbTableHelper.tableExists(
                    db,
                    "table_learning_record_info"
                )
            ) {
                WelderexLogApi.nLog("[database][handleHubDbUpgrade][path=${db.path}] create table table_learning_record_info")
                DbTableHelper.execSql(
                    db,
                    "CREATE TABLE IF NOT EXISTS table_learning_record_info(uid TEXT,gid TEXT,type INT,zero_time LONG,uwid TEXT DEFAULT 0,status TEXT DEFAULT 0,content TEXT DEFAULT 0,state INT,modify_time LONG,PRIMARY KEY (uid,gid,type,zero_time,uwid,status));",
                    null
                )
            }
        }
    }

    /**
     * Schema migration is handed entirely to the application, with both versions.
     */
    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        WelderexLogApi.nLog("[db][onUpgrade][path=${db?.path}][oldVersion=$oldVersion newVersion=$newVersion]")

        val application = AppBaseApplication.getInstance()
        application.onUpgradeDatabase(db, oldVersion, newVersion)
    }

    // 不叫 database：父类 SQLiteOpenHelper 已有 getDatabase()/setDatabase()
    var openedDatabase: SQLiteDatabase? = null
}
