/*
 * View model that exposes the current search text as LiveData, which starts unset.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel

class SearchViewModel : BaseViewModel() {
    val searchText = MutableLiveData<String>()
}
