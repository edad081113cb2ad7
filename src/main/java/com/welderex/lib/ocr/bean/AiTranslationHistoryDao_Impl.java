package com.welderex.lib.ocr.bean;

import android.database.Cursor;
import androidx.annotation.NonNull;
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
 * Written in the form room-compiler 2.6.1 generates for AiTranslationHistoryDao; the SQL is the DAO's.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AiTranslationHistoryDao_Impl implements AiTranslationHistoryDao {
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInfo;

  public AiTranslationHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfDeleteInfo = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM table_lib_ocr_0003 WHERE uid = ? AND dtype_id = ? AND content = ?";
      }
    };
  }

  @Override
  public void deleteInfo(final String uid, final String dtypeId, final String content) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInfo.acquire();
    _stmt.bindString(1, uid);
    _stmt.bindString(2, dtypeId);
    if (content == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, content);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteInfo.release(_stmt);
    }
  }

  @Override
  public List<AiTranslationInfo> getData(final String uid, final String dtypeId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM table_lib_ocr_0003 WHERE uid = ? AND dtype_id = ? ORDER BY modify_time DESC", 2);
    _statement.bindString(1, uid);
    _statement.bindString(2, dtypeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfDid = CursorUtil.getColumnIndexOrThrow(_cursor, "dtype_id");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfInterpretVal = CursorUtil.getColumnIndexOrThrow(_cursor, "interpret");
      final int _cursorIndexOfModifyTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_time");
      final List<AiTranslationInfo> _result = new ArrayList<AiTranslationInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AiTranslationInfo _item = new AiTranslationInfo(
            _cursor.getString(_cursorIndexOfUid),
            _cursor.getString(_cursorIndexOfDid),
            _cursor.getString(_cursorIndexOfContent),
            _cursor.getString(_cursorIndexOfInterpretVal),
            _cursor.getLong(_cursorIndexOfModifyTime));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
