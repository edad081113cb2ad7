package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.MemorizeUnitInfo

class MemorizeViewModel : BaseViewModel() {
    companion object {
        /**
         * The class name is computed on first access and then reused.
         */
        private val TAG: String by lazy { MemorizeViewModel::class.java.simpleName }
    }

    val unitInfoMap = MutableLiveData<HashMap<String, MemorizeUnitInfo>>()

    val wordText = MutableLiveData<String>()

    /**
     * Starts as an empty list rather than null, so readers can use it before anything is posted.
     */
    val wordList = MutableLiveData<List<String>>(mutableListOf())
}
