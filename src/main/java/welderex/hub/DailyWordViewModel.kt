/*
 * Holds the daily-word options as properties delegated to PrefDelegate with fixed keys and
 * defaults. It also keeps a nullable in-memory word-list cache that lives only as long as the
 * ViewModel.
 */
package welderex.hub

import cn.telleto.android.digitize.module.base.BaseViewModel
import com.welderex.log.api.WelderexLogApi

class DailyWordViewModel : BaseViewModel() {
    var wordListCache: HashMap<Int, ArrayList<String>>? = null

    var dailyWordSourceSet by PrefDelegate("036_1", setOf(2))
    var dailyWordLengthSet by PrefDelegate("037_1", setOf(0))
    var dailyWordSortType by PrefDelegate("038_1", 0)
    var dailyEnglishWordSortType by PrefDelegate("038", 0)
    var dailySentenceType by PrefDelegate("041", setOf(12))

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.info(tag, "WordSearchViewModel cache onCleared()")
    }

    companion object {
        /**
         * Lazy simple class name, used as the log tag.
         */
        internal val tag by lazy { DailyWordViewModel::class.java.simpleName }
    }
}
