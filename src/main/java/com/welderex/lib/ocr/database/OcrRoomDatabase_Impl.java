package com.welderex.lib.ocr.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.welderex.lib.ocr.bean.AiTranslationHistoryDao;
import com.welderex.lib.ocr.bean.AiTranslationHistoryDao_Impl;
import com.welderex.lib.ocr.bean.TranslationHistoryDao;
import com.welderex.lib.ocr.bean.TranslationHistoryDao_Impl;
import com.welderex.lib.ocr.bean.TranslationVoiceHistoryDao;
import com.welderex.lib.ocr.bean.TranslationVoiceHistoryDao_Impl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Written in the form room-compiler 2.6.1 generates for OcrRoomDatabase (Room.databaseBuilder loads it by
 * name).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OcrRoomDatabase_Impl extends OcrRoomDatabase {
  private volatile TranslationHistoryDao _translationHistoryDao;

  private volatile TranslationVoiceHistoryDao _translationVoiceHistoryDao;

  private volatile AiTranslationHistoryDao _aiTranslationHistoryDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_lib_ocr_0001` (`path` TEXT NOT NULL, `uid` TEXT NOT NULL, `dtype_id` TEXT NOT NULL, `recognize` TEXT NOT NULL, `translated` TEXT NOT NULL, `modify_time` INTEGER NOT NULL, `first` INTEGER NOT NULL, PRIMARY KEY(`uid`, `dtype_id`, `path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_lib_ocr_0002` (`id` TEXT NOT NULL, `uid` TEXT NOT NULL, `dtype_id` TEXT NOT NULL, `content` TEXT NOT NULL, `translated` TEXT NOT NULL, `modify_time` INTEGER NOT NULL, `type` INTEGER NOT NULL, `state` INTEGER NOT NULL, PRIMARY KEY(`uid`, `dtype_id`, `id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_lib_ocr_0003` (`uid` TEXT NOT NULL, `dtype_id` TEXT NOT NULL, `content` TEXT NOT NULL, `interpret` TEXT NOT NULL, `modify_time` INTEGER NOT NULL, PRIMARY KEY(`uid`, `dtype_id`, `content`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb45595221ecf6f833cb89aef0dea293')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `table_lib_ocr_0001`");
        db.execSQL("DROP TABLE IF EXISTS `table_lib_ocr_0002`");
        db.execSQL("DROP TABLE IF EXISTS `table_lib_ocr_0003`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columns1 = new HashMap<String, TableInfo.Column>(7);
        _columns1.put("path", new TableInfo.Column("path", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("dtype_id", new TableInfo.Column("dtype_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("recognize", new TableInfo.Column("recognize", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("translated", new TableInfo.Column("translated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns1.put("first", new TableInfo.Column("first", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info1 = new TableInfo("table_lib_ocr_0001", _columns1, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing1 = TableInfo.read(db, "table_lib_ocr_0001");
        if (!_info1.equals(_existing1)) {
          return new RoomOpenHelper.ValidationResult(false, "table_lib_ocr_0001(com.welderex.lib.ocr.bean.OcrTranslationInfo).\n"
                  + " Expected:\n" + _info1 + "\n"
                  + " Found:\n" + _existing1);
        }
        final HashMap<String, TableInfo.Column> _columns2 = new HashMap<String, TableInfo.Column>(8);
        _columns2.put("id", new TableInfo.Column("id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("dtype_id", new TableInfo.Column("dtype_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("translated", new TableInfo.Column("translated", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns2.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info2 = new TableInfo("table_lib_ocr_0002", _columns2, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing2 = TableInfo.read(db, "table_lib_ocr_0002");
        if (!_info2.equals(_existing2)) {
          return new RoomOpenHelper.ValidationResult(false, "table_lib_ocr_0002(com.welderex.lib.ocr.bean.VoiceTranslationInfo).\n"
                  + " Expected:\n" + _info2 + "\n"
                  + " Found:\n" + _existing2);
        }
        final HashMap<String, TableInfo.Column> _columns3 = new HashMap<String, TableInfo.Column>(5);
        _columns3.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("dtype_id", new TableInfo.Column("dtype_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("content", new TableInfo.Column("content", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("interpret", new TableInfo.Column("interpret", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns3.put("modify_time", new TableInfo.Column("modify_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info3 = new TableInfo("table_lib_ocr_0003", _columns3, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing3 = TableInfo.read(db, "table_lib_ocr_0003");
        if (!_info3.equals(_existing3)) {
          return new RoomOpenHelper.ValidationResult(false, "table_lib_ocr_0003(com.welderex.lib.ocr.bean.AiTranslationInfo).\n"
                  + " Expected:\n" + _info3 + "\n"
                  + " Found:\n" + _existing3);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "eb45595221ecf6f833cb89aef0dea293", "34cf35966307c17df3fdfd781ec9c290");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_lib_ocr_0001", "table_lib_ocr_0002", "table_lib_ocr_0003");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_lib_ocr_0001`");
      _db.execSQL("DELETE FROM `table_lib_ocr_0002`");
      _db.execSQL("DELETE FROM `table_lib_ocr_0003`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TranslationHistoryDao.class, TranslationHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TranslationVoiceHistoryDao.class, TranslationVoiceHistoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AiTranslationHistoryDao.class, AiTranslationHistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public TranslationHistoryDao ocrHistoryDao() {
    if (_translationHistoryDao != null) {
      return _translationHistoryDao;
    } else {
      synchronized (this) {
        if (_translationHistoryDao == null) {
          _translationHistoryDao = new TranslationHistoryDao_Impl(this);
        }
        return _translationHistoryDao;
      }
    }
  }

  @Override
  public TranslationVoiceHistoryDao voiceHistoryDao() {
    if (_translationVoiceHistoryDao != null) {
      return _translationVoiceHistoryDao;
    } else {
      synchronized (this) {
        if (_translationVoiceHistoryDao == null) {
          _translationVoiceHistoryDao = new TranslationVoiceHistoryDao_Impl(this);
        }
        return _translationVoiceHistoryDao;
      }
    }
  }

  @Override
  public AiTranslationHistoryDao aiHsitoryDao() {
    if (_aiTranslationHistoryDao != null) {
      return _aiTranslationHistoryDao;
    } else {
      synchronized (this) {
        if (_aiTranslationHistoryDao == null) {
          _aiTranslationHistoryDao = new AiTranslationHistoryDao_Impl(this);
        }
        return _aiTranslationHistoryDao;
      }
    }
  }
}
