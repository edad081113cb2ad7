/*
 * Upgrades transport_contexts by adding an extras BLOB column, then replacing the
 * backend-and-priority index with a unique index over backend name, priority and extras.
 */
package welderex.hub;

import android.database.sqlite.SQLiteDatabase;

/**
 * 添加 extras 列迁移
 */
public final class ContextExtrasMigration implements DatabaseSchema.Migration {
    public static final ContextExtrasMigration INSTANCE = new ContextExtrasMigration();

    @Override
    public final void migrate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        // Existing rows get NULL extras, which SQLite unique indexes treat as distinct, so this
        // index builds.
        sqLiteDatabase.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        sqLiteDatabase.execSQL("DROP INDEX contexts_backend_priority");
    }
}
