/*
 * Holds loading, empty and error live data flags, all starting false, plus a nullable message
 * string.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel

class ToggleViewModel : BaseViewModel() {
    val loading = MutableLiveData(false)
    val empty = MutableLiveData(false)
    val error = MutableLiveData(false)

    var message: String? = null
}
