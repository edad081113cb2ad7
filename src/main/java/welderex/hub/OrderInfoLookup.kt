package welderex.hub

import com.welderex.framework.api.WelderexAppAccountApi
import com.welderex.framework.api.WelderexAppAuthApi
import com.welderex.framework.api.WelderexAppDBApi
import com.welderex.framework.api.WelderexAppEnvApi
import com.welderex.framework.repo.db.pojo.AppOrderInfo
import com.welderex.log.api.WelderexLogApi
import org.sqlite.database.sqlite.SQLiteDatabase

/**
 * 服务端校验返回的订单（sdata 的值）写入本地订单表 table_order_info，授权判断（isAuthorize）读这张表。
 */
object OrderInfoLookup {

    /**
     * 以服务端列表为准：先删当前用户的旧订单，再写入列表里的订单（null 跳过，都记在当前用户 uid 下，未登录为 "0"：授权判断按它读），同一事务内完成。
     */
    @JvmStatic
    fun save(orders: List<AppOrderInfo?>) {
        val uid = WelderexAppAccountApi.currentLoginUserUid
        synchronized(WelderexAppAuthApi.OrderInfoDao.lock) {
            var db: SQLiteDatabase? = null
            try {
                db = HubDatabase.DatabaseOps.getDatabase(true)
                db?.beginTransaction()
                db?.execSQL("delete from table_order_info where uid=?;", arrayOf(uid))
                val modifyTime = WelderexAppEnvApi.getTs()
                for (order in orders) {
                    if (order == null || order.grant.isNullOrEmpty()) continue
                    val eperiod: Any? = when (order.eperiod) {
                        true -> 1
                        false -> 0
                        null -> null
                    }
                    db?.execSQL(
                        "replace into table_order_info(grant,card,mob,uid,order_id,cert,expire,modify_time,create_time,dest,ettl,eperiod,status) values(?,?,?,?,?,?,?,?,?,?,?,?,?);",
                        arrayOf(
                            order.grant, order.card, order.mob, uid, order.order_id, order.cert,
                            order.expire, modifyTime, order.created ?: order.create_time, order.dest,
                            order.ettl, eperiod, order.status
                        )
                    )
                }
                db?.setTransactionSuccessful()
            } catch (e: Exception) {
                WelderexLogApi.exception(WelderexAppAuthApi.OrderInfoDao.tag, e)
            } finally {
                WelderexAppDBApi.commitTransaction(db)
            }
        }
    }
}
