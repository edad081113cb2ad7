/*
 * Builds the app's SQLite schema when the hub database reports that it was created, and only logs
 * when it reports a version change. onCreateTables makes one helper call per table. Each call
 * pairs a CREATE TABLE statement with an optional CREATE INDEX statement, or null when there is
 * none, and all calls use the same database handle. When the batch finishes, it logs how many
 * milliseconds it took. No statement refers to another table, so reordering the calls changes no
 * table definition. Nothing is created when the handle is null, and onUpgradeDatabase alters no
 * tables.
 */
package cn.telleto.android.digitize.repo.init

import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.log.api.WelderexLogApi

import welderex.hub.HubDatabase
import welderex.hub.LogOutlines
import welderex.hub.LogTags

import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * Holds no fields, so the two callbacks share nothing except what the caller passes to them.
 */
class AppDatabaseCallback : HubDatabase.DatabaseOps.DbCallback {
    /**
     * Receives a nullable handle, and every statement below runs only after the null check. Each
     * call gets the same db.
     */
    override fun onCreateTables(db: SQLiteDatabase?) {
        // Kept in a local because the same log API object goes to logJoined and is used again for
        // the closing timing message.
        val api = WelderexLogApi
        // The tag is read once for the opening log. The timing message at the end goes through
        // nLog without it.
        val tag = LogTags.logTag
        // Logged before the null check, so a null handle still leaves a trace. In that case
        // db?.path yields null instead of throwing.
        LogOutlines.logJoined("db onCreate() path=", db?.path, api, tag)
        // A null handle skips all table creation and the timing log, so the database stays empty
        // and no error is raised.
        if (db != null) {
            // Wall-clock start in milliseconds, subtracted from the end time after the last table.
            // For example, start 1000 and end 1042 logs (42).
            val ts = System.currentTimeMillis()
            // The AUTOINCREMENT rowid key makes SQLite hand out increasing message_id values and
            // never reuse ids of deleted rows. The index leads with uid, so lookups by uid alone
            // or by uid plus type can use it, but lookups by type or book_id alone cannot.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE IF NOT EXISTS table_user_message(" +
                        "message_id integer PRIMARY KEY AUTOINCREMENT," +
                        "create_time TEXT," +
                        "deadline TEXT," +
                        "content TEXT," +
                        "uid TEXT," +
                        "book_id TEXT," +
                        "lesson_id TEXT," +
                        "type integer," +
                        "from_uid TEXT," +
                        "tag TEXT," +
                        "mode integer," +
                        "state integer," +
                        "resv1  TEXT," +
                        "resv2  TEXT," +
                        "resv3  TEXT)",
                "CREATE INDEX IF NOT EXISTS table_user_message_index on table_user_message(uid,type,book_id);"
            )
            // Key-value store scoped by user and domain. The same key may repeat across users or
            // domains, but a second insert of the same (uid,domain,key) triple conflicts with the
            // primary key.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_key_value_info(" +
                        "uid TEXT," +
                        "key TEXT," +
                        "domain TEXT," +
                        "value TEXT," +
                        "PRIMARY KEY (uid,domain,key) );", null
            )
            // Keyed by (source,key) with no uid column, so entries are shared by every user of
            // this database.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_video_info(" +
                        "source TEXT," +
                        "key TEXT," +
                        "value TEXT," +
                        "PRIMARY KEY (source,key) );", null
            )
            // The single-column key allows only one cached blob per dtype, with its md5 stored
            // beside it. Here dtype is declared integer, but the next table declares it TEXT, so
            // the same value may be stored as an integer in one table and as text in the other.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_product_list_info(" +
                        "dtype integer," +
                        "md5 TEXT," +
                        "data BLOB," +
                        "PRIMARY KEY (dtype) );", null
            )
            // Keyed by (dtype,key), so one dtype can own many keyed entries, each with its own
            // md5.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_product_res_info(" +
                        "dtype TEXT," +
                        "key TEXT," +
                        "md5 TEXT," +
                        "data BLOB," +
                        "PRIMARY KEY (dtype,key) );", null
            )

            // Every column, including size and v, is TEXT. Comparisons on them therefore compare
            // strings, so '9' sorts after '10'.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_app_res_info(" +
                        "dtype TEXT," +
                        "packagename TEXT," +
                        "id TEXT," +
                        "v TEXT," +
                        "client_ver TEXT," +
                        "size TEXT," +
                        "PRIMARY KEY (dtype,packagename) );", null
            )

            // Each user holds at most one version string per serverTag. version and modify_time
            // are TEXT and compare as strings.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_data_center_version(" +
                        "serverTag TEXT," +
                        "version TEXT," +
                        "uid TEXT," +
                        "modify_time TEXT," +
                        "PRIMARY KEY (serverTag, uid) );", null
            )

            // One row per dtype, plus an index on grant so rows can be found by grant without
            // scanning the table.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_app_module_info(" +
                        "grant TEXT," +
                        "dtype TEXT," +
                        "intro_data TEXT," +
                        "price_data TEXT," +
                        "PRIMARY KEY (dtype) );",
                "CREATE INDEX IF NOT EXISTS table_app_module_info_index on table_app_module_info(grant);"
            )

            // uid is declared integer here, while many other tables store uid as TEXT. The type
            // name long contains no INT, so SQLite gives modify_time NUMERIC affinity, which still
            // stores whole numbers as integers.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_user_product_info(" +
                        "uid integer," +
                        "dtype integer," +
                        "version TEXT," +
                        "modify_time long," +
                        "state integer," +
                        "PRIMARY KEY (uid,dtype) );", null
            )

            // One row per (uid,page); writing the same page again for a user hits the primary key.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_scan_history_info(" +
                        "uid integer," +
                        "page integer," +
                        "modify_time long," +
                        "state integer," +
                        "PRIMARY KEY (uid,page) );", null
            )

            // One row per (uid,uwid), with uid typed integer and uwid typed TEXT.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_discrimination_info(" +
                        "uid integer," +
                        "uwid TEXT," +
                        "modify_time long," +
                        "state integer," +
                        "PRIMARY KEY (uid,uwid) );", null
            )

            // The same searchKey is stored separately for each chatType and inputType. SQLite
            // builds the key's automatic index in the order given in PRIMARY KEY, so filters that
            // start with uid can use it.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_robot_chat_info(" +
                        "searchKey TEXT," +
                        "uid TEXT," +
                        "chatType TEXT," +
                        "inputType TEXT," +
                        "modify_time long," +
                        "state integer," +
                        "PRIMARY KEY (uid,chatType,inputType,searchKey) );", null
            )

            // From here on most statements use plain CREATE TABLE without IF NOT EXISTS. In SQLite
            // such a statement fails if the table already exists, while the IF NOT EXISTS forms
            // are skipped. INT(1) gets INTEGER affinity; the (1) does not limit the stored value.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_word(" +
                        "uwid TEXT PRIMARY KEY," +
                        "key TEXT," +
                        "data BLOB," +
                        "gzip INT(1)," +
                        "dataver TEXT," +
                        "cachetime TEXT," +
                        "md5 TEXT," +
                        "dtype integer)", null
            )
            // Each uwid appears once per zero_time value. modify_time falls back to 0 when an
            // insert omits it, and the Long type names give NUMERIC affinity.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_daily_words_study_info(" +
                        "uwid TEXT," +
                        "modify_time Long default 0," +
                        "zero_time Long," +
                        "type Long," +
                        "dtype TEXT," +
                        "PRIMARY KEY (zero_time,uwid) );",
                null
            )
            // Suggestion blobs keyed by (dtype,key), with dataver and cachetime kept as TEXT
            // beside the blob.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_suggestion_info(" +
                        "dtype integer," +
                        "key TEXT," +
                        "data BLOB," +
                        "dataver TEXT," +
                        "cachetime TEXT," +
                        "PRIMARY KEY (dtype,key) );", null
            )


            // Keyed by (uid,uwid), so a second insert for the same user and uwid conflicts with
            // the existing row instead of adding another.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_history(" +
                        "uwid TEXT," +
                        "state INT(1)," +
                        "uid TEXT," +
                        "dtype TEXT," +
                        "gtype TEXT," +
                        "modify_time LONG," +
                        "PRIMARY KEY (uid,uwid) );", null
            )
            // Categories are keyed by (uid,fid), so a fid is unique per user. The extra (uid,type)
            // index serves listing a user's categories of one type.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_scb_categoery(" +
                        "uid TEXT," +
                        "type integer," +
                        "fid integer," +
                        "name TEXT," +
                        "modify_time long," +
                        "state integer," +
                        "PRIMARY KEY (uid,fid));",
                "CREATE INDEX IF NOT EXISTS table_scb_categoery_index on table_scb_categoery(uid,type);"
            )
            // The index on (uid,fid,modify_time) lets a user's words in one fid be read in
            // modify_time order from the index.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_scb_word(" +
                        "uid TEXT," +
                        "uwid TEXT," +
                        "fid integer," +
                        "modify_time long," +
                        "state integer," +
                        "PRIMARY KEY (uid,fid,uwid));", "CREATE INDEX IF NOT EXISTS table_scb_word_index on table_scb_word(uid,fid,modify_time);"
            )


            // Adds dtype and puts type into the key, so the same fid can exist under several types
            // for one user. SQLite index names share one namespace per database, and the _new
            // index name keeps IF NOT EXISTS from skipping it because of the older table's index.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_scb_categoery_new(" +
                        "uid TEXT," +
                        "dtype TEXT," +
                        "type integer," +
                        "fid integer," +
                        "name TEXT," +
                        "modify_time long," +
                        "state integer," +
                        "PRIMARY KEY (uid,type,fid));",
                "CREATE INDEX IF NOT EXISTS table_scb_categoery_index_new on table_scb_categoery_new(uid,type);"
            )
            // Adds type to both the key and the index, matching the change made for the categories
            // above.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_scb_word_new(" +
                        "uid TEXT," +
                        "uwid TEXT," +
                        "type integer," +
                        "fid integer," +
                        "modify_time long," +
                        "state integer," +
                        "PRIMARY KEY (uid,type,fid,uwid));", "CREATE INDEX IF NOT EXISTS table_scb_word_index_new on table_scb_word_new(uid,type,fid,modify_time);"
            )
            // One familiarity row per (uid,uwid). INT(2) still accepts any integer for level.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_familiar(" +
                        "uid TEXT," +
                        "uwid TEXT," +
                        "level INT(2)," +
                        "modify_time long," +
                        "state INTEGER," +
                        "PRIMARY KEY (uid,uwid));", null
            )
            // A word may have one progress row per day. day is the only NOT NULL column, so an
            // insert without it fails.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_review_progress(" +
                        "uid TEXT," +
                        "uwid TEXT," +
                        "day INT(10) NOT NULL," +
                        "status INT(3)," +
                        "state INTEGER," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,uwid,day));", null
            )
            // One plan per (uid,source). orders, num and reviewnum are integers, while unit and
            // source_parent are TEXT.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_review_plan(" +
                        "uid TEXT," +
                        "source TEXT," +
                        "source_parent TEXT," +
                        "unit TEXT," +
                        "orders INTEGER," +
                        "num integer," +
                        "reviewnum integer," +
                        "state INTEGER," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,source));", null
            )

            // Keyed on uwid alone, so each uwid keeps one sentence row with no split by user.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_sentence(" +
                        "uwid TEXT," +
                        "data TEXT," +
                        "collecthead TEXT," +
                        "PRIMARY KEY (uwid));", null
            )

            // table_offline_package_info
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE table_offline_package_info(" +
                        "id TEXT," +
                        "packagename TEXT," +
                        "word TEXT," +
                        "summary TEXT," +
                        "ver TEXT," +
                        "localver TEXT," +
                        "size TEXT," +
                        "PRIMARY KEY (id,packagename) );", null
            )

            // type defaults to 0 when omitted, so rows inserted without it share key space with
            // rows that set type 0. The index serves lookups of one source's rows for a given
            // zero_time.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_learning_info(" +
                        "uid TEXT," +
                        "source TEXT," +
                        "zero_time long," +
                        "uwid TEXT," +
                        "status INTEGER," +
                        "type INTEGER default 0," +
                        "state INTEGER," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,source,zero_time,uwid,type));",
                "CREATE INDEX IF NOT EXISTS table_learning_info_index on table_learning_info(uid,source,zero_time);"
            )

            //视频播放进度保存
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_video_playing_info(" +
                        "uid TEXT," +
                        "source TEXT," +
                        "id TEXT," +
                        "progress_time long," +
                        "state INTEGER," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,source,id));",
                null
            )

            //本地单词缓存
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_word_cache(" +
                        "uwid TEXT," +
                        "word TEXT," +
                        "pos TEXT," +
                        "header TEXT," +
                        "PRIMARY KEY (uwid));",
                "CREATE INDEX IF NOT EXISTS table_learning_info_index on table_learning_info(uid,source,zero_time);"
            )

            //剪切板表
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_clipboard_info(md5_key TEXT,uid TEXT,content TEXT,modify_time long,state integer,PRIMARY KEY (uid,md5_key) );",
                null
            )

            // Rows get an AUTOINCREMENT package_id. Every descriptive field, including size, md5
            // and crc, is TEXT. The extra space before TEXT in the resv columns has no effect in
            // SQLite.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "create table table_package_info(" +
                        "package_id integer PRIMARY KEY AUTOINCREMENT," +
                        "package_name TEXT," +
                        "download_type integer," +
                        "package_extension TEXT," +
                        "package_size TEXT," + //包大小
                        "temppath TEXT," +
                        "durl TEXT," +
                        "dsd_url TEXT," +
                        "package_md5 TEXT," +
                        "package_crc TEXT," +
                        "package_type TEXT," +
                        "resv1  TEXT," +
                        "resv2  TEXT," +
                        "resv3  TEXT)", null
            )

            // Slices get an AUTOINCREMENT slice_id. The schema does not tie slice_package to any
            // row of table_package_info, so the code that writes them must keep the two in step.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "create table table_download_info_slice(" +
                        "slice_id integer PRIMARY KEY AUTOINCREMENT," +
                        "slice_package TEXT," +
                        "slice_name TEXT," +
                        "slice_crc TEXT," +
                        "slice_md5 TEXT," +
                        "slice_size TEXT," +
                        "slice_complete_size TEXT," +
                        "slice_ppos TEXT," +
                        "slice_pos TEXT," +
                        "slice_stat TEXT," +
                        "package_type TEXT," +
                        "resv1  TEXT," +
                        "resv2  TEXT," +
                        "resv3  TEXT)", null
            )


            // table_server_info
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "create table table_server_info(" +
                        "server_id integer PRIMARY KEY AUTOINCREMENT," +
                        "server_pack TEXT, " +
                        "server_url TEXT," +
                        "package_type TEXT," +
                        "resv1  TEXT," +
                        "resv2  TEXT," +
                        "resv3  TEXT)", null
            )

            // Same columns and (uid,domain,key) key as table_key_value_info, plus a (uid,domain)
            // index. The two are separate tables, so data written to one does not appear in the
            // other.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_local_storage(" +
                        "uid TEXT," +
                        "key TEXT," +
                        "value TEXT," +
                        "domain TEXT," +
                        "PRIMARY KEY (uid,domain,key) );",
                "CREATE INDEX IF NOT EXISTS table_local_storage_index on table_local_storage(uid,domain);"
            )
            // 收藏本
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE table_book_collection_info(" +
                        "uid TEXT," +
                        "bookId TEXT," +
                        "state INTEGER," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,bookId));", null
            )

            // progress is part of the key, so each distinct progress value for a source and type
            // becomes its own row instead of overwriting a single running value.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_listen_history(" +
                        "uid TEXT," +
                        "source TEXT," +
                        "result TEXT," +
                        "input TEXT," +
                        "progress INTEGER," +
                        "type INTEGER default 0," +
                        "state INTEGER," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,source,type,progress));",
                null
            )
            // Same layout and key as table_listen_history, kept as a separate table.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_reading_history(" +
                        "uid TEXT," +
                        "source TEXT," +
                        "result TEXT," +
                        "input TEXT," +
                        "progress INTEGER," +
                        "type INTEGER default 0," +
                        "state INTEGER," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,source,type,progress));",
                null
            )

            // Labels keyed by (uid,type,domain), with a separate (uid,type) index for listing one
            // user's labels of a type.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_user_label(" +
                        "uid TEXT," +
                        "type integer," +
                        "domain TEXT," +
                        "tag TEXT," +
                        "modify_time long," +
                        "state integer," +
                        "PRIMARY KEY (uid,type,domain));",
                "CREATE INDEX IF NOT EXISTS table_order_info_index on table_user_label(uid,type);"
            )

            // Every column except content is integer, including tag. The key (uid,type,tag) allows
            // one content text per tag.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE IF NOT EXISTS table_user_tag(" +
                        "uid integer," +
                        "type integer," +
                        "tag integer," +
                        "content text," +
                        "PRIMARY KEY (uid,type,tag));",
                null
            )


            // table_book_read_record
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE table_book_read_record(" +
                        "uid TEXT," +
                        "dtype TEXT," +
                        "chapter TEXT," +
                        "length TEXT," +
                        "page INTEGER," +// 第几页
                        "pagemax INTEGER," +// 总页数
                        "state INTEGER," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,dtype));", null
            )

            // table_read_user_underline
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE table_read_user_underline(" +
                        "uid TEXT," +
                        "dtype TEXT," +
                        "chapter TEXT," +
                        "start INTEGER," +
                        "end INTEGER," +
                        "type INTEGER," +
                        "state INTEGER," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,dtype,chapter,type,start,end));", null
            )


            // lessonId is not part of the key, so a second result for the same uwid and dtype
            // conflicts even when it comes from another lesson.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_game_item_info(" +
                        "uid integer," +
                        "uwid integer," +
                        "result integer," +
                        "lessonId TEXT ," +
                        "dtype integer," +
                        "during long," +
                        "state integer, " +
                        "modify_time long," +
                        "PRIMARY KEY (uid, dtype, uwid) );", null
            )

            // Same key shape as table_game_item_info, with uwidIndex and word stored as TEXT
            // beside the integer uwid.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_wrong_set_info(" +
                        "uid integer," +
                        "uwid integer," +
                        "uwidIndex TEXT," +
                        "word TEXT," +
                        "lessonId TEXT ," +
                        "dtype integer," +
                        "state integer, " +
                        "modify_time long," +
                        "PRIMARY KEY (uid, dtype, uwid) );", null
            )

            // score falls back to -1 when omitted, so a row with no score differs from a real 0.
            // The five-column key holds one score per word_key within each lesson of a task.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE table_dictation_word_score_info(" +
                        "uid integer," +
                        "dtype TEXT," +
                        "task_id TEXT," +
                        "score integer default -1," +
                        "word_key TEXT," +
                        "lesson TEXT," +
                        "is_word integer," +
                        "state integer," +
                        "first_time long," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,dtype,task_id,lesson,word_key) );", null
            )

            // Has no uid column, so the word list is shared by all users, while the scores above
            // are kept per uid.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE table_dictation_word_list_info(" +
                        "dtype TEXT," +
                        "task_id TEXT," +
                        "word_key TEXT," +
                        "lesson TEXT ," +
                        "pinyin TEXT ," +
                        "is_word integer," +
                        "soundId TEXT," +
                        "PRIMARY KEY (dtype,task_id,lesson,word_key) );", null
            )

            // parent_lesson_id is stored but is not in the key, so for one user a uwid under a
            // given lesson_id can appear only once, even under different parents.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE table_add_dictation_word_record(" +
                        "uid TEXT," +
                        "uwid TEXT," +
                        "parent_lesson_id TEXT," +
                        "lesson_id TEXT," +
                        "word TEXT," +
                        "def TEXT," +
                        "audio_url TEXT," +
                        "status INT," +
                        "state INT," +
                        "modify_time LONG," +
                        "PRIMARY KEY (uid,lesson_id,uwid) );", null
            )

            // uwid is LONG here but TEXT in table_add_dictation_word_record. LONG gives NUMERIC
            // affinity, so a numeric-looking uwid is stored as an integer here and as text there.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE table_dictation_word_record(" +
                        "uid TEXT," +
                        "uwid LONG," +
                        "parent_lesson_id TEXT," +
                        "state INT," +
                        "modify_time LONG," +
                        "PRIMARY KEY (uid,uwid,parent_lesson_id) );", null
            )

            // One row per (uid,lesson_id), holding that lesson's title and status.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE table_dictation_lesson_record(" +
                        "uid TEXT," +
                        "parent_lesson_id TEXT," +
                        "lesson_id TEXT," +
                        "lesson_title TEXT," +
                        "status INT," +
                        "state INT," +
                        "modify_time LONG," +
                        "PRIMARY KEY (uid,lesson_id) );", null
            )

            // create_time is a TEXT key column, so two records for one user need distinct
            // create_time strings. lesson_ids is a single TEXT field.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE table_dictation_record(" +
                        "uid TEXT," +
                        "create_time TEXT," +
                        "create_day TEXT," +
                        "parent_lesson_id TEXT," +
                        "lesson_ids TEXT," +
                        "state INT," +
                        "modify_time LONG," +
                        "PRIMARY KEY (uid,create_time) );", null
            )

            // modify_time is part of the key, so each write with a new modify_time adds a history
            // row instead of replacing one. during falls back to 0.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_dictation_task_history_info(" +
                        "uid integer," +
                        "dtype TEXT," +
                        "task_id TEXT," +
                        "during long default 0," +
                        "zero_time long," +
                        "state integer," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,dtype,task_id,modify_time) );", null
            )

            // Task metadata keyed by (uid,dtype,task_id). start_time and end_time are declared
            // long, while hanzi_count and cizu_count are integers.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_dictation_task_info(" +
                        "uid integer," +
                        "dtype TEXT," +
                        "master_id integer," +
                        "task_id TEXT," +
                        "task_name TEXT," +
                        "lesson TEXT," +
                        "hanzi_count integer," +
                        "cizu_count integer," +
                        "start_time long," +
                        "end_time long," +
                        "task_from TEXT," +
                        "group_id TEXT," +
                        "PRIMARY KEY (uid,dtype,task_id) );", null
            )

            // hide falls back to 1 when an insert omits it. The index on (uid,dtype,task_from)
            // serves listing one user's tasks from one task_from value.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_dictation_home_work_info(" +
                        "uid integer," +
                        "dtype TEXT," +
                        "task_id TEXT," +
                        "group_id TEXT," +
                        "task_from TEXT," +
                        "hide TEXT default 1," +
                        "state integer," +
                        "modify_time long," +
                        "PRIMARY KEY (uid,dtype,task_from,task_id) );",
                "CREATE INDEX IF NOT EXISTS table_dictation_home_work_info_index on table_dictation_home_work_info(uid,dtype,task_from);"
            )

            // The key starts with group_id rather than uid, so its automatic index serves lookups
            // by group and task, not by user alone.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_homework_progress(" +
                        "uid integer," +
                        "group_id integer," +
                        "task_id integer," +
                        "state integer," +
                        "modify_time long," +
                        "PRIMARY KEY (group_id,task_id,uid) );", null
            )


            // current_uid and uid are separate key columns, so one current_uid can hold rows for
            // many ranked uids per dtypeId, type and score_type. score is TEXT, so ordering by it
            // compares strings.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_user_rank_info(" +
                        "current_uid TEXT," +
                        "uid TEXT," +
                        "score TEXT," +
                        "lessonid TEXT," +
                        "head TEXT," +
                        "name TEXT," +
                        "dtypeId integer," +
                        "seat integer," +
                        "type integer," +
                        "score_type integer," +
                        "PRIMARY KEY (dtypeId, type, current_uid, score_type, uid) );",
                null
            )

            // One display row per user_id, holding head and name.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_user_desc(" +
                        "user_id TEXT," +
                        "head TEXT," +
                        "name TEXT," +
                        "PRIMARY KEY (user_id) )",
                null
            )

            // The index on (uid,dtype,is_subscribe) serves filtering one user's entries by
            // subscription flag.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_parent_info(" +
                        "uid TEXT," +
                        "user_id TEXT," +
                        "dtype TEXT," +
                        "head TEXT," +
                        "name TEXT," +
                        "is_subscribe integer," +
                        "add_time long," +
                        "modify_time long," +
                        "state integer," +
                        "PRIMARY KEY (uid,dtype,user_id) )",
                "CREATE INDEX IF NOT EXISTS table_parent_info_index on table_parent_info(uid,dtype,is_subscribe);"
            )

            //圈成员
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_member_info(" +
                        "group_id integer," +
                        "member_id integer," +
                        "modify_time long," +
                        "dtype integer," +
                        "state integer," +
                        "PRIMARY KEY (dtype, group_id, member_id) );",
                null
            )
            //圈
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE table_group_info(" +
                        "group_id TEXT," +
                        "master_id TEXT," +
                        "dtype TEXT," +
                        "province TEXT," +
                        "count TEXT," +
                        "city TEXT," +
                        "school TEXT," +
                        "can_join TEXT," +
                        "grade TEXT," +
                        "classes TEXT," +
                        "member_count integer," +
                        "modify_time long," +
                        "state integer," +
                        "PRIMARY KEY (dtype,group_id));",
                null
            )

            // _id is an INTEGER PRIMARY KEY AUTOINCREMENT, so repeated rows with the same uid,
            // lesson_id, paper_id and type are all kept as separate records. The four-column index
            // serves lookups on those columns.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_pk_history_info_new(" +
                        "uid TEXT," +
                        "_id INTEGER PRIMARY KEY autoincrement," +
                        "lesson_id TEXT," +
                        "paper_id TEXT," +
                        "type INT," +
                        "status INT," +
                        "state INT," +
                        "modify_time LONG);",
                "CREATE INDEX IF NOT EXISTS table_pk_history_info_index on table_pk_history_info_new(uid,lesson_id,paper_id,type);"
            )

            // One row per (uid,lesson_id,uwid); score falls back to -1 when an insert omits it.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db,
                "CREATE TABLE IF NOT EXISTS table_mistake_history_info(" +
                        "uid TEXT," +
                        "lesson_id TEXT," +
                        "uwid TEXT," +
                        "score INT DEFAULT -1," +
                        "state INT," +
                        "modify_time LONG," +
                        "PRIMARY KEY (uid,lesson_id,uwid) );", null
            )

            // Rows get an AUTOINCREMENT tpdid, and text_md5 is indexed so a text can be found by
            // its md5 without scanning. The schema does not make text_md5 unique.
            WelderexAppDBApi.createTableWithoutCheckTableExist(
                db, "CREATE TABLE IF NOT EXISTS table_translation_participle_detail (" +
                        "tpdid INTEGER PRIMARY KEY AUTOINCREMENT," +
                        "text TEXT," +
                        "text_md5 TEXT," +
                        "text_tts TEXT," +
                        "trans_data TEXT," +
                        "trans_tts TEXT," +
                        "data TEXT," +
                        "last_index INTEGER);",
                "CREATE INDEX IF NOT EXISTS table_translation_participle_detail_index on table_translation_participle_detail(text_md5);"
            )

            // Reached only if every call above returned without throwing. The elapsed time covers
            // all table and index creation; for example, ts 5000 and end 5120 logs (120).
            api.nLog("[MT] app table create(" + (System.currentTimeMillis() - ts) + ")")
        }
    }

    /**
     * Changes no schema and only records the two versions. A database built by an older
     * onCreateTables keeps its tables unchanged, and tables added to onCreateTables appear only in
     * newly created databases.
     */
    override fun onUpgradeDatabase(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
        // Wrapped so that an exception from building or writing the message is logged and does not
        // leave the upgrade callback.
        try {
            // Logged at error level with both versions, for example lastDBVersion=3
            // newDBVersion=4. db is not used.
            WelderexLogApi.error(LogTags.logTag, "migrateDbOnUpdate lastDBVersion=" + oldVersion + " newDBVersion=" + newVersion)
        } catch (ex: Exception) {
            // Reports the caught exception under the same tag; anything thrown here is not caught.
            WelderexLogApi.exception(LogTags.logTag, ex)
        }
    }
}
