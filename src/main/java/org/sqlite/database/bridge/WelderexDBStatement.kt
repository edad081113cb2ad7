package org.sqlite.database.bridge

import androidx.sqlite.db.SupportSQLiteStatement
import org.sqlite.database.sqlite.SQLiteStatement

/**
 * Adapts an org.sqlite SQLiteStatement to the androidx SupportSQLiteStatement interface.
 */
class WelderexDBStatement(private val mDelegate: SQLiteStatement) : WelderexDBProgram(mDelegate), SupportSQLiteStatement {

    override fun execute() = mDelegate.execute()

    override fun executeUpdateDelete(): Int = mDelegate.executeUpdateDelete()

    override fun executeInsert(): Long = mDelegate.executeInsert()

    override fun simpleQueryForLong(): Long = mDelegate.simpleQueryForLong()

    override fun simpleQueryForString(): String? = mDelegate.simpleQueryForString()
}
