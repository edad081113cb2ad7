package welderex.hub

import com.welderex.framework.repo.db.pojo.AppPromotionInfo

/** 运营推广的本地记录（信息、展示与点击次数），即 OperationAdDao 的入口 */
object PromotionRepo {
    @JvmStatic
    fun getPromotionInfo(nid: String?): AppPromotionInfo? = OperationAdDao.getAdInfo(nid)
    @JvmStatic
    fun getPromotion(nid: String?): AppPromotionInfo? = OperationAdDao.getAdInfo(nid)
    @JvmStatic
    fun getAdInfo(nid: String?): AppPromotionInfo? = OperationAdDao.getAdInfo(nid)
    @JvmStatic
    fun getClickCount(nid: String?): Int = OperationAdDao.getClickCount(nid)
    @JvmStatic
    fun increaseShowCount(nid: String?) = OperationAdDao.increaseShowCount(nid)
    /** 记一次展示 */
    @JvmStatic
    fun recordShown(nid: String?) = OperationAdDao.increaseShowCount(nid)
}
