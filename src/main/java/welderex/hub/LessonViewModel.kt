/*
 * View model for a word index page. buildIndexLists records whether unit grouping applies, then
 * hands the inputs and this view model to WordIndexBuilder. parseUnitNumber turns a unit title
 * into a number.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppEnvApi
import cn.telleto.android.digitize.pojo.WordCacheInfo

class LessonViewModel : BaseViewModel() {

    companion object {
        private val tagLazy = lazy { LessonViewModel::class.java.simpleName }
        private val tag by tagLazy

        @JvmStatic
        fun parseUnitNumber(title: String): Int {
            val cleanTitle = title.replace("Unit", "")
                .replace("Lesson", "")
                .replace("Module", "")
                .trim()
            return cleanTitle.toIntOrNull() ?: 0
        }
    }

    val itemsLiveData = MutableLiveData<List<MultiItemEntity>?>()
    val titlesLiveData = MutableLiveData<List<String>>()
    /**
     * Evaluated once when the view model is constructed, so later membership changes are not seen
     * here.
     */
    val hasMembership: Boolean = FreeUsageLimiter
        .isAuthorized(WelderexAppEnvApi.appMembershipGrant, true)
    var titleList: ArrayList<String>? = null
    var pageIndex: Int = 0

    /** 本页（某一筛选）单词 uwid 列表 */
    var wordList: ArrayList<String> = ArrayList()
    /** 是否按课本单元分组（否则按首字母） */
    var bookMode: Boolean = false
        private set

    /**
     * 生成索引列表：[titles] 为 uwid -> 缓存信息，[items] 为单元标题 -> uwid（可空）。
     * 结果写到 itemsLiveData / titlesLiveData（可在后台线程调用）。
     */
    fun buildIndexLists(
        words: List<String>,
        titles: HashMap<String, WordCacheInfo>?,
        items: Map<String, List<String>>?
    ) {
        // Set before the builder runs because the builder receives this view model. A null or
        // empty items map gives false.
        bookMode = !items.isNullOrEmpty()
        WordIndexBuilder(words, titles, items, this).build()
    }

}
