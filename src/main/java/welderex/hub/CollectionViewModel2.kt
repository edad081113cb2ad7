/*
 * Holds UI state for a collection screen: a map of cached entries, the note id being searched,
 * spinner and empty-view flags, and the tab titles. Both flags start false, so neither the spinner
 * nor the empty view shows until a value is posted.
 */
package welderex.hub

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData

class CollectionViewModel2 : WordDefinitionHelper() {
    val cachedEntries: LinkedHashMap<Any?, Any?> = LinkedHashMap()

    val searchNoteId: MutableLiveData<Int> = MutableLiveData()

    val showSpinner: MutableLiveData<Boolean> = MutableLiveData(false)

    val showEmpty: MutableLiveData<Boolean> = MutableLiveData(false)

    // Tab 标题（资源数组）
    val tabs: LiveData<List<String>> = liveData { loadTabs() }
}
