package welderex.hub

import android.content.Context
import cn.telleto.android.digitize.oxford_learnerdict_17204.R
import cn.telleto.android.digitize.pojo.HomeModuleInfo.HomeModulePriceInfo
import com.google.gson.Gson
import com.welderex.framework.api.WelderexAppUiApi
import org.json.JSONObject

// 单词页（WordPageFragment）用到的小工具：免费次数、商品价格、无网络提示、查询历史表、词条请求参数

/** 模块配置：免费额度与会员 */
object ModuleConfigHelper {
    /** 某权益每天的免费次数 */
    @JvmStatic
    @Suppress("FunctionName")
    fun FREE_DAILY_QUERY(rightId: Int): Int = FeatureFlags.getFreeLimit(rightId)

    /** 是否已是会员（会员购买时走升级价） */
    @JvmStatic
    fun isKidedu(grant: String?, expSkip: Boolean): Boolean =
        MembershipManager.MembershipChecker.isMembershipActive(grant, expSkip)
}

/** 商品价格信息 */
object ProductInfoHelper {
    @JvmStatic
    fun getProductInfo(grant: String?, gson: Gson?): HomeModulePriceInfo? =
        ModuleInfoHolder.ModuleInfoDao.parsePriceInfo(grant, gson)
}

/** 无网络提示 */
object NetworkTips {
    @JvmStatic
    fun showNoNetwork(context: Context?) {
        WelderexAppUiApi.showToast(R.string.hub_prompt_no_network)
    }
}

/** 查询历史表：读写以此对象加锁，共用日志标签 */
object QueryHistoryDao {
    @JvmField
    val tag: String = QueryHistoryDao::class.java.simpleName
}

/** 词条请求的附加参数 */
object WordQueryHelper {
    @JvmStatic
    fun buildExtraParams(uwid: String?): JSONObject {
        val params = JSONObject()
        if (!uwid.isNullOrEmpty()) params.put("uwids", uwid)
        return params
    }
}
