package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.ClipBoardHistoryInfo
import com.chad.library.adapter.base.entity.MultiItemEntity
import kotlinx.coroutines.coroutineScope

/** ClipboardLoader 读写的剪贴板历史 view model 即本类 */
typealias ClipboardViewModel = WebBrowserHistoryViewModel

/**
 * 剪贴板/浏览历史页：按天分组的历史记录（日期标题 + 记录行）
 */
class WebBrowserHistoryViewModel : BaseViewModel() {
    /** 当前用户的历史记录行（已排序） */
    var clipList: MutableList<ClipBoardHistoryInfo>? = null

    /** 分组后的列表数据，页面观察它刷新 */
    val historyData = MutableLiveData<List<MultiItemEntity>>()
    val clipLiveData: MutableLiveData<List<MultiItemEntity>> get() = historyData
    val clipboardList: MutableLiveData<List<MultiItemEntity>> get() = historyData

    /** 读取数据库中的历史记录并按天分组发布（在 IO 线程调用） */
    suspend fun loadData() = coroutineScope {
        ClipboardLoader(this@WebBrowserHistoryViewModel).invoke(this)
    }

    companion object {
        /** 按修改时间从新到旧 */
        @Suppress("FunctionName")
        fun ModifyTimeComparator(): Comparator<ClipBoardHistoryInfo> =
            Comparator { o1, o2 -> o2.modify_time.compareTo(o1.modify_time) }
    }
}
