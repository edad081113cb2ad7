package com.welderex.lib.ocr.bean;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Written in the form room-compiler 2.6.1 generates for TranslationHistoryDao; the SQL is the DAO's.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TranslationHistoryDao_Impl implements TranslationHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<OcrTranslationInfo> __insertionAdapterOfOcrTranslationInfo;

  private final SharedSQLiteStatement __preparedStmtOfClear;

  public TranslationHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOcrTranslationInfo = new EntityInsertionAdapter<OcrTranslationInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `table_lib_ocr_0001` (`path`,`uid`,`dtype_id`,`recognize`,`translated`,`modify_time`,`first`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final OcrTranslationInfo entity) {
        statement.bindString(1, entity.getPath());
        statement.bindString(2, entity.getUid());
        statement.bindString(3, entity.getDtypeId());
        statement.bindString(4, entity.getRecognize());
        statement.bindString(5, entity.getTranslated());
        statement.bindLong(6, entity.getModifyTime());
        statement.bindLong(7, entity.getFirst() ? 1 : 0);
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM table_lib_ocr_0001";
      }
    };
  }

  @Override
  public void saveData(final OcrTranslationInfo... words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOcrTranslationInfo.insert(words);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveData(final List<OcrTranslationInfo> words) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOcrTranslationInfo.insert(words);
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

  @Override
  public void deleteInfos(final String uid, final String dtypeId, final List<String> paths) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM table_lib_ocr_0001 WHERE uid = ? AND dtype_id = ? AND path IN (");
    final int _inputSize = paths.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    _stmt.bindString(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindString(_argIndex, dtypeId);
    _argIndex = 3;
    for (String _item : paths) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** 按 SQL 和参数查询，返回所有行 */
  private List<OcrTranslationInfo> queryList(final String sql, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindString(i + 1, args[i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDtypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "dtype_id");
      final int _cursorIndexOfRecognize = CursorUtil.getColumnIndexOrThrow(_cursor, "recognize");
      final int _cursorIndexOfTranslated = CursorUtil.getColumnIndexOrThrow(_cursor, "translated");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
      final int _cursorIndexOfFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "first");
      final List<OcrTranslationInfo> _result = new ArrayList<OcrTranslationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final OcrTranslationInfo _item = new OcrTranslationInfo(_cursor.getString(_cursorIndexOfPath));
        _item.setUid(_cursor.getString(_cursorIndexOfUid));
        _item.setDtypeId(_cursor.getString(_cursorIndexOfDtypeId));
        _item.setRecognize(_cursor.getString(_cursorIndexOfRecognize));
        _item.setTranslated(_cursor.getString(_cursorIndexOfTranslated));
        _item.setModifyTime(_cursor.getLong(_cursorIndexOfModifyTime));
        _item.setFirst(_cursor.getInt(_cursorIndexOfFirst) != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<OcrTranslationInfo> getData(final String uid, final String dtypeId) {
    return queryList("SELECT * FROM table_lib_ocr_0001 WHERE uid = ? AND dtype_id = ? ORDER BY modify_time DESC", uid, dtypeId);
  }

  @Override
  public OcrTranslationInfo getData(final String uid, final String dtypeId, final String path) {
    final List<OcrTranslationInfo> _list = queryList("SELECT * FROM table_lib_ocr_0001 WHERE uid = ? AND dtype_id = ? AND path = ? ORDER BY modify_time DESC", uid, dtypeId, path);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public List<OcrTranslationInfo> getDatas(final String uid) {
    return queryList("SELECT * FROM table_lib_ocr_0001 WHERE uid = ?", uid);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
