package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.BaseToolbarConfig

/**
 * 带标题栏的简单页面（激活码兑换）：标题栏配置、输入内容与页面事件
 */
class ToolbarViewModel : BaseViewModel() {

    val toolbarConfig: MutableLiveData<BaseToolbarConfig> = MutableLiveData(BaseToolbarConfig())

    // 输入框内容（激活码）
    val title: MutableLiveData<String> = MutableLiveData()

    // 页面事件：Event(PairValue(结果码, 提示)), 结果码 < 0 为失败
    val pageEvents: MutableLiveData<Event<PairValue<Int, String?>>> = MutableLiveData()

    /** 兑换激活码（网络请求，需在 IO 线程调用） */
    fun checkActivateCode() {
        ActivateRequest(this).run()
    }
}
