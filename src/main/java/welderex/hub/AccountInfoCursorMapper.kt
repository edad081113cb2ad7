/*
 * Copies the first row of a cursor into the AppAccountInfo passed to the constructor, as a
 * function value that takes a Cursor and returns nothing. The object is changed in place, so the
 * caller keeps its own reference and reads the fields after invoking. Each column is found by name
 * on every call, so the query's column order does not matter.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.repo.db.pojo.AppAccountInfo

internal class AccountInfoCursorMapper(private val accountInfo: AppAccountInfo) : (Cursor) -> Unit {

    override fun invoke(cursor: Cursor) {
        // Only the first row is mapped; with no row the account info is left as it is.
        if (!cursor.moveToFirst()) return

        with(accountInfo) {
            uid = cursor.getString(cursor.getColumnIndex("uid"))
            openid = cursor.getString(cursor.getColumnIndex("openid"))
            username = cursor.getString(cursor.getColumnIndex("username"))
            password = cursor.getString(cursor.getColumnIndex("password"))
            nickname = cursor.getString(cursor.getColumnIndex("nickname"))
            name = cursor.getString(cursor.getColumnIndex("name"))
            // accountType and type are read as ints; every other field except loginTime is read as
            // a string.
            accountType = cursor.getInt(cursor.getColumnIndex("accountType"))
            auth = cursor.getString(cursor.getColumnIndex("auth"))
            mobile = cursor.getString(cursor.getColumnIndex("mobile"))
            email = cursor.getString(cursor.getColumnIndex("email"))
            mobile_binding = cursor.getString(cursor.getColumnIndex("mobile_binding"))
            type = cursor.getInt(cursor.getColumnIndex("type"))
            // loginTime is stored as text: the column is read as a long and turned into its
            // decimal string, so 12345 becomes "12345".
            loginTime = "" + cursor.getLong(cursor.getColumnIndex("loginTime"))
            iconUrl = cursor.getString(cursor.getColumnIndex("iconUrl"))
            thirdpart = cursor.getString(cursor.getColumnIndex("thirdpart"))
            haspwd = cursor.getString(cursor.getColumnIndex("haspwd"))
            birth = cursor.getString(cursor.getColumnIndex("birth"))
            grade = cursor.getString(cursor.getColumnIndex("grade"))
            province = cursor.getString(cursor.getColumnIndex("province"))
            city = cursor.getString(cursor.getColumnIndex("city"))
            district = cursor.getString(cursor.getColumnIndex("district"))
            school = cursor.getString(cursor.getColumnIndex("school"))
            education = cursor.getString(cursor.getColumnIndex("education"))
            gender = cursor.getString(cursor.getColumnIndex("gender"))
        }
    }
}
