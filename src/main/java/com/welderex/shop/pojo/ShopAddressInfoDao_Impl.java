package com.welderex.shop.pojo;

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
 * Written in the form room-compiler 2.6.1 generates for ShopAddressInfoDao; the SQL is the DAO's.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopAddressInfoDao_Impl implements ShopAddressInfoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ShopAddressInfo> __insertionAdapterOfShopAddressInfo;

  private final SharedSQLiteStatement __preparedStmtOfRemove;

  private final SharedSQLiteStatement __preparedStmtOfRemoveDefaultAddress;

  private final SharedSQLiteStatement __preparedStmtOfSetDefaultAddress;

  public ShopAddressInfoDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfShopAddressInfo = new EntityInsertionAdapter<ShopAddressInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `table_lib_shop_0001` (`uid`,`address_id`,`name`,`mob`,`province`,`city`,`area`,`address`,`is_default`,`created`,`updated`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ShopAddressInfo entity) {
        statement.bindString(1, entity.getUid());
        statement.bindString(2, entity.getAddress_id());
        bindText(statement, 3, entity.getName());
        bindText(statement, 4, entity.getMob());
        bindText(statement, 5, entity.getProvince());
        bindText(statement, 6, entity.getCity());
        bindText(statement, 7, entity.getArea());
        bindText(statement, 8, entity.getDetails());
        statement.bindLong(9, entity.getDefaultAddress());
        bindText(statement, 10, entity.getCreated());
        bindText(statement, 11, entity.getUpdated());
      }
    };
    this.__preparedStmtOfRemove = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM table_lib_shop_0001 WHERE uid = ? AND address_id = ?";
      }
    };
    this.__preparedStmtOfRemoveDefaultAddress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE table_lib_shop_0001 SET is_default=0 WHERE uid = ? AND is_default=1";
      }
    };
    this.__preparedStmtOfSetDefaultAddress = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE table_lib_shop_0001 SET is_default= CASE WHEN uid = ?1 AND address_id = ?2 THEN 1 ELSE 0 END WHERE uid = ?1";
      }
    };
  }

  private static void bindText(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  @Override
  public void saveData(final ShopAddressInfo... data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopAddressInfo.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveData(final List<ShopAddressInfo> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShopAddressInfo.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /** 执行一条带参数的更新语句 */
  private void execute(final SharedSQLiteStatement shared, final String... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = shared.acquire();
    for (int i = 0; i < args.length; i++) {
      _stmt.bindString(i + 1, args[i]);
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
      shared.release(_stmt);
    }
  }

  @Override
  public void remove(final String uid, final String addressId) {
    execute(__preparedStmtOfRemove, uid, addressId);
  }

  @Override
  public void removeDefaultAddress(final String uid) {
    execute(__preparedStmtOfRemoveDefaultAddress, uid);
  }

  @Override
  public void setDefaultAddress(final String uid, final String addressId) {
    execute(__preparedStmtOfSetDefaultAddress, uid, addressId);
  }

  /** 按 SQL 和参数查询，返回所有行 */
  private List<ShopAddressInfo> queryList(final String sql, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int i = 0; i < args.length; i++) {
      _statement.bindString(i + 1, args[i]);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAddressId = CursorUtil.getColumnIndexOrThrow(_cursor, "address_id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfMob = CursorUtil.getColumnIndexOrThrow(_cursor, "mob");
      final int _cursorIndexOfProvince = CursorUtil.getColumnIndexOrThrow(_cursor, "province");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfArea = CursorUtil.getColumnIndexOrThrow(_cursor, "area");
      final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
      final int _cursorIndexOfDefaultAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "is_default");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final List<ShopAddressInfo> _result = new ArrayList<ShopAddressInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ShopAddressInfo _item = new ShopAddressInfo();
        _item.setUid(_cursor.getString(_cursorIndexOfUid));
        _item.setAddress_id(_cursor.getString(_cursorIndexOfAddressId));
        _item.setName(_cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName));
        _item.setMob(_cursor.isNull(_cursorIndexOfMob) ? null : _cursor.getString(_cursorIndexOfMob));
        _item.setProvince(_cursor.isNull(_cursorIndexOfProvince) ? null : _cursor.getString(_cursorIndexOfProvince));
        _item.setCity(_cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity));
        _item.setArea(_cursor.isNull(_cursorIndexOfArea) ? null : _cursor.getString(_cursorIndexOfArea));
        _item.setDetails(_cursor.isNull(_cursorIndexOfDetails) ? null : _cursor.getString(_cursorIndexOfDetails));
        _item.setDefaultAddress(_cursor.getInt(_cursorIndexOfDefaultAddress));
        _item.setCreated(_cursor.isNull(_cursorIndexOfCreated) ? null : _cursor.getString(_cursorIndexOfCreated));
        _item.setUpdated(_cursor.isNull(_cursorIndexOfUpdated) ? null : _cursor.getString(_cursorIndexOfUpdated));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private ShopAddressInfo queryOne(final String sql, final String... args) {
    final List<ShopAddressInfo> _list = queryList(sql, args);
    return _list.isEmpty() ? null : _list.get(0);
  }

  @Override
  public ShopAddressInfo getData(final String uid, final String addressId) {
    return queryOne("SELECT * FROM table_lib_shop_0001 WHERE uid = ? AND address_id = ?", uid, addressId);
  }

  @Override
  public List<ShopAddressInfo> getDataList(final String uid) {
    return queryList("SELECT * FROM table_lib_shop_0001 WHERE uid = ? ORDER BY is_default DESC, created DESC", uid);
  }

  @Override
  public int getAddressCount(final String uid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM table_lib_shop_0001 WHERE uid = ? ", 1);
    _statement.bindString(1, uid);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ShopAddressInfo getDefaultAddress(final String uid) {
    return queryOne("SELECT * FROM table_lib_shop_0001 WHERE uid = ? AND is_default=1", uid);
  }

  @Override
  public ShopAddressInfo getDefaultSelectedAddress(final String uid) {
    return queryOne("SELECT * FROM table_lib_shop_0001 WHERE uid = ?1 AND (is_default=1 OR created = (SELECT MAX(created) FROM table_lib_shop_0001 WHERE uid = ?1)) ORDER BY is_default DESC, created DESC LIMIT 1", uid);
  }

  @Override
  public ShopAddressInfo getUpToDateAddress(final String uid) {
    return queryOne("SELECT * FROM table_lib_shop_0001 WHERE uid = ? ORDER BY created DESC LIMIT 1", uid);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
