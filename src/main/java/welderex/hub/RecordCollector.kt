package welderex.hub

import android.database.Cursor

import com.welderex.framework.repo.db.pojo.AppLearningRecordInfo

/**
 * 把 table_learning_record_info 的查询结果逐行读成 AppLearningRecordInfo 列表，放进 holder。
 */
class RecordCollector(private val holder: ValueHolder3<List<AppLearningRecordInfo>>) :
    (Cursor) -> Unit {
    override fun invoke(cursor: Cursor) {
        val list = ArrayList<AppLearningRecordInfo>()
        while (cursor.moveToNext()) {
            val info = AppLearningRecordInfo()
            info.uid = cursor.getString(cursor.getColumnIndexOrThrow("uid"))
            info.gid = cursor.getString(cursor.getColumnIndexOrThrow("gid"))
            info.type = cursor.getInt(cursor.getColumnIndexOrThrow("type"))
            info.zero_time = cursor.getLong(cursor.getColumnIndexOrThrow("zero_time"))
            info.uwid = cursor.getString(cursor.getColumnIndexOrThrow("uwid"))
            info.status = cursor.getString(cursor.getColumnIndexOrThrow("status"))
            info.content = cursor.getString(cursor.getColumnIndexOrThrow("content"))
            info.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"))
            info.modify_time = cursor.getLong(cursor.getColumnIndexOrThrow("modify_time"))
            list.add(info)
        }
        holder.value = list
    }
}
