/*
 * View model that holds the index setting, the book and subject ids, three stored setting strings
 * and LiveData for subject names and items. startLoading runs IndexSettingsLoader in the model's
 * viewModelScope on Dispatchers.Default.
 */
package welderex.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cn.telleto.android.digitize.module.base.BaseViewModel
import cn.telleto.android.digitize.pojo.IndexSettingInfo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.welderex.framework.api.WelderexAppEnvApi

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class WordSetViewModel : BaseViewModel() {
    @JvmField var indexSetting: IndexSettingInfo? = null

    /**
     * Reading bookId before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var bookId: String

    var subjectId: String? = null

    /**
     * Each setting goes through KeyedValueDelegate under its own key with an empty-string default.
     * This key also includes gtypeId, read when the model is built.
     */
    var bookSettingJson: String by KeyedValueDelegate("052_" + WelderexAppEnvApi.gtypeId, "")

    var subjectSettingJson: String by KeyedValueDelegate("054_1", "")

    var dictSettingJson: String by KeyedValueDelegate("054", "")

    val subjectNamesLiveData = MutableLiveData<List<String>>()
    val itemsLiveData = MutableLiveData<List<MultiItemEntity>>()

    /** 当前索引方式的 key（词条 fenlei 按它分组），未设置时为空串 */
    fun currentKey(): String = indexSetting?.indexKey ?: ""

    companion object {
        @JvmStatic
        fun startLoading(vm: WordSetViewModel, intType: Int) {
            vm.viewModelScope.launch(Dispatchers.Default) { IndexSettingsLoader(vm, intType, null).load() }
        }
    }
}
