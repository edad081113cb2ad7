package org.sqlite.database.bridge

import androidx.sqlite.db.SupportSQLiteProgram
import org.sqlite.database.sqlite.SQLiteProgram

/**
 * Adapts an org.sqlite SQLiteProgram to the androidx SupportSQLiteProgram interface; every bind
 * call forwards to mDelegate.
 */
open class WelderexDBProgram(private val mDelegate: SQLiteProgram) : SupportSQLiteProgram {

    override fun bindNull(index: Int) = mDelegate.bindNull(index)

    override fun bindLong(index: Int, value: Long) = mDelegate.bindLong(index, value)

    override fun bindDouble(index: Int, value: Double) = mDelegate.bindDouble(index, value)

    override fun bindString(index: Int, value: String) = mDelegate.bindString(index, value)

    override fun bindBlob(index: Int, value: ByteArray) = mDelegate.bindBlob(index, value)

    override fun clearBindings() = mDelegate.clearBindings()

    override fun close() = mDelegate.close()
}
