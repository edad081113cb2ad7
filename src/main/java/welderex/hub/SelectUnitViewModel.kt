package welderex.hub

import androidx.lifecycle.MutableLiveData
import cn.telleto.android.digitize.module.base.BaseViewModel

class SelectUnitViewModel : BaseViewModel() {

    /**
     * LinkedHashMap keeps entries in insertion order.
     */
    val entries: LinkedHashMap<String, Any> =
        LinkedHashMap()

    val unitList = MutableLiveData<MutableList<String>>()

    private val selectUnitDtypeStore = PrefDelegate(
        "131",
        "3242-kcb01-kcc01"
    )

    /**
     * Every read and write goes through selectUnitDtypeStore.
     */
    var selectUnitDtype: String by selectUnitDtypeStore
}
