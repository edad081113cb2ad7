package welderex.hub

import android.view.View
import cn.telleto.android.digitize.module.dict.ui.HomeDictIndexFragment
import cn.telleto.android.digitize.module.dict.ui.WordPagePadFragment
import cn.telleto.android.digitize.pojo.StudyBookEntity
import kotlinx.coroutines.coroutineScope

// 单词页（平板）、索引页等用到的小工具

/** 开关单词页左右滑动（disabled 为 true 时不能滑动） */
suspend fun toggleViewPagerInput(fragment: WordPagePadFragment, disabled: Boolean) = coroutineScope {
    ViewPagerInputToggle(fragment, disabled).invoke(this)
}

/** 单词收藏状态 */
object WordCollectRepository {
    @JvmStatic
    fun isCollectedUwid(uwid: String?): Boolean = FavoriteRepository.isWordInCollection(uwid)
}

/** 可读写的配置项（同 ObservableState） */
typealias ObservableStateStoreDelegate<T> = ObservableState<T>

/** 可读写的配置项（同 ObservableState） */
typealias PermissionPreferences<T> = ObservableState<T>

/** 保存当前用户的键值数据（domain、key） */
fun putValue(domain: String, key: String, value: String) = KeyValueStore.putCurrentUserValue(domain, key, value)

/** 点击索引页标题：重新选择该书的索引 */
class TitleClickListener(
    private val fragment: HomeDictIndexFragment,
    private val bookInfo: StudyBookEntity,
) : View.OnClickListener {
    override fun onClick(v: View?) = fragment.showIndexSelectionDialog(bookInfo)
}
