/*
 * View model holding a word cache keyed by uwid, an insertion-ordered entries map, an observable
 * unit list, and a selected dtype stored through PrefDelegate.
 */
package welderex.hub

import cn.telleto.android.digitize.pojo.DictWord
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel

class SelectUnitViewModel : BaseViewModel() {

    /** 已查过的单词（uwid -> 词条）缓存，单元单词列表绑定时复用 */
    val wordCache = HashMap<String, DictWord>()

    /**
     * Iteration follows insertion order.
     */
    val entries: LinkedHashMap<String, Any> =
        LinkedHashMap()

    val unitList = MutableLiveData<MutableList<String>>()

    private val selectUnitDtypeStore = PrefDelegate(
        "131",
        "3242-kcb01-kcc01"
    )

    var selectUnitDtype: String by selectUnitDtypeStore
}
