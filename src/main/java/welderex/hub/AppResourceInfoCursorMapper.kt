/*
 * Reads the first cursor row into a new AppResourceInfo held by the holder, using columns 0, 1 and
 * 2.
 */
package welderex.hub

import android.database.Cursor

import com.welderex.framework.repo.db.pojo.AppResourceInfo

class AppResourceInfoCursorMapper(private val holder: ValueHolder3<AppResourceInfo>) :
    (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        cursor.moveToFirst()
        val ai = AppResourceInfo()
        // Stored before filling, so the later fields go through holder.value.
        holder.value = ai
        ai.resKey = cursor.getString(0)
        holder.value!!.resValue = cursor.getBlob(1)
        holder.value!!.resValueMd5 = cursor.getString(2)
    }
}
