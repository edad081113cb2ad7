package com.welderex.lib.ocr.bean;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written in the form room-compiler 2.6.1 generates for TranslationVoiceHistoryDao; the SQL is the DAO's.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslationVoiceHistoryDao_Impl implements TranslationVoiceHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VoiceTranslationInfo> __insertionAdapterOfVoiceTranslationInfo;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TranslationVoiceHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceTranslationInfo = new EntityInsertionAdapter<VoiceTranslationInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `table_lib_ocr_0002` (`id`,`uid`,`dtype_id`,`content`,`translated`,`modify_time`,`type`,`state`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final VoiceTranslationInfo entity) {
        statement.bindString(1, entity.getId());
        statement.bindString(2, entity.getUid());
        statement.bindString(3, entity.getDtypeId());
        statement.bindString(4, entity.getContent());
        statement.bindString(5, entity.getTranslated());
        statement.bindLong(6, entity.getModifyTime());
        statement.bindLong(7, entity.getType());
        statement.bindLong(8, entity.getState());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM table_lib_ocr_0002";
      }
    };
  }

  @Override
  public void saveData(final VoiceTranslationInfo... words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoiceTranslationInfo.insert(words);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveData(final List<VoiceTranslationInfo> words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVoiceTranslationInfo.insert(words);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClear.release(_stmt);
    }
  }

  /** 按 SQL 和参数查询，返回所有行 */
  private List<VoiceTranslationInfo> queryList(final String sql, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindString(i + 1, args[i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDtypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtype_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "translated");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<VoiceTranslationInfo> _result = new ArrayList<VoiceTranslationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceTranslationInfo _item = new VoiceTranslationInfo(_cursor.getString(_cursorIndexOfId));
        _item.setUid(_cursor.getString(_cursorIndexOfUid));
        _item.setDtypeId(_cursor.getString(_cursorIndexOfDtypeId));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setTranslated(_cursor.getString(_cursorIndexOfTranslated));
        _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _item.setState(_cursor.getInt(_cursorIndexOfState));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<VoiceTranslationInfo> getData(final String uid, final String dtypeId) {
    return queryList("SELECT * FROM table_lib_ocr_0002 WHERE uid = ? AND dtype_id = ?", uid, dtypeId);
  }

  @Override
  public List<VoiceTranslationInfo> getDatas(final String uid) {
    return queryList("SELECT * FROM table_lib_ocr_0002 WHERE uid = ?", uid);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
