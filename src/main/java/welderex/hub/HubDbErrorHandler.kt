package welderex.hub

import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.DatabaseErrorHandler
import org.sqlite.database.sqlite.SQLiteDatabase

/** 主数据库损坏时只记录日志，不删除数据库文件 */
class HubDbErrorHandler : DatabaseErrorHandler {
    override fun onCorruption(dbObj: SQLiteDatabase?) {
        WelderexLogApi.eLog("[db][onCorruption][path=${dbObj?.path}]")
    }
}
