/*
 * Exposes memorize-screen state as LiveData and fills it from a background coroutine, which runs
 * MemorizeUnitCollector with this view model.
 */
package welderex.hub

import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo

class MemorizeViewModel : BaseViewModel() {
    companion object {
        /**
         * The tag is computed on first access and then kept.
         */
        private val TAG: String by lazy { MemorizeViewModel::class.java.simpleName }
    }

    val unitInfoMap = MutableLiveData<HashMap<String, MemorizeUnitInfo>>()

    val wordText = MutableLiveData<String>()

    /**
     * This starts as an empty list, so observers see an empty list before the first load; the
     * other two fields start unset.
     */
    val wordList = MutableLiveData<List<String>>(mutableListOf())

    /**
     * 读取用户各复习计划（dtypes）的单元信息：有单词的计划放进 wordList/unitInfoMap，wordText 为要显示的计划
     * （activeDtype，没有时为第一个今天还有剩余的计划）。在 IO 线程执行，见 MemorizeUnitCollector。
     */
    fun loadUserReviewPlans(activeDtype: String?, dtypes: List<String>) {
        // viewModelScope cancels this job when the view model is cleared. Because the job runs on
        // IO, any LiveData writes from it must use postValue.
        viewModelScope.launch(Dispatchers.IO) {
            MemorizeUnitCollector(activeDtype, dtypes, this@MemorizeViewModel).collect()
        }
    }
}
