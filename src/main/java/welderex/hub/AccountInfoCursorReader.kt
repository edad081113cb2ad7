/*
 * Fills one AppAccountInfo from the first row of an account Cursor, reading each field from the
 * column of the same name. It is a plain Cursor-to-Unit function, so any caller holding a cursor
 * can pass it along. It only reads, and it never closes the cursor or moves past that row.
 */
package welderex.hub

import android.database.Cursor
import com.welderex.framework.repo.db.pojo.AppAccountInfo

/**
 * The Lazy is resolved on the first field write. The AppAccountInfo it yields is created then, and
 * every later assignment updates that same instance, which the caller can read back through the
 * Lazy it passed in.
 */
class AccountInfoCursorReader(
    private val accountInfo: Lazy<AppAccountInfo>,
) : Function1<Cursor, Unit> {
    override fun invoke(autoCloseCursor: Cursor) {
        // This positions the cursor on the first row; only that row is copied and any further rows
        // are ignored.
        autoCloseCursor.moveToFirst()
        // Each field looks up its column index by name on every call, so the column order of the
        // query does not matter, only the names.
        accountInfo.value.uid = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("uid")
        )
        accountInfo.value.openid = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("openid")
        )
        accountInfo.value.username = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("username")
        )
        accountInfo.value.password = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("password")
        )
        accountInfo.value.nickname = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("nickname")
        )
        accountInfo.value.name = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("name")
        )
        // accountType and type are the only columns read as Int; loginTime is read as Long, and
        // all the rest are read as strings.
        accountInfo.value.accountType = autoCloseCursor.getInt(
            autoCloseCursor.getColumnIndex("accountType")
        )
        accountInfo.value.auth = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("auth")
        )
        accountInfo.value.mobile = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("mobile")
        )
        accountInfo.value.email = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("email")
        )
        accountInfo.value.mobile_binding = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("mobile_binding")
        )
        accountInfo.value.type = autoCloseCursor.getInt(
            autoCloseCursor.getColumnIndex("type")
        )
        // loginTime is read as a Long and stored as its decimal text, so 12345 becomes the String
        // "12345".
        accountInfo.value.loginTime = "" + autoCloseCursor.getLong(
            autoCloseCursor.getColumnIndex("loginTime")
        )
        accountInfo.value.iconUrl = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("iconUrl")
        )
        accountInfo.value.thirdpart = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("thirdpart")
        )
        accountInfo.value.haspwd = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("haspwd")
        )
        accountInfo.value.birth = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("birth")
        )
        accountInfo.value.grade = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("grade")
        )
        accountInfo.value.province = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("province")
        )
        accountInfo.value.city = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("city")
        )
        accountInfo.value.district = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("district")
        )
        accountInfo.value.school = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("school")
        )
        accountInfo.value.education = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("education")
        )
        accountInfo.value.gender = autoCloseCursor.getString(
            autoCloseCursor.getColumnIndex("gender")
        )
    }
}
