package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig
import cn.telleto.android.digitize.pojo.BianxiWordInfo

/**
 * 辨析/附录网页的数据：按 uwid 读取 .bianxi 词库内容，并提供页面加载状态与工具栏配置。
 */
class BianxiRepository : BaseViewModel() {
    /** 辨析词条 */
    val bianxiInfoLiveData = MutableLiveData<BianxiWordInfo>()

    /** 页面原始内容（json 文本） */
    val contentStringLiveData = MutableLiveData<String>()

    /** 页面加载中 */
    @JvmField
    val pageLoadingStatus = MutableLiveData(false)

    @JvmField
    val toolbarConfigObs = MutableLiveData<BaseToolbarConfig>()

    val resultLiveData: MutableLiveData<BianxiWordInfo>? get() = bianxiInfoLiveData

    val loadingLiveData: MutableLiveData<Boolean> get() = pageLoadingStatus

    val loading: MutableLiveData<Boolean> get() = pageLoadingStatus

    /** 当前页面的词条（即 bianxiInfoLiveData） */
    val wordInfo: MutableLiveData<BianxiWordInfo> get() = bianxiInfoLiveData

    /** 读取 uwid 的辨析内容（在 IO 线程调用） */
    suspend fun fetchUwid(uwid: String) = fetchBianxi(this, uwid)
}
