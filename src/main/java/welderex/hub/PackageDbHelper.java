/*
 * Reads and writes download bookkeeping for a package, its slices and its servers, each keyed by
 * package name plus a non-negative package type. Write methods open the database with
 * getDatabase3(true) and run under DB_WRITE_LOCK; deletePackage and savePackage work inside one
 * transaction so the three tables change together. Readers use getDatabase3(false), take no lock,
 * and close their cursor in a finally block. The database methods log and swallow exceptions
 * instead of throwing them. Alongside these sit a three-second call throttle, nanosecond duration
 * formatting and column readers that return null on failure.
 */
package welderex.hub;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import cn.telleto.android.digitize.app.BaseApplication;
import cn.telleto.android.digitize.pojo.PackageInfo;
import cn.telleto.android.digitize.pojo.ServerInfo;
import cn.telleto.android.digitize.pojo.SliceInfo;

import com.welderex.framework.api.WelderexAppDBApi;
import com.welderex.log.api.WelderexLogApi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.sqlite.database.sqlite.SQLiteDatabase;
import kotlin.jvm.internal.Intrinsics;

/**
 * Mixes database helpers for package, slice and server rows with a listener
 * and formatting utilities. Database writes share the DB_WRITE_LOCK lock; reads do not
 * take it.
 */
public final class PackageDbHelper implements ListenerCallback {
    /** 包、分片、服务器表的写操作共用此锁 */
    private static final Object DB_WRITE_LOCK = new Object();

    // Returns true when called again within three seconds of the last accepted call.
    public static boolean isDuplicateCall() {
        // The class lock makes the read, compare and write of lastCallTime one atomic step across
        // threads.
        synchronized (PackageDbHelper.class) {
            long j = SystemClock.elapsedRealtime();
            // Only accepted calls update lastCallTime, so the window runs from the last accepted
            // call: accepted at 10000 ms, a call at 12000 returns true, and one at 13000
            // (difference 3000, not under 3000) is accepted again.
            if (j - lastCallTime < 3000) {
                return true;
            }
            lastCallTime = j;
        }
        return false;
    }

    /**
     * Removes the package row, its slice rows and its server rows for the given name and type; a
     * null name returns before the lock is taken.
     */
    public static void deletePackage(int i, @Nullable String str) {
        if (str == null) {
            return;
        }
        synchronized (DB_WRITE_LOCK) {
            // An empty name or negative type does nothing, though the lock is still taken briefly.
            if (!(str.length() == 0) && i >= 0) {
                SQLiteDatabase sQLiteDatabase = null;
                try {
                    BaseApplication.Companion.getInstance();
                    sQLiteDatabase = BaseApplication.Companion.getDatabase3(true);
                    if (sQLiteDatabase != null) {
                        // All three deletes share one transaction, which is marked successful only
                        // if every statement ran without throwing.
                        sQLiteDatabase.beginTransaction();
                    }
                    if (sQLiteDatabase != null) {
                        sQLiteDatabase.execSQL("delete from table_package_info where package_name=? and package_type=?", new String[]{str, String.valueOf(i)});
                    }
                    if (sQLiteDatabase != null) {
                        sQLiteDatabase.execSQL("delete from table_download_info_slice where slice_package=? and package_type=?", new String[]{str, String.valueOf(i)});
                    }
                    if (sQLiteDatabase != null) {
                        sQLiteDatabase.execSQL("delete from table_server_info where server_pack=? and package_type=?", new String[]{str, String.valueOf(i)});
                    }
                    if (sQLiteDatabase != null) {
                        sQLiteDatabase.setTransactionSuccessful();
                    }
                } catch (Exception e) {
                    WelderexLogApi.INSTANCE.exception(LogTagHolder.Companion.getTag(), e);
                } finally {
                    // Runs whether or not an exception occurred, and also when the database is
                    // null.
                    WelderexAppDBApi.Companion.commitTransaction(sQLiteDatabase);
                }
            }
        }
    }

    /**
     * A callback is started the moment it is added.
     */
    @Override
    public void onAdded(@NonNull BaseCallbackType baseCallbackType) {
        baseCallbackType.onStart();
    }

    /**
     * Removal needs no work here.
     */
    @Override
    public void onRemoved(@NonNull BaseCallbackType baseCallbackType) {

    }

    /**
     * Returns the first matching package row, or null for a null or empty name, a negative type,
     * no row, a row that fails check(), or any exception.
     */
    @Nullable
    public static PackageInfo getPackageInfo(int i, @Nullable String str) {
        if (str == null) {
            return null;
        }
        Cursor cursor = null;
        PackageInfo packageInfo = null;
        if (!(str.length() == 0) && i >= 0) {
            try {
                BaseApplication.Companion.getInstance();
                SQLiteDatabase database = BaseApplication.Companion.getDatabase3(false);
                if (database != null) {
                    cursor = database.rawQuery("select * from table_package_info where package_name = ? and package_type = ?", new String[]{str, String.valueOf(i)});
                }
                if (WelderexAppDBApi.Companion.isCursorNotEmpty(cursor)) {
                    Intrinsics.checkNotNull(cursor);
                    cursor.moveToFirst();
                    PackageInfo packageInfo2 = new PackageInfo();
                    // Columns are read by position 0 to 10, so this relies on table_package_info's
                    // column order matching these setters; package_id comes first, ahead of the
                    // ten columns savePackage inserts.
                    packageInfo2.setPackage_id(cursor.getInt(0));
                    packageInfo2.setPackage_name(cursor.getString(1));
                    packageInfo2.setDownload_type(cursor.getInt(2));
                    packageInfo2.setPackage_extension(cursor.getString(3));
                    packageInfo2.setPackage_size(cursor.getLong(4));
                    packageInfo2.setTemppath(cursor.getString(5));
                    packageInfo2.setDurl(cursor.getString(6));
                    packageInfo2.setDsd_url(cursor.getString(7));
                    packageInfo2.setPackage_md5(cursor.getString(8));
                    packageInfo2.setPackage_crc(cursor.getString(9));
                    packageInfo2.setPackage_type(cursor.getInt(10));
                    if (packageInfo2.check()) {
                        packageInfo = packageInfo2;
                    }
                }
            } catch (Exception e) {
                WelderexLogApi.INSTANCE.exception(LogTagHolder.Companion.getTag(), e);
            } finally {
                WelderexAppDBApi.Companion.closeCursor(cursor);
            }
        }
        return packageInfo;
    }

    /**
     * Converts nanoseconds to a whole number of µs, ms or s, rounding half away from zero by
     * adding or subtracting half a unit before Java's truncating division. The 999500 and
     * 999500000 cut-offs move values that would round up to 1000 into the next unit: 999499 ns
     * gives 999 µs, while 999500 ns gives (999500 + 500000) / 1000000 = 1 ms. Every unit suffix is
     * three characters, with the seconds one padded by a trailing space, so %6s right-aligns them
     * evenly; 1500000 ns becomes two spaces then 2 ms.
     */
    @NotNull
    public static final String formatDuration(long durationNs) {
        String str;
        String format;
        // Negative inputs mirror the positive ones: -1500000 ns gives (-1500000 - 500000) /
        // 1000000 = -2 ms.
        if (durationNs <= -999500000) {
            format = ((durationNs - 500000000) / 1000000000) + " s ";
        } else {
            if (durationNs <= -999500) {
                str = ((durationNs - 500000) / 1000000) + " ms";
            } else if (durationNs <= 0) {
                // Zero lands here: (0 - 500) / 1000 truncates to 0, giving 0 µs.
                str = ((durationNs - 500) / 1000) + " \u00b5s";
            } else if (durationNs < 999500) {
                str = ((durationNs + 500) / 1000) + " \u00b5s";
            } else if (durationNs < 999500000) {
                str = ((durationNs + 500000) / 1000000) + " ms";
            } else {
                str = ((durationNs + 500000000) / 1000000000) + " s ";
            }
            format = str;
        }
        String format2 = String.format("%6s", format);
        return format2;
    }

    /**
     * Totals slice_size over the package's slices whose slice_stat is 1; returns 0 for a null or
     * empty name, a negative type, no result, a negative sum or any exception.
     */
    public static long getSliceSizeSum(int i, @Nullable String str) {
        long j = 0;
        if (str == null) {
            return 0L;
        }
        if (str.length() == 0 || i < 0) {
            return 0;
        }
        Cursor cursor = null;
        try {
            BaseApplication.Companion.getInstance();
            SQLiteDatabase database = BaseApplication.Companion.getDatabase3(false);
            if (database != null) {
                cursor = database.rawQuery("select sum(slice_size) from table_download_info_slice where slice_package=? and slice_stat=? and package_type=?", new String[]{str, "1", String.valueOf(i)});
            }
            if (WelderexAppDBApi.Companion.isCursorNotEmpty(cursor)) {
                Intrinsics.checkNotNull(cursor);
                cursor.moveToFirst();
                long j2 = cursor.getLong(0);
                if (j2 >= 0) {
                    j = j2;
                }
            }
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception(LogTagHolder.Companion.getTag(), e);
        } finally {
            WelderexAppDBApi.Companion.closeCursor(cursor);
        }
        return j;
    }

    /**
     * Reads the res_value column as a blob; a missing column or any read error is logged under
     * AppDatabaseExtension and yields null, but a null cursor throws before the try.
     */
    @Nullable
    public static final byte[] getResValue(@NotNull Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        byte[] bArr = null;
        try {
            if (("res_value".length() == 0) ^ true) {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow("res_value");
                bArr = cursor.getBlob(columnIndexOrThrow);
                return bArr;
            }
            throw new IllegalArgumentException(("safeGetBlob() columnName(res_value) isNullOrEmpty!").toString());
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("AppDatabaseExtension", e);
            return bArr;
        }
    }

    /**
     * Reads a long from the named column; an empty name throws IllegalArgumentException and a null
     * name fails on length(), and both are caught, logged and turned into a null result.
     */
    @Nullable
    public static final Long getLongColumn(@NotNull Cursor cursor, @Nullable String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        Long l = null;
        try {
            // The expression is true exactly when the name is empty.
            if ((!(columnName.length() == 0)) ^ true) {
                throw new IllegalArgumentException(("safeGetLong() columnName(" + columnName + ") isNullOrEmpty!").toString());
            } else {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow(columnName);
                l = Long.valueOf(cursor.getLong(columnIndexOrThrow));
                return l;
            }
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("AppDatabaseExtension", e);
            return l;
        }
    }

    /**
     * Time of the last accepted isDuplicateCall in elapsedRealtime milliseconds; starting at -1
     * means the first call is accepted unless fewer than 2999 ms have passed since boot.
     */
    public static long lastCallTime = -1L;

    /**
     * Same contract as getLongColumn but for a string, so null comes back for a bad name, a
     * missing column or a read error.
     */
    @Nullable
    public static final String getStringColumn(@NotNull Cursor cursor, @Nullable String columnName) {
        Intrinsics.checkNotNullParameter(cursor, "<this>");
        String str = null;
        try {
            if ((!(columnName.length() == 0)) ^ true) {
                throw new IllegalArgumentException(("safeGetString() columnName(" + columnName + ") isNullOrEmpty!").toString());
            } else {
                int columnIndexOrThrow = cursor.getColumnIndexOrThrow(columnName);
                str = cursor.getString(columnIndexOrThrow);
                return str;
            }
        } catch (Exception e) {
            WelderexLogApi.INSTANCE.exception("AppDatabaseExtension", e);
            return str;
        }
    }

    /**
     * Inserts the package row, then one row per slice and one per server, all in one transaction
     * under the write lock; returns false at once if either list is null, and true only when every
     * step ran without throwing.
     */
    public static boolean savePackage(@NotNull PackageInfo packageInfo, @Nullable ArrayList arrayList, @Nullable List list) {
        synchronized (DB_WRITE_LOCK) {
            if (arrayList != null && list != null) {
                boolean z = false;
                SQLiteDatabase database = null;
                try {
                    BaseApplication.Companion.getInstance();
                    database = BaseApplication.Companion.getDatabase3(true);
                    if (database != null) {
                        database.beginTransaction();
                    }
                    if (database != null) {
                        database.execSQL("insert into table_package_info(package_name,download_type,package_extension,package_size,temppath,durl,dsd_url,package_md5,package_crc,package_type) values (?,?,?,?,?,?,?,?,?,?)", new Object[]{packageInfo.getPackage_name(), Integer.valueOf(packageInfo.getDownload_type()), packageInfo.getPackage_extension(), Long.valueOf(packageInfo.getPackage_size()), packageInfo.getTemppath(), packageInfo.getDurl(), packageInfo.getDsd_url(), packageInfo.getPackage_md5(), packageInfo.getPackage_crc(), Integer.valueOf(packageInfo.getPackage_type())});
                    }
                    // An empty list inserts no rows of that kind; the package row is still
                    // written.
                    int size = arrayList.size();
                    for (int i = 0; i < size; i++) {
                        SliceInfo sliceInfo = (SliceInfo) arrayList.get(i);
                        // Slice and server rows take package_type from packageInfo, not from their
                        // own objects, so they match the package row that deletePackage and
                        // getSliceSizeSum key on.
                        if (database != null) {
                            database.execSQL("insert into table_download_info_slice(slice_package,slice_name,slice_crc,slice_md5,slice_size,slice_complete_size,slice_ppos,slice_pos,slice_stat,package_type) values (?,?,?,?,?,?,?,?,?,?)", new Object[]{sliceInfo.getPackage_name(), sliceInfo.getSlice_name(), sliceInfo.getSlice_crc(), sliceInfo.getSlice_md5(), Long.valueOf(sliceInfo.getSlice_size()), Long.valueOf(sliceInfo.getSlice_complete_size()), Long.valueOf(sliceInfo.getSlice_ppos()), Long.valueOf(sliceInfo.getSlice_pos()), Integer.valueOf(sliceInfo.getSlice_stat()), Integer.valueOf(packageInfo.getPackage_type())});
                        }
                    }
                    int size2 = list.size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        ServerInfo serverInfo = (ServerInfo) list.get(i2);
                        if (database != null) {
                            database.execSQL("insert into table_server_info(server_pack,server_url,package_type) values (?,?,?)", new Object[]{serverInfo.getPackage_name(), serverInfo.getServer_url(), Integer.valueOf(packageInfo.getPackage_type())});
                        }
                    }
                    if (database != null) {
                        database.setTransactionSuccessful();
                    }
                    z = true;
                } catch (Exception e) {
                    WelderexLogApi.INSTANCE.exception(LogTagHolder.Companion.getTag(), e);
                } finally {
                    WelderexAppDBApi.Companion.commitTransaction(database);
                }
                return z;
            }
            return false;
        }
    }

    /**
     * Applies contentValues to the slice identified by package name (second argument), package
     * type and slice name (first argument); returns false for a null or empty name, a negative
     * type or an exception.
     */
    public static boolean updateSliceValues(@Nullable String str, @Nullable String str2, @Nullable ContentValues contentValues, int i) {
        synchronized (DB_WRITE_LOCK) {
            if (str != null) {
                if (!(str.length() == 0)) {
                    if (!(str2 == null || str2.length() == 0) && i >= 0) {
                        try {
                            BaseApplication.Companion.getInstance();
                            SQLiteDatabase database = BaseApplication.Companion.getDatabase3(true);
                            // Bind order follows the where clause: package, type, then slice name.
                            String[] strArr = {str2, String.valueOf(i), str};
                            if (database != null) {
                                // Not wrapped in a transaction, and the result is true even when
                                // no row matched, since the row count is ignored.
                                database.update("table_download_info_slice", contentValues, "slice_package = ? and package_type = ? and slice_name = ?", strArr);
                            }
                            return true;
                        } catch (Exception e) {
                            WelderexLogApi.INSTANCE.exception(LogTagHolder.Companion.getTag(), e);
                            return false;
                        }
                    }
                }
            }
            return false;
        }
    }
}
