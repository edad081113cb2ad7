/*
 * Holds the observable channels that purchase and related pages share: plain LiveData for tips,
 * loading and flags, a NonStickyLiveData for paired events, and Event-wrapped signals for login,
 * collection and close-button state. It has no logic of its own; other code posts values and
 * observers react to them.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData

import cn.telleto.android.digitize.module.base.BaseViewModel

class PurchaseViewModel : BaseViewModel() {
    /**
     * Every field is a val created at construction, so observers can subscribe once for the life
     * of the view model.
     */
    val tipMessages: MutableLiveData<String?> = MutableLiveData<String?>()
    val loadingData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val dialogData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()
    val openGiftData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    val eventFlow: NonStickyLiveData<PairValue<String?, Boolean?>?> =
        NonStickyLiveData<PairValue<String?, Boolean?>?>()

    /**
     * Both the map and its keys and values are nullable, so observers must handle null at each
     * level.
     */
    val dictionaryMapData: MutableLiveData<HashMap<String?, Boolean?>?> =
        MutableLiveData<HashMap<String?, Boolean?>?>()

    val refreshingData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    val enabledData: MutableLiveData<Boolean?> = MutableLiveData<Boolean?>()

    /** 全局刷新消息：词书 dtype 或 "all" */
    @JvmField val messageData: MutableLiveData<String?> = MutableLiveData()

    /** 关闭当前弹出页（场景图列表等） */
    @JvmField val dismissData: MutableLiveData<Boolean> = MutableLiveData()

    /** 单词收藏状态变化 */
    val baseWordCollectEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /** 登录状态变化（true 为登录） */
    val userLoginEvent: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /** 词页关闭按钮显示状态 */
    val wordPageCloseShow: MutableLiveData<Event<Boolean>> = MutableLiveData()

    /** 字词库下载中时直接等待（词页输入切换用） */
    val zici3DownloadWaitForDirectly: MutableLiveData<Boolean> = MutableLiveData()
}
