/*
 * Loads the favorite categories for two fixed type names on an IO coroutine and publishes them as
 * a map keyed by fid, along with a formatted last sync time and a view state. The first load of
 * each instance calls the remote sync first. Every load then reads each type's list from the local
 * store, flags its default collection and replaces that fid's entry. Each new load cancels the one
 * before it, and onCleared cancels the current one.
 */
package welderex.hub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.welderex.collection.api.CollectionRequestApi
import com.welderex.collection.api.DBCollectionApi
import com.welderex.collection.pojo.FavoriteCategory
import com.welderex.log.api.WelderexLogApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CollectionHomeViewModel : WordDefinitionHelper() {
    private val logTag = "CollectionHomeVIewModel"
    /**
     * Set only after syncAllCollectionData returns, so a load that stops before this point syncs
     * again next time.
     */
    private var dataSynced = false
    /** 当前词书分组类型 */
    private val gtype = com.welderex.framework.api.WelderexAppEnvApi.getGtypeId()
    private var loadJob: Job? = null
    private val mutableState = MutableStateFlow<ViewState>(ViewState.Idle)
    private val mutableCategories = MutableStateFlow<Map<Int, List<FavoriteCategory>>>(emptyMap())

    val state: StateFlow<ViewState> = mutableState.asStateFlow()
    val lastSyncLiveData: MutableLiveData<String> = MutableLiveData()
    val categories: StateFlow<Map<Int, List<FavoriteCategory>>> =
        mutableCategories.asStateFlow()

    // 页面使用的名称：状态、上次同步时间、按 fid 分组的收藏夹
    val viewState: StateFlow<ViewState> get() = state
    val syncStatus: LiveData<String> get() = lastSyncLiveData
    val allCollections: StateFlow<Map<Int, List<FavoriteCategory>>> get() = categories

    fun loadAllCollections2() {
        WelderexLogApi.error(
            logTag,
            "[scb]-[bdc] loadAllCollections() dataSyncState=${dataSynced}"
        )
        // The delegated value is read at each access inside the loop and treated as seconds, which
        // is why it is multiplied by 1000 below.
        val lastSyncTs by PreferenceDelegate6("last_sync_ts", 0L)
        loadJob?.cancel()
        loadJob = viewModelScope.launch(Dispatchers.IO) {
            if (!dataSynced) {
                CollectionRequestApi.syncAllCollectionData()
                dataSynced = true
            }
            listOf("单词", "其他").forEach { typeName ->
                val fid = typeToFid(typeName)
                val defaultCollectionFid = DBCollectionApi.getDefaultCollectionFid(fid)
                val list =
                    DBCollectionApi.getCollectionList(fid, gtype.toString())
                // Only the entry whose fid equals the default fid is flagged; if no entry matches,
                // none is flagged.
                list.find { it.fid == defaultCollectionFid }?.apply { default = true }
                // Builds a new map with this fid's entry replaced, so the flow emits once per
                // type, first for fid 1 and then for fid 5.
                mutableCategories.value += fid to list
                val timeFormatter = DateUtils.DateFormatter.formatDate(
                    lastSyncTs * 1000,
                    "yyyy-MM-dd HH:mm:ss"
                )
                // Uses postValue because this runs on an IO thread; the same formatted time is
                // posted once per type.
                lastSyncLiveData.postValue(timeFormatter)
            }
            // Becomes Ready only after both types are loaded; nothing in this class sets Loading.
            mutableState.value = ViewState.Ready
        }
    }

    /** 重新加载全部收藏夹 */
    fun reload() = loadAllCollections2()

    override fun onCleared() {
        super.onCleared()
        WelderexLogApi.error(logTag, "[scb]-[bdc] onCleared()")
        loadJob?.cancel()
        loadJob = null
    }

    internal companion object {
        /**
         * Maps "单词" to 1 and "其他" to 5; any other string gives 0.
         */
        internal fun typeToFid(type: String): Int {
            return if (type == "单词") {
                1
            } else if (type == "其他") {
                5
            } else {
                0
            }
        }
    }

    sealed class ViewState {
        internal object Idle : ViewState()
        internal object Loading : ViewState()
        internal object Ready : ViewState()
    }
}
