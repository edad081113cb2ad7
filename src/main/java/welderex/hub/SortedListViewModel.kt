/*
 * Loads a collection folder's sentences through loadSentences, passing itself, the sort type
 * stored under 050_1 (default 10012) as text, and a fresh IntRef on each call.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.collection.vm.CollectionViewModel
import kotlin.jvm.internal.Ref.IntRef

class SortedListViewModel : CollectionViewModel() {
    val resultsLiveData = MutableLiveData<PairValue<List<MultiItemEntity>, Int>>()
    var sortType by PreferenceDelegate2("050_1", "10012")
    var dirty = false

    /** 按当前排序加载收藏夹 fid 的例句（需在 IO 线程调用），结果发到 resultsLiveData */
    fun loadData(fid: Int, filterType: Int) {
        loadSentences(fid, sortType.toString(), this, filterType, IntRef())
    }
}
